/*
 * Runs the resend countdown on the unsubscribe screen. Each tick keeps resend disabled and shows
 * the remaining time in txtTimer as mm:ss. When the countdown ends, resend is enabled, txtResend
 * is shown and txtTimer is hidden.
 */
package app.unsubscribe.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import ir.lornelix.core.R;
import ir.lornelix.core.activities.unsubscribe.UnsubscribeActivity;

public class UnsubscribeCountDownTimer extends CountDownTimer {
    public final UnsubscribeActivity activity;

    public UnsubscribeCountDownTimer(UnsubscribeActivity activity, long millis, long interval) {
        super(millis, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long time) {
        UnsubscribeActivity.setResendAvailable(activity, false);
        // Lookups are null-checked so a layout without these views is left alone.
        if (activity.findViewById(R.id.txtTimer) != null) {
            final TextView text = activity.findViewById(R.id.txtTimer);
            // Milliseconds are cut to whole seconds before splitting: 59999 ms gives 00:59, and
            // 61000 ms gives 01:01.
            text.setText(new StringBuilder()
                    .append(String.format("%02d", time / 1000 / 60)).append(":")
                    .append(String.format("%02d", time / 1000 % 60)).toString());
        }
    }

    @Override
    public void onFinish() {
        UnsubscribeActivity.setResendAvailable(activity, true);
        if (activity.findViewById(R.id.txtResend) != null) {
            activity.findViewById(R.id.txtResend).setVisibility(View.VISIBLE);
        }
        if (activity.findViewById(R.id.txtTimer) != null) {
            activity.findViewById(R.id.txtTimer).setVisibility(View.GONE);
        }
    }
}
