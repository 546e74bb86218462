package example;

import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.web.bridge.JsBridge;
import ir.lornelix.core.R;
import ir.lornelix.core.SdkTestBase;
import ir.lornelix.core.activities.selectionportal.SelectionActivity;
import ir.lornelix.core.activities.successresult.SuccessResultActivity;
import ir.lornelix.core.activities.verify.VerifyActivity;
import ir.lornelix.core.activities.web.LorneLixWebActivity;
import ir.lornelix.core.publicmodel.CoreIpgCallbackModel;

/**
 * Runs the example host under Robolectric against the stand-in API server, playing the user and
 * the bank's page (Robolectric's WebView runs no script), and prints what the host receives.
 * Started by the README's command; the host's manifest meta-data (api key, API address) are set
 * by SdkTestBase.
 */
public class ExampleRun extends SdkTestBase {

    private ExampleHostActivity app;

    private void waitForLines(int count) {
        await(() -> app.printed.size() >= count);
    }

    @Test
    public void run() {
        app = Robolectric.buildActivity(ExampleHostActivity.class).setup().get();
        app.print("stand-in API server at " + server.baseUrl());
        app.register();

        app.pay("25000", "1001");
        SelectionActivity portal = launched(app, SelectionActivity.class);
        await(() -> portal.findViewById(R.id.btnIpg) != null);
        portal.findViewById(R.id.btnIpg).performClick();
        LorneLixWebActivity page = launched(portal, LorneLixWebActivity.class);
        String transactionId = portal.transaction.transactionId;
        server.markPaid(transactionId);
        JsBridge bridge = (JsBridge) shadowOf(page.webView).getJavascriptInterface("LornelixSdk");
        String paid = "{\"order_id\":\"1001\",\"transaction_id\":\"" + transactionId + "\",\"rrn\":\"" + transactionId
                + "77\",\"amount\":\"25000\",\"status_code\":400}";
        bridge.ipgCallback(paid);
        returnResult(page, portal);
        returnResult(portal, app);

        app.verify(bridge.parseJson(paid, CoreIpgCallbackModel.class));
        VerifyActivity verify = launched(app, VerifyActivity.class);
        await(() -> verify.verifyModel != null);
        SuccessResultActivity success = launched(verify, SuccessResultActivity.class);
        success.findViewById(R.id.btnSuccess).performClick();
        returnResult(success, verify);
        returnResult(verify, app);

        app.reports();
        waitForLines(5);

        JsonObject android = new JsonObject();
        android.addProperty("version", "1.4.5");
        android.addProperty("url", server.baseUrl() + "/app.apk");
        server.putPublishInfo(app.getPackageName(), android, android);
        app.publishInfo();
        waitForLines(6);

        app.saveLevel("3");
        waitForLines(7);
        app.readLevel();
        waitForLines(8);
        app.updateLevel(app.storage.lastId, "4");
        waitForLines(9);
        app.listItems();
        waitForLines(10);
        app.deleteItem(app.storage.lastId);
        waitForLines(11);
        app.readLevel();
        waitForLines(12);

        app.checkActiveUser();
        waitForLines(13);
    }
}
