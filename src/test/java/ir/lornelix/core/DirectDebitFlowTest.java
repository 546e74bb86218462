/*
 * Drives the direct debit screens on Robolectric. openList seeds the server with two paymans for
 * user u1, starts a payment from the host and clicks from the portal into the payman list. pay
 * clicks a row's payment button, waits for the pay screen to finish, then hands results up from
 * pay to list, portal and host, so the host's listener records the outcome in host.events.
 * openAddPayman opens the add screen from the list; its test calls the page's JavaScript bridge by
 * hand and returns results to the list. The fields first, second and portal are filled by openList
 * and read by later steps, so openList must run first.
 */
package ir.lornelix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;

import app.bank.list.DirectDebitAdapter;
import app.web.bridge.JsBridge;
import ir.lornelix.core.activities.directdebitlist.DirectdebitActivity;
import ir.lornelix.core.activities.directdebitpay.DirectdebitPayActivity;
import ir.lornelix.core.activities.failedresult.FailedResultActivity;
import ir.lornelix.core.activities.selectionportal.SelectionActivity;
import ir.lornelix.core.activities.successresult.SuccessResultActivity;
import ir.lornelix.core.activities.velrira.VelriRaActivity;
import ir.lornelix.core.activities.web.LorneLixWebActivity;
import ir.lornelix.core.publicmodel.CoreDirectdebitPayModel;
import ir.lornelix.core.sdk.CoreLorneLixSdk;

/**
 * The portal's direct debit: the payman list, paying with a payman and adding one.
 */
public class DirectDebitFlowTest extends SdkTestBase {

    /**
     * Payman ids the server returned for the two seeded entries; second is compared with the
     * list's second row.
     */
    private String first;
    private String second;
    /**
     * Kept so pay can hand the list's result to the portal and the portal's result to the host.
     */
    private SelectionActivity portal;

    private DirectdebitActivity openList() {
        first = server.addPayman("u1", "1", "500000", 1, 3);
        second = server.addPayman("u1", "2", "900000", 2, 6);
        CoreLorneLixSdk.corePayment(host, "30000", "09121234567", "9", "coins", "u1", "", "", false);
        portal = launched(host, SelectionActivity.class);
        // The button only exists once the portal has loaded, so it is polled for rather than
        // assumed.
        await(() -> portal.findViewById(R.id.btnDirectdebit) != null);
        portal.findViewById(R.id.btnDirectdebit).performClick();
        DirectdebitActivity list = launched(portal, DirectdebitActivity.class);
        // adapter stays null until the list has loaded, so rows can only be read after this.
        await(() -> list.adapter != null);
        return list;
    }

    private DirectdebitPayActivity pay(DirectdebitActivity list, int position) {
        ListView listView = list.findViewById(R.id.lstPayman);
        // Checks that the ListView shows this adapter, so the row built by getView below is one
        // the user sees.
        assertEquals(list.adapter, listView.getAdapter());
        // Builds the row at position with no recycled view and clicks its payment button, which
        // starts the pay screen.
        list.adapter.getView(position, null, listView).findViewById(R.id.btnPayment).performClick();
        DirectdebitPayActivity pay = launched(list, DirectdebitPayActivity.class);
        // The pay screen finishes by itself once the server answers; returnResult asserts the
        // child is finishing.
        await(pay::isFinishing);
        // Results travel up one screen at a time, and each step needs the start intent that
        // launched recorded for the child.
        returnResult(pay, list);
        returnResult(list, portal);
        returnResult(portal, host);
        return pay;
    }

    @Test
    public void userSeesBothPaymansAndPaysWithOne() {
        DirectdebitActivity list = openList();
        assertEquals(2, list.adapter.getCount());
        assertEquals(second, list.adapter.getItem(1).paymanId);
        // Only first is allowed, so row 0 pays; the refused test uses row 1 without allowing it.
        server.allowDirectDebitPay(first);
        DirectdebitPayActivity pay = pay(list, 0);
        // On success the pay screen also starts SuccessResultActivity.
        assertEquals(SuccessResultActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("[directdebit true]", host.events.toString());
        // 30000 is the amount openList passed to corePayment, carried through to the model the
        // host gets.
        assertEquals("30000", ((CoreDirectdebitPayModel) host.model).getTransactionAmount());
    }

    @Test
    public void refusedPayReachesTheHostUnpaid() {
        DirectdebitActivity list = openList();
        // No allowDirectDebitPay call here, so the server refuses this payman.
        DirectdebitPayActivity pay = pay(list, 1);
        assertEquals(FailedResultActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("[directdebit false]", host.events.toString());
    }

    private VelriRaActivity openAddPayman(DirectdebitActivity list) {
        list.findViewById(R.id.btnVelriRa).performClick();
        VelriRaActivity add = launched(list, VelriRaActivity.class);
        // bankAdapter stays null until the bank list has loaded.
        await(() -> add.bankAdapter != null);
        return add;
    }

    @Test
    public void paymanAddedThroughThePageShowsInTheList() {
        DirectdebitActivity list = openList();
        VelriRaActivity add = openAddPayman(list);
        assertEquals(2, add.bankAdapter.getCount());
        add.findViewById(R.id.btnVelriRa).performClick();
        // A server round trip comes before the web page is started, so the test waits for the
        // start request.
        await(() -> shadowOf(add).peekNextStartedActivityForResult() != null);
        LorneLixWebActivity page = launched(add, LorneLixWebActivity.class);
        String url = page.getIntent().getStringExtra("URL_ADDRESS");
        // The payman code is everything after the URL's final slash.
        String code = url.substring(url.lastIndexOf('/') + 1);
        // The third request recorded on /sdk/v4/directdebit must carry monthly as 3.
        assertEquals("3", server.recorded("/sdk/v4/directdebit").get(2).body.get("monthly").getAsString());
        server.completePayman(code);
        // The page's script does not run here, so the test calls the bridge the page would call.
        JsBridge bridge = (JsBridge) shadowOf(page.webView).getJavascriptInterface("LornelixSdk");
        bridge.directDebitCallback("{\"status\":true,\"payman_code\":\"" + code + "\"}");
        returnResult(page, add);
        returnResult(add, list);
        // The list reloads after the add screen returns; the new payman appears as the third
        // entry, with status true.
        await(() -> list.adapter.getCount() == 3);
        assertTrue(list.adapter.getItem(2).status);
        // Adding a payman reports nothing to the host.
        assertTrue(host.events.isEmpty());
    }

    @Test
    public void failedPaymanCreationClosesTheScreen() {
        VelriRaActivity add = openAddPayman(openList());
        // A bank id for which creation fails, so the add screen finishes by itself.
        add.selectedBankId = "99";
        add.findViewById(R.id.btnVelriRa).performClick();
        await(add::isFinishing);
    }
}
