/*
 * An immutable holder for one phone number, built through the nested Builder, whose build copies
 * the number into a final field. If the Builder is never given a number, getUserPhoneNumber
 * returns null, and no format check happens here.
 */
package ir.lornelix.core.sdk;

/**
 * VAS settings: the user's phone number, which the active-user check falls back to when no phone
 * was registered through CoreOTP.
 */
public class CoreVasConfig {

    private final String userPhoneNumber;

    private CoreVasConfig(Builder builder) {
        this.userPhoneNumber = builder.userPhoneNumber;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public static class Builder {
        private String userPhoneNumber;

        public Builder setUserPhoneNumber(String userPhoneNumber) {
            this.userPhoneNumber = userPhoneNumber;
            return this;
        }

        public CoreVasConfig build() {
            return new CoreVasConfig(this);
        }
    }
}
