package ir.lornelix.core.activities.successresult;

import android.os.Bundle;

import app.payment.view.PaymentResultActivity;
import app.ui.payment.PanelView;

/**
 * Shows a paid transaction; its button closes it with RESULT_OK.
 */
public class SuccessResultActivity extends PaymentResultActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PanelView.forResult(this, true).root);
        applyConfigStyle();
    }
}
