/*
 * Drives corePayment from the host through SelectionActivity (the portal) to LorneLixWebActivity
 * (the bank's page) and back. openPortal starts a payment of 25000 and waits until the portal
 * shows its pay button. payOnPage clicks that button and calls the page's JavaScript bridge with a
 * callback that carries the portal's transaction id and a status code. Results are then handed up
 * from page to portal to host, and HostActivity records the outcome in events. Other tests cover a
 * phone typed on the portal, the portal going straight to the page, and the server refusing the
 * amount.
 */
package ir.lornelix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;

import app.web.bridge.JsBridge;
import ir.lornelix.core.activities.failedresult.FailedResultActivity;
import ir.lornelix.core.activities.selectionportal.SelectionActivity;
import ir.lornelix.core.activities.web.LorneLixWebActivity;
import ir.lornelix.core.publicmodel.CoreIpgCallbackModel;
import ir.lornelix.core.sdk.CoreLorneLixSdk;

/**
 * corePayment: the portal, the bank's page and the answer the host gets.
 */
public class PaymentFlowTest extends SdkTestBase {

    private SelectionActivity openPortal() {
        CoreLorneLixSdk.corePayment(host, "25000", "09121234567", "42", "coins", "u1", "extra", "sku-1", false);
        SelectionActivity portal = launched(host, SelectionActivity.class);
        // The button only exists once the portal has loaded.
        await(() -> portal.findViewById(R.id.btnIpg) != null);
        return portal;
    }

    /**
     * Opens the bank's page from the portal and plays it: Robolectric's WebView runs no script.
     */
    private LorneLixWebActivity payOnPage(SelectionActivity portal, int statusCode) {
        portal.findViewById(R.id.btnIpg).performClick();
        LorneLixWebActivity page = launched(portal, LorneLixWebActivity.class);
        JsBridge bridge = (JsBridge) shadowOf(page.webView).getJavascriptInterface("LornelixSdk");
        // The callback uses the id held in the portal's transaction, so it refers to the
        // transaction this portal created.
        String transactionId = portal.transaction.transactionId;
        // order_id 42 and amount 25000 match openPortal's call; the tests expect status_code 400
        // to pay and 401 to fail.
        bridge.ipgCallback("{\"order_id\":\"42\",\"transaction_id\":\"" + transactionId + "\",\"rrn\":\"777\",\"amount\":\"25000\",\"status_code\":" + statusCode + "}");
        return page;
    }

    @Test
    public void paidPaymentReachesTheHost() {
        SelectionActivity portal = openPortal();
        assertEquals("Stub Shop", ((TextView) portal.findViewById(R.id.txtTerminalName)).getText().toString());
        // 25000 is shown with a thousands separator and the unit.
        assertEquals("25,000 Toman", ((TextView) portal.findViewById(R.id.txtPrice)).getText().toString());
        // The transaction request sends the amount exactly as given to corePayment.
        assertEquals("25000", server.recorded("/sdk/v4/transaction").get(0).body.get("amount").getAsString());
        LorneLixWebActivity page = payOnPage(portal, 400);
        returnResult(page, portal);
        returnResult(portal, host);
        assertEquals("[payment true]", host.events.toString());
        assertEquals("777", ((CoreIpgCallbackModel) host.model).getReturnRrn());
    }

    @Test
    public void failedPaymentShowsTheFailedScreen() {
        SelectionActivity portal = openPortal();
        LorneLixWebActivity page = payOnPage(portal, 401);
        // The failed screen is started by the page, not by the portal.
        FailedResultActivity failed = launched(page, FailedResultActivity.class);
        assertEquals("Stub Shop", ((TextView) failed.findViewById(R.id.txtTerminalName)).getText().toString());
        returnResult(page, portal);
        returnResult(portal, host);
        assertEquals("[payment false]", host.events.toString());
    }

    @Test
    public void backOnThePageCancels() {
        SelectionActivity portal = openPortal();
        portal.findViewById(R.id.btnIpg).performClick();
        LorneLixWebActivity page = launched(portal, LorneLixWebActivity.class);
        // Going back before any callback cancels; the host gets it through failed with message
        // Canceled by user and id 9.
        page.onBackPressed();
        returnResult(page, portal);
        returnResult(portal, host);
        assertEquals("[failed Canceled by user 9]", host.events.toString());
    }

    @Test
    public void phoneTypedByTheUserIsSent() {
        // No phone is passed, so the number typed on the portal's edtPhone is the one that is
        // sent.
        CoreLorneLixSdk.corePayment(host, "1000", null, "7", "d", "u1", "", "", true);
        SelectionActivity portal = launched(host, SelectionActivity.class);
        ((TextView) portal.findViewById(R.id.edtPhone)).setText("09351112222");
        portal.findViewById(R.id.rlPhoneBtn).performClick();
        await(() -> portal.findViewById(R.id.btnIpg) != null);
        assertEquals("09351112222", server.recorded("/sdk/v4/transaction").get(0).body.get("mobile").getAsString());
    }

    @Test
    public void withoutTheFirstLevelThePageOpensAtOnce() {
        // With HILLA_PAY_FIRST_LEVEL false, the portal starts the page at once and never shows its
        // pay button.
        host.getSharedPreferences("HILLA_PAY_PREF", 0).edit().putBoolean("HILLA_PAY_FIRST_LEVEL", false).apply();
        CoreLorneLixSdk.corePayment(host, "1000", "09121234567", "7", "d", "u1", "", "", false);
        SelectionActivity portal = launched(host, SelectionActivity.class);
        await(() -> shadowOf(portal).peekNextStartedActivityForResult() != null);
        assertNull(portal.findViewById(R.id.btnIpg));
        assertNotNull(launched(portal, LorneLixWebActivity.class));
    }

    @Test
    public void refusedAmountClosesThePortalWithTheServerMessage() {
        // The server refuses amount 0, so the portal finishes by itself.
        CoreLorneLixSdk.corePayment(host, "0", "09121234567", "7", "d", "u1", "", "", false);
        SelectionActivity portal = launched(host, SelectionActivity.class);
        await(portal::isFinishing);
        returnResult(portal, host);
        assertFalse(host.events.isEmpty());
        // Only the event kind and the last character are checked: the message text comes from the
        // server, and the error id ends in 8.
        assertEquals("failed", host.events.get(0).split(" ")[0]);
        assertEquals("8", host.events.get(0).substring(host.events.get(0).length() - 1));
    }
}
