/*
 * Drives the resend countdown on the register screen. Each tick keeps resend disabled and writes
 * the remaining time into txtTimer as mm:ss. When the countdown ends, resend is enabled, txtResend
 * is shown and txtTimer is hidden.
 */
package app.register.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import ir.lornelix.core.R;
import ir.lornelix.core.activities.register.RegisterActivity;

public class RegisterCountDownTimer extends CountDownTimer {
    public final RegisterActivity activity;

    public RegisterCountDownTimer(RegisterActivity activity, long millis, long interval) {
        super(millis, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long time) {
        RegisterActivity.setResendAvailable(activity, false);
        // The view lookups are null-checked so the timer does nothing to a layout that lacks these
        // views.
        if (activity.findViewById(R.id.txtTimer) != null) {
            final TextView text = activity.findViewById(R.id.txtTimer);
            // Remaining milliseconds become whole seconds, then minutes and leftover seconds:
            // 125000 ms gives 02:05, and 100 minutes or more print with three digits.
            text.setText(new StringBuilder()
                    .append(String.format("%02d", time / 1000 / 60)).append(":")
                    .append(String.format("%02d", time / 1000 % 60)).toString());
        }
    }

    @Override
    public void onFinish() {
        RegisterActivity.setResendAvailable(activity, true);
        if (activity.findViewById(R.id.txtResend) != null) {
            activity.findViewById(R.id.txtResend).setVisibility(View.VISIBLE);
        }
        if (activity.findViewById(R.id.txtTimer) != null) {
            activity.findViewById(R.id.txtTimer).setVisibility(View.GONE);
        }
    }
}
