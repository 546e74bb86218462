/*
 * Tests CoreVAS's active-user check, unsubscribing through UnsubscribeActivity, and payman
 * creation through VasVelriRaActivity and the web page, against the test server. Calls that need a
 * phone read it and the VAS token from the preferences that storePhone fills first. Screens are
 * driven with Robolectric: clicks on their views, launched to take the started activity, and
 * returnResult to hand each result back up, innermost first, until the host's events list holds
 * the final answer.
 */
package ir.lornelix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.web.bridge.JsBridge;
import ir.lornelix.core.activities.unsubscribe.UnsubscribeActivity;
import ir.lornelix.core.activities.velrira.VasVelriRaActivity;
import ir.lornelix.core.activities.web.LorneLixWebActivity;
import ir.lornelix.core.sdk.CoreLorneLixActiveUserListener;
import ir.lornelix.core.sdk.CoreLorneLixSdk.CoreVAS;

import java.util.ArrayList;
import java.util.List;

/**
 * CoreVAS: the active-user check, unsubscribing and creating a VAS payman.
 */
public class VasTest extends SdkTestBase {

    private static final String PHONE = "09121234567";
    private final List<String> states = new ArrayList<>();

    /**
     * Returns the first answer of one check, as "state <userState>" or "<message> <errorId>";
     * states is cleared first so that answers from earlier checks don't count.
     */
    private String checkActiveUser() {
        states.clear();
        CoreVAS.coreCheckActiveUser(host, "u1", new CoreLorneLixActiveUserListener() {
            public void onResult(int userState) {
                states.add("state " + userState);
            }

            public void onFailed(String message, int errorId) {
                states.add(message + " " + errorId);
            }
        });
        await(() -> !states.isEmpty());
        return states.get(0);
    }

    private void storePhone() {
        // Mode 0 is MODE_PRIVATE, and apply updates the in-memory preferences at once, so a call
        // made right after this sees the phone.
        host.getSharedPreferences("HILLA_PAY_PREF", 0).edit().putString("HILLA_PAY_PREF_PHONE_NUMBER", PHONE)
                .putString("HILLA_PAY_PREF_VAS_TOKEN", "token").apply();
    }

    @Test
    public void activeUserCheckAnswersTheStateOfThePhone() {
        assertEquals("no phone number is set 11", checkActiveUser());
        storePhone();
        // State 1 is what the server's 235 (not subscribed, also its answer for a phone it has no
        // state for) is expected to map to; 236 maps to 2, and 237, active, maps to 0 at the end
        // of the payman test.
        assertEquals("state 1", checkActiveUser());
        server.setUserState(PHONE, 236);
        assertEquals("state 2", checkActiveUser());
        // The request at index 1 on the vdd path must carry the stored token as the body's code.
        assertEquals("token", server.recorded("/sdk/v4/vdd").get(1).body.get("code").getAsString());
    }

    private UnsubscribeActivity openUnsubscribe() {
        storePhone();
        CoreVAS.coreUnsubscribeUser(host, "u1");
        UnsubscribeActivity unsubscribe = launched(host, UnsubscribeActivity.class);
        // Waits until the screen has its serverCode before any code is typed.
        await(() -> unsubscribe.serverCode != null);
        return unsubscribe;
    }

    private void typeCode(UnsubscribeActivity unsubscribe, String code) {
        ((TextView) unsubscribe.findViewById(R.id.edtCode)).setText(code);
        unsubscribe.findViewById(R.id.rlPhoneBtn).performClick();
    }

    @Test
    public void rightCodeEndsTheSubscription() {
        server.setUserState(PHONE, 237);
        UnsubscribeActivity unsubscribe = openUnsubscribe();
        // otpFor gives the last code the server made for this phone, so this is the right code.
        typeCode(unsubscribe, server.otpFor(PHONE));
        await(unsubscribe::isFinishing);
        returnResult(unsubscribe, host);
        assertEquals("[unsubscribe true]", host.events.toString());
        assertEquals("state 1", checkActiveUser());
    }

    @Test
    public void wrongCodeKeepsTheUserOnTheScreen() {
        UnsubscribeActivity unsubscribe = openUnsubscribe();
        // Picks a code that is sure to differ from the real one: "1111" when the real code is
        // "0000", else "0000".
        typeCode(unsubscribe, server.otpFor(PHONE).equals("0000") ? "1111" : "0000");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("the code is wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(!unsubscribe.isFinishing());
    }

    @Test
    public void unsubscribeWithoutAPhoneFails() {
        CoreVAS.coreUnsubscribeUser(host, "u1");
        UnsubscribeActivity unsubscribe = launched(host, UnsubscribeActivity.class);
        returnResult(unsubscribe, host);
        assertEquals("[failed no phone number is set 11]", host.events.toString());
    }

    private VasVelriRaActivity openBanks() {
        storePhone();
        CoreVAS.coreCreatePayman(host, "u1");
        VasVelriRaActivity banks = launched(host, VasVelriRaActivity.class);
        await(() -> banks.bankAdapter != null);
        return banks;
    }

    @Test
    public void paymanCreatedOnThePageMakesTheUserActive() {
        VasVelriRaActivity banks = openBanks();
        assertEquals("Stub Shop", ((TextView) banks.findViewById(R.id.txtPrice)).getText().toString());
        banks.findViewById(R.id.btnVelriRa).performClick();
        await(() -> shadowOf(banks).peekNextStartedActivityForResult() != null);
        LorneLixWebActivity page = launched(banks, LorneLixWebActivity.class);
        String url = page.getIntent().getStringExtra("URL_ADDRESS");
        // The page URL ends in the payman code, as the server's payman_url does; completePayman
        // activates that payman and sets the phone's state to active (237).
        server.completePayman(url.substring(url.lastIndexOf('/') + 1));
        ((JsBridge) shadowOf(page.webView).getJavascriptInterface("LornelixSdk")).VDDCallback("{\"status\":true}");
        returnResult(page, banks);
        returnResult(banks, host);
        assertEquals("[vas true]", host.events.toString());
        assertEquals("state 0", checkActiveUser());
    }

    @Test
    public void cancelOnTheBankScreenReturnsToTheHost() {
        VasVelriRaActivity banks = openBanks();
        banks.findViewById(R.id.rlMainPage).performClick();
        returnResult(banks, host);
        assertEquals("[failed Canceled by user 9]", host.events.toString());
    }
}
