/*
 * Calls the SDK's screenless entry points against ApiStubServer and checks both what the server
 * records and what the listeners get. Listener answers go into results: a success adds a string or
 * a list, a failure adds the error id, and tests wait on its size. The @After method puts
 * FirebaseInstanceId's token and InstallReferrerClient's details back, since both are set through
 * static calls and outlive a test. HILLA_PAY_PREF (the registered flag) and HILLA_PAY_TRACK_PREF
 * (queued tracks) are read to tell when background work is done.
 */
package ir.lornelix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import ir.lornelix.core.activities.selectionportal.SelectionActivity;
import ir.lornelix.core.notifications.FirebaseBroadcastReceiver;
import ir.lornelix.core.notifications.LorneLixNotificationService;
import ir.lornelix.core.publicmodel.CoreHillaIpgLastReportModel;
import ir.lornelix.core.publicmodel.CoreHillaVasReportModel;
import ir.lornelix.core.publicmodel.CorePublishModel;
import ir.lornelix.core.sdk.CoreLorneLixIpgReportListListener;
import ir.lornelix.core.sdk.CoreLorneLixPublishInfoListener;
import ir.lornelix.core.sdk.CoreLorneLixSdk;
import ir.lornelix.core.sdk.CoreLorneLixVasReportListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's calls without a screen: registering, tracking, reports, publish info, push messages.
 */
public class SdkCallsTest extends SdkTestBase {

    private final List<Object> results = new ArrayList<>();

    @After
    public void resetGoogleStandIns() {
        FirebaseInstanceId.setToken("test-token");
        InstallReferrerClient.setReferrerDetails(null);
    }

    @Test
    public void deviceIsRegisteredOnceWithItsPushToken() {
        FirebaseInstanceId.setToken("push-1");
        CoreLorneLixSdk.coreRegister(host, "host-user");
        // HILLA_PAY_REGISTERED is set once the register call has succeeded.
        await(() -> host.getSharedPreferences("HILLA_PAY_PREF", 0).getBoolean("HILLA_PAY_REGISTERED", false));
        // Same token again: nothing is sent, as the count of one below shows.
        CoreLorneLixSdk.coreRegister(host, "host-user");
        assertEquals(1, server.recorded("/sdk/v4/register").size());
        assertEquals("push-1", server.recorded("/sdk/v4/register").get(0).body.get("fcm_token").getAsString());
        assertEquals("host-user", server.recorded("/sdk/v4/register").get(0).params.get("uid"));
        FirebaseInstanceId.setToken("push-2");
        // A changed push token makes coreRegister send a second time.
        CoreLorneLixSdk.coreRegister(host, "host-user");
        await(() -> server.recorded("/sdk/v4/register").size() == 2);
    }

    @Test
    public void installReferrerIsTrackedOnce() {
        // The referrer string is expected in the tracks with the prefix UTM:.
        InstallReferrerClient.setReferrerDetails(new ReferrerDetails("utm_source=shop", 10, 20, false));
        CoreLorneLixSdk.coreRegister(host, "host-user");
        await(() -> server.recorded("/sdk/v4/tracker").size() == 1);
        String tracks = server.recorded("/sdk/v4/tracker").get(0).body.get("tracks").toString();
        assertTrue(tracks, tracks.contains("UTM:utm_source=shop"));
        // Queued tracks are removed once they are sent.
        await(() -> host.getSharedPreferences("HILLA_PAY_TRACK_PREF", 0).getAll().isEmpty());
        // Clearing the registered flag forces a second register request; the referrer is still
        // tracked only once.
        host.getSharedPreferences("HILLA_PAY_PREF", 0).edit().putBoolean("HILLA_PAY_REGISTERED", false).apply();
        CoreLorneLixSdk.coreRegister(host, "host-user");
        await(() -> server.recorded("/sdk/v4/register").size() == 2);
        assertEquals(1, server.recorded("/sdk/v4/tracker").size());
    }

    @Test
    public void trackedEventsAreSentThenCleared() {
        CoreLorneLixSdk.coreOpenTrack(host, "u1");
        SharedPreferences track = host.getSharedPreferences("HILLA_PAY_TRACK_PREF", 0);
        await(() -> track.getAll().isEmpty());
        CoreLorneLixSdk.coreTracker(host, "u1", "level", "won");
        // The open track and the tracked event go out as two requests, and the queue is empty
        // after each.
        await(() -> server.recorded("/sdk/v4/tracker").size() == 2 && track.getAll().isEmpty());
        JsonObject open = server.recorded("/sdk/v4/tracker").get(0).body.getAsJsonArray("tracks").get(0).getAsJsonObject();
        assertEquals("open", open.get("action").getAsString());
        assertEquals("hillapaysdk", open.get("description").getAsString());
        assertEquals(1, server.recorded("/sdk/v4/tracker").get(1).body.getAsJsonArray("tracks").size());
    }

    /**
     * Creates a transaction through the portal, marks it paid on the server and returns its id.
     */
    private String payTransaction(String amount) {
        CoreLorneLixSdk.corePayment(host, amount, "09121234567", "1", "d", "u1", "", "", false);
        SelectionActivity portal = launched(host, SelectionActivity.class);
        await(() -> portal.transaction != null);
        server.markPaid(portal.transaction.transactionId);
        return portal.transaction.transactionId;
    }

    @Test
    public void reportsComeFromThePaidTransactions() {
        payTransaction("1500");
        String second = payTransaction("2500");
        // A third payment that is never marked paid, so it must not be counted.
        CoreLorneLixSdk.corePayment(host, "9999", "09121234567", "1", "d", "u1", "", "", false);
        CoreLorneLixSdk.coreGetIpgReport(host, "u1", new CoreLorneLixVasReportListener() {
            public void onResult(CoreHillaVasReportModel model) {
                results.add(model.getCountAmount() + " " + model.getTotalAmount());
            }

            public void onFailed(String message, int errorId) {
                results.add(errorId);
            }
        });
        await(() -> results.size() == 1);
        // Two paid transactions: count 2, and total 1500 + 2500 = 4000.
        assertEquals("2 4000", results.get(0));
        CoreLorneLixSdk.coreGetIpgReportList(host, "u1", new CoreLorneLixIpgReportListListener() {
            public void onResult(List<CoreHillaIpgLastReportModel> list) {
                results.add(list);
            }

            public void onFailed(String message, int errorId) {
                results.add(errorId);
            }
        });
        await(() -> results.size() == 2);
        List<?> list = (List<?>) results.get(1);
        assertEquals(2, list.size());
        // The second paid transaction is last in the list.
        assertEquals(second, ((CoreHillaIpgLastReportModel) list.get(1)).getTransactionId());
    }

    private void getPublishInfo() {
        CoreLorneLixSdk.coreGetPublishInfo(host, "u1", new CoreLorneLixPublishInfoListener() {
            public void onResult(CorePublishModel model) {
                results.add(model.getA().getVersion() + " " + model.getA().isForce() + " " + model.getI().getVersion());
            }

            public void onFailed(String message, int errorId) {
                results.add(errorId);
            }
        });
    }

    @Test
    public void publishInfoOfThePackage() {
        getPublishInfo();
        await(() -> results.size() == 1);
        // Before any publish info is stored for the package, the call fails with error id 8.
        assertEquals(8, results.get(0));
        JsonObject android = new JsonObject();
        android.addProperty("version", "2.1");
        android.addProperty("force", true);
        JsonObject ios = new JsonObject();
        ios.addProperty("version", "2.0");
        // Stores info for this package so the next call succeeds.
        server.putPublishInfo(host.getPackageName(), android, ios);
        getPublishInfo();
        await(() -> results.size() == 2);
        assertEquals("2.1 true 2.0", results.get(1));
    }

    @Test
    public void muteMessagesAreHandled() {
        // A mute message goes to the service and then to the receiver; each must write to its own
        // log tag.
        Robolectric.setupService(LorneLixNotificationService.class)
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("type", "mute")));
        assertFalse(ShadowLog.getLogsForTag("TEST: ").stream().noneMatch(log -> log.msg.contains("tettt")));
        new FirebaseBroadcastReceiver().onReceive(host, new Intent().putExtra("type", "mute"));
        assertFalse(ShadowLog.getLogsForTag("TEST  :").isEmpty());
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(host.getPackageName());
        // The manifest must register exactly one service for the Firebase messaging event in the
        // host's package.
        assertEquals(1, host.getPackageManager().queryIntentServices(event, 0).size());
    }
}
