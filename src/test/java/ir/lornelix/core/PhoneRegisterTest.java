/*
 * Covers CoreOTP.coreRegister. sendCode opens RegisterActivity, types a phone and clicks
 * rlPhoneBtn, then waits until serverCode is set and the code field is showing. typeCode clicks
 * the same button to submit the code, so one button drives both steps. Timing is tested by idling
 * the main looper for fixed spans: after 61 seconds resend is shown, and after 121 seconds the
 * screen has closed. On success the host gets a phone event, and the number and a token are stored
 * in HILLA_PAY_PREF.
 */
package ir.lornelix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ir.lornelix.core.activities.register.RegisterActivity;
import ir.lornelix.core.sdk.CoreLorneLixSdk;

import java.time.Duration;

/**
 * CoreOTP.coreRegister: the phone, the one-time code and the host's answer.
 */
public class PhoneRegisterTest extends SdkTestBase {

    private RegisterActivity sendCode(String phone) {
        CoreLorneLixSdk.CoreOTP.coreRegister(host, "u1");
        RegisterActivity register = launched(host, RegisterActivity.class);
        ((TextView) register.findViewById(R.id.edtMobileNumber)).setText(phone);
        register.findViewById(R.id.rlPhoneBtn).performClick();
        // serverCode is set once the OTP request returns.
        await(() -> register.serverCode != null);
        assertEquals(View.VISIBLE, register.findViewById(R.id.edtCode).getVisibility());
        return register;
    }

    private void typeCode(RegisterActivity register, String code) {
        ((TextView) register.findViewById(R.id.edtCode)).setText(code);
        register.findViewById(R.id.rlPhoneBtn).performClick();
    }

    @Test
    public void rightCodeRegistersThePhone() {
        RegisterActivity register = sendCode("09121234567");
        // otpFor gives the code the server issued for this phone.
        typeCode(register, server.otpFor("09121234567"));
        await(register::isFinishing);
        returnResult(register, host);
        assertEquals("[phone true 09121234567]", host.events.toString());
        SharedPreferences prefs = host.getSharedPreferences("HILLA_PAY_PREF", 0);
        assertEquals("09121234567", prefs.getString("HILLA_PAY_PREF_PHONE_NUMBER", ""));
        assertTrue(!prefs.getString("HILLA_PAY_PREF_VAS_TOKEN", "").isEmpty());
    }

    @Test
    public void wrongCodeKeepsTheUserOnTheScreen() {
        RegisterActivity register = sendCode("09121234567");
        String right = server.otpFor("09121234567");
        // Picks whichever of two codes differs from the right one.
        typeCode(register, right.equals("0000") ? "1111" : "0000");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The code is wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(!register.isFinishing());
        // The button is enabled again so the user can retry.
        assertTrue(register.findViewById(R.id.rlPhoneBtn).isEnabled());
    }

    @Test
    public void resendWorksOnceTheCountdownEnds() {
        RegisterActivity register = sendCode("09121234567");
        String firstCode = register.serverCode;
        // Before the countdown ends a click sends nothing, as the single recorded OTP request
        // shows.
        register.findViewById(R.id.txtResend).performClick();
        assertEquals(1, server.recorded("/sdk/v4/otp").size());
        // Advances the main looper's clock past the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, register.findViewById(R.id.txtResend).getVisibility());
        register.findViewById(R.id.txtResend).performClick();
        // A new code replaces the first once the second request returns.
        await(() -> !firstCode.equals(register.serverCode));
        assertEquals(2, server.recorded("/sdk/v4/otp").size());
    }

    @Test
    public void expiredCodeLeavesWithoutRegistration() {
        RegisterActivity register = sendCode("09121234567");
        // Past 121 seconds the screen finishes on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(register.isFinishing());
        returnResult(register, host);
        // No event reaches the host and no phone is stored.
        assertTrue(host.events.isEmpty());
        assertEquals("", host.getSharedPreferences("HILLA_PAY_PREF", 0).getString("HILLA_PAY_PREF_PHONE_NUMBER", ""));
    }

    @Test
    public void refusedPhoneShowsTheServerMessage() {
        CoreLorneLixSdk.CoreOTP.coreRegister(host, "u1");
        RegisterActivity register = launched(host, RegisterActivity.class);
        ((TextView) register.findViewById(R.id.edtMobileNumber)).setText("123");
        register.findViewById(R.id.rlPhoneBtn).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(!register.isFinishing());
    }
}
