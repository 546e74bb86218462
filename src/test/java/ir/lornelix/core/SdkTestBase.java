/*
 * Base for every test here. Before each test it starts ApiStubServer, writes the api key and the
 * server's base URL into the app's manifest meta-data and builds a HostActivity; after each test
 * it stops the server. launched takes the activity a parent last started for result, checks its
 * class, builds it with that intent and remembers the intent. returnResult looks that intent up to
 * deliver the child's result code and data to the parent's onActivityResult, so a screen must be
 * opened with launched before its result can be returned. await spins the main looper for up to
 * ten seconds so callbacks posted from the SDK's worker thread run.
 */
package ir.lornelix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import ir.lornelix.core.publicmodel.CoreDirectdebitPayModel;
import ir.lornelix.core.publicmodel.CoreIpgCallbackModel;
import ir.lornelix.core.publicmodel.CoreTransactionVerifyModel;
import ir.lornelix.core.sdk.CoreHillaSdkConfig;
import ir.lornelix.core.sdk.CoreLorneLixSdk;
import ir.lornelix.core.sdk.CoreLorneLixSdkListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ApiStubServer;

/**
 * Runs the SDK as a host app does, against the stand-in API server on this machine: the host's
 * manifest meta-data name the api key and the server's address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    /**
     * A host activity that hands its results to coreGetPaymentResult, as the README asks.
     */
    public static class HostActivity extends Activity implements CoreLorneLixSdkListener {
        /**
         * Each listener call appends its name and values; tests compare the whole list as text.
         */
        public final List<String> events = new ArrayList<>();
        /**
         * The last model passed to a result callback.
         */
        public Object model;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Every result goes through coreGetPaymentResult, which calls the matching listener
            // method below.
            CoreLorneLixSdk.coreGetPaymentResult(requestCode, resultCode, data, this);
        }

        public void paymentResult(CoreIpgCallbackModel m, boolean status) {
            model = m;
            events.add("payment " + status);
        }

        public void directDebitResult(CoreDirectdebitPayModel m, boolean status) {
            model = m;
            events.add("directdebit " + status);
        }

        public void verifyResult(CoreTransactionVerifyModel m, boolean status) {
            model = m;
            events.add("verify " + status);
        }

        public void phoneRegister(boolean isRegister, String phoneNumber) {
            events.add("phone " + isRegister + " " + phoneNumber);
        }

        public void directDebitVasResult(boolean status) {
            events.add("vas " + status);
        }

        public void unsubscribeUser(boolean status) {
            events.add("unsubscribe " + status);
        }

        public void failed(String message, int errorId) {
            events.add("failed " + message + " " + errorId);
        }
    }

    protected ApiStubServer server;
    protected HostActivity host;
    /**
     * The intent each launched activity was started with; returnResult needs it to tie a result to
     * the parent's request.
     */
    private final Map<Activity, Intent> startedWith = new HashMap<>();

    @Before
    public void startServer() {
        server = ApiStubServer.start();
        // The meta-data are set before the host is built, so every SDK call in the test reads
        // them.
        metaData().putString(CoreHillaSdkConfig.API_KEY, "test-api-key");
        metaData().putString(CoreHillaSdkConfig.API_URL, server.baseUrl());
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The meta-data of the app's manifest, as CoreHillaSdkConfig reads them.
     */
    protected static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // metaData can be null; a new Bundle is stored in place so that later puts and reads use
        // the same one.
        if (info.applicationInfo.metaData == null)
            info.applicationInfo.metaData = new Bundle();
        return info.applicationInfo.metaData;
    }

    /**
     * Runs the main looper until the condition holds: the SDK answers there from its worker
     * thread.
     */
    protected static void await(BooleanSupplier condition) {
        // Ten-second limit before the wait fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the tasks posted to the main looper, where the SDK delivers its answers.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives the worker thread time to progress between checks.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the screen the parent asked for, with the parent's intent.
     */
    protected <T extends Activity> T launched(Activity parent, Class<T> type) {
        // Takes the next start request, so for one parent, launched calls must follow the order in
        // which the parent started screens.
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume with the parent's intent.
        T activity = Robolectric.buildActivity(type, started.intent).setup().get();
        startedWith.put(activity, started.intent);
        return activity;
    }

    /**
     * Hands a finished screen's result to the screen that started it.
     */
    protected void returnResult(Activity child, Activity parent) {
        // The child must have called finish, so that its result is final.
        assertTrue(child.isFinishing());
        ShadowActivity shadow = shadowOf(child);
        // The stored intent tells Robolectric which pending request of the parent this result
        // answers; it is null for a child not built by launched.
        shadowOf(parent).receiveResult(startedWith.get(child), shadow.getResultCode(), shadow.getResultIntent());
    }
}
