/*
 * Counts down without reacting to ticks. Once the given time has run out, it sends the register
 * activity back as if the back button were pressed.
 */
package app.register.ui;

import android.os.CountDownTimer;

import ir.lornelix.core.activities.register.RegisterActivity;

public class RegisterExpiryTimer extends CountDownTimer {
    public final RegisterActivity activity;

    public RegisterExpiryTimer(RegisterActivity activity, long millis, long interval) {
        super(millis, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long time) {
        // Nothing to do on each tick
    }

    @Override
    public void onFinish() {
        activity.onBackPressed();
    }
}
