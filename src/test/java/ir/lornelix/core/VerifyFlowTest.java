/*
 * Tests coreVerify through VerifyActivity to the success or failed screen. Each test first makes a
 * transaction with corePayment and reads its id from SelectionActivity, then builds the page's
 * callback model from JSON with JsBridge.parseJson and passes it to coreVerify. close then clicks
 * the result screen's button and hands the results back, from the result screen to VerifyActivity
 * and from there to the host, after which the host's events and model are checked.
 */
package ir.lornelix.core;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;

import app.web.bridge.JsBridge;
import ir.lornelix.core.activities.failedresult.FailedResultActivity;
import ir.lornelix.core.activities.selectionportal.SelectionActivity;
import ir.lornelix.core.activities.successresult.SuccessResultActivity;
import ir.lornelix.core.activities.verify.VerifyActivity;
import ir.lornelix.core.publicmodel.CoreIpgCallbackModel;
import ir.lornelix.core.publicmodel.CoreTransactionVerifyModel;
import ir.lornelix.core.sdk.CoreLorneLixSdk;

/**
 * coreVerify and the success and failed screens.
 */
public class VerifyFlowTest extends SdkTestBase {

    /**
     * A transaction made through the portal, and the page's callback model for it.
     */
    private CoreIpgCallbackModel transaction() {
        CoreLorneLixSdk.corePayment(host, "12000", "09121234567", "42", "coins", "u1", "", "", false);
        SelectionActivity portal = launched(host, SelectionActivity.class);
        // Waits until the portal shows btnIpg before its transaction id is read.
        await(() -> portal.findViewById(R.id.btnIpg) != null);
        // The rrn 555 is what the failed screen is expected to show; the JsBridge is used here
        // only to parse.
        return new JsBridge(null).parseJson("{\"order_id\":\"42\",\"transaction_id\":\"" + portal.transaction.transactionId + "\",\"rrn\":\"555\",\"amount\":\"12000\",\"status_code\":400}",
                CoreIpgCallbackModel.class);
    }

    private void close(android.app.Activity screen, int buttonId, VerifyActivity verify) {
        screen.findViewById(buttonId).performClick();
        returnResult(screen, verify);
        returnResult(verify, host);
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void paidTransactionShowsTheSuccessScreen() {
        CoreIpgCallbackModel model = transaction();
        // markPaid gives the transaction a new rrn and a masked card, so the server's verify
        // answer reports it paid.
        server.markPaid(model.getTransactionId());
        CoreLorneLixSdk.coreVerify(host, "u1", model);
        VerifyActivity verify = launched(host, VerifyActivity.class);
        await(() -> verify.verifyModel != null);
        SuccessResultActivity success = launched(verify, SuccessResultActivity.class);
        assertEquals("Stub Shop", text(success, R.id.txtTerminalName));
        // The amount 12000 is shown as "12,000 Toman".
        assertEquals("12,000 Toman", text(success, R.id.txtPrice));
        assertEquals(((CoreTransactionVerifyModel) verify.verifyModel).getCard(), text(success, R.id.txtCard));
        close(success, R.id.btnSuccess, verify);
        assertEquals("[verify true]", host.events.toString());
        assertEquals(model.getTransactionId(), ((CoreTransactionVerifyModel) host.model).getTransactionId());
    }

    @Test
    public void unpaidTransactionShowsTheFailedScreenOnce() {
        CoreIpgCallbackModel model = transaction();
        CoreLorneLixSdk.coreVerify(host, "u1", model);
        VerifyActivity verify = launched(host, VerifyActivity.class);
        await(() -> verify.verifyModel != null);
        FailedResultActivity failed = launched(verify, FailedResultActivity.class);
        // After the failed screen, no further started screen is expected, so that screen opens
        // only once.
        assertEquals(null, org.robolectric.Shadows.shadowOf(verify).getNextStartedActivityForResult());
        // The server's unpaid transaction has an empty rrn, so 555 comes from the callback model.
        assertEquals("555", text(failed, R.id.txtBankPortNumber));
        close(failed, R.id.btnFailed, verify);
        assertEquals("[verify false]", host.events.toString());
        assertEquals(model.getTransactionId(), ((CoreTransactionVerifyModel) host.model).getTransactionId());
    }

    @Test
    public void missingUidFailsWithTheDefaultModel() {
        // With a null uid, the failed screen is taken without waiting for a server answer.
        CoreLorneLixSdk.coreVerify(host, null, transaction());
        VerifyActivity verify = launched(host, VerifyActivity.class);
        FailedResultActivity failed = launched(verify, FailedResultActivity.class);
        close(failed, R.id.btnFailed, verify);
        assertEquals("[verify false]", host.events.toString());
        // The default model has an empty transaction id, not the callback's.
        assertEquals("", ((CoreTransactionVerifyModel) host.model).getTransactionId());
    }
}
