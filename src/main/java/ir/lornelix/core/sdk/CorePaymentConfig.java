/*
 * An immutable options object, made only through its nested Builder. The Builder holds mutable
 * defaults, build copies them into the final fields of a new config, and the config exposes only
 * getters. A Builder can be reused after build, since later setter calls change only the Builder,
 * not configs already built.
 */
package ir.lornelix.core.sdk;

/**
 * Options of coreRegister. By default the portal shows its payment methods first, a new payman
 * allows 1 withdrawal a day and 3 a month, and there is no VAS config.
 */
public class CorePaymentConfig {

    /**
     * May be null, since the Builder starts with no VAS config and setVasConfig accepts null.
     */
    private final CoreVasConfig vasConfig;
    private final boolean showFirsLevel;
    private final int directdebitDailyWithdrawCount;
    private final int directdebitMonthlyWithdrawCount;

    private CorePaymentConfig(Builder builder) {
        this.vasConfig = builder.vasConfig;
        this.showFirsLevel = builder.showFirsLevel;
        this.directdebitDailyWithdrawCount = builder.directdebitDailyWithdrawCount;
        this.directdebitMonthlyWithdrawCount = builder.directdebitMonthlyWithdrawCount;
    }

    public CoreVasConfig getVasConfig() {
        return vasConfig;
    }

    /**
     * When false, the portal skips its list of payment methods and opens the bank's page at once.
     */
    public boolean showFirsLevel() {
        return showFirsLevel;
    }

    public int getDirectdebitDailyWithdrawCount() {
        return directdebitDailyWithdrawCount;
    }

    public int getDirectdebitMonthlyWithdrawCount() {
        return directdebitMonthlyWithdrawCount;
    }

    public static class Builder {
        private CoreVasConfig vasConfig;
        /**
         * These are the values a config carries when no setter is called. The test expects the
         * same true, 1 and 3 in the preferences after a register without a config.
         */
        private boolean showFirsLevel = true;
        private int directdebitDailyWithdrawCount = 1;
        private int directdebitMonthlyWithdrawCount = 3;

        public Builder setVasConfig(CoreVasConfig vasConfig) {
            this.vasConfig = vasConfig;
            return this;
        }

        public Builder setShowFirsLevel(boolean showFirsLevel) {
            this.showFirsLevel = showFirsLevel;
            return this;
        }

        /**
         * No range check: zero or negative counts are stored unchanged.
         */
        public Builder setDirectdebitDailyWithdrawCount(int count) {
            this.directdebitDailyWithdrawCount = count;
            return this;
        }

        public Builder setDirectdebitMonthlyWithdrawCount(int count) {
            this.directdebitMonthlyWithdrawCount = count;
            return this;
        }

        public CorePaymentConfig build() {
            return new CorePaymentConfig(this);
        }
    }
}
