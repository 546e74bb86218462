/*
 * Shows the failure panel. PanelView.forResult builds it, with false choosing the failed form, and
 * applyConfigStyle is called only after setContentView, so the panel's views exist when the style
 * is applied.
 */
package ir.lornelix.core.activities.failedresult;

import android.os.Bundle;

import app.payment.view.PaymentResultActivity;
import app.ui.payment.PanelView;

/**
 * Shows a transaction that was not paid; its button closes it with RESULT_OK.
 */
public class FailedResultActivity extends PaymentResultActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PanelView.forResult(this, false).root);
        applyConfigStyle();
    }
}
