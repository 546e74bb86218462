/*
 * Robolectric tests checking that CorePaymentConfig values and manifest meta-data reach the stored
 * preferences and the rendered screens. They use host, metaData, launched and server inherited
 * from SdkTestBase. Each test changes meta-data before it starts a screen, since the config
 * getters read it anew on every call.
 */
package ir.lornelix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ir.lornelix.core.activities.successresult.SuccessResultActivity;
import ir.lornelix.core.sdk.CoreHillaSdkConfig;
import ir.lornelix.core.sdk.CoreLorneLixSdk;
import ir.lornelix.core.sdk.CorePaymentConfig;
import ir.lornelix.core.sdk.CoreVasConfig;

/**
 * The host's builder values and manifest meta-data reach the SDK.
 */
public class ConfigTest extends SdkTestBase {

    @Test
    public void builderValuesLandInThePreferences() {
        SharedPreferences prefs = host.getSharedPreferences("HILLA_PAY_PREF", 0);
        // Registering without a config must store the Builder defaults.
        CoreLorneLixSdk.coreRegister(host, "u1");
        // The fallback here is false, so a pass shows true was actually written; the later checks
        // use the opposite fallback for the same reason.
        assertTrue(prefs.getBoolean("HILLA_PAY_FIRST_LEVEL", false));
        assertEquals(1, prefs.getInt("HILLA_PAY_DIRECTDEBIT_DAILY", 0));
        assertEquals(3, prefs.getInt("HILLA_PAY_DIRECTDEBIT_MONTHLY", 0));
        // A second register with every option changed must overwrite the earlier values, including
        // the VAS phone number.
        CoreLorneLixSdk.coreRegister(host, "u1", new CorePaymentConfig.Builder()
                .setShowFirsLevel(false)
                .setDirectdebitDailyWithdrawCount(2)
                .setDirectdebitMonthlyWithdrawCount(5)
                .setVasConfig(new CoreVasConfig.Builder().setUserPhoneNumber("09130001111").build())
                .build());
        assertFalse(prefs.getBoolean("HILLA_PAY_FIRST_LEVEL", true));
        assertEquals(2, prefs.getInt("HILLA_PAY_DIRECTDEBIT_DAILY", 0));
        assertEquals(5, prefs.getInt("HILLA_PAY_DIRECTDEBIT_MONTHLY", 0));
        assertEquals("09130001111", prefs.getString("HILLA_PAY_PREF_REGISTER_PHONE_NUMBER", ""));
    }

    private SuccessResultActivity showSuccess() {
        // Passes a terminal name so the screen has text to style. setup runs the activity through
        // create, start and resume before the views are checked.
        Intent intent = new Intent(host, SuccessResultActivity.class).putExtra("TERMINAL_NAME", "Shop");
        return Robolectric.buildActivity(SuccessResultActivity.class, intent).setup().get();
    }

    @Test
    public void styleSettingsReachTheScreens() {
        // Set before showSuccess so the screen built next reads these values.
        metaData().putInt(CoreHillaSdkConfig.TEXT_COLOR, R.color.refresh);
        metaData().putString(CoreHillaSdkConfig.FONT, "fonts/lornelix_font.ttf");
        metaData().putInt(CoreHillaSdkConfig.CURVED_SIZE, 16);
        SuccessResultActivity screen = showSuccess();
        TextView terminal = screen.findViewById(R.id.txtTerminalName);
        assertEquals(screen.getColor(R.color.refresh), terminal.getCurrentTextColor());
        assertNotEquals(Typeface.DEFAULT, terminal.getTypeface());
        // A curved size must turn the success button's drawable into a GradientDrawable; the unset
        // test below expects some other drawable.
        assertTrue(((ImageView) screen.findViewById(R.id.imgBtnSuccess)).getDrawable() instanceof GradientDrawable);
        // A font path that is not in the assets must make screen creation fail with a
        // RuntimeException, not fall back to the default typeface.
        metaData().putString(CoreHillaSdkConfig.FONT, "fonts/missing.ttf");
        assertThrows(RuntimeException.class, this::showSuccess);
    }

    @Test
    public void unsetStyleLeavesTheLayout() {
        SuccessResultActivity screen = showSuccess();
        // With no style meta-data, the text keeps the layout's text_font colour.
        assertEquals(screen.getColor(R.color.text_font), ((TextView) screen.findViewById(R.id.txtTerminalName)).getCurrentTextColor());
        assertFalse(((ImageView) screen.findViewById(R.id.imgBtnSuccess)).getDrawable() instanceof GradientDrawable);
    }

    @Test
    public void emptyApiKeyIsRefused() {
        // Removing the key makes getApiKey return an empty string for this call.
        metaData().remove(CoreHillaSdkConfig.API_KEY);
        CoreLorneLixSdk.corePayment(host, "1000", "09121234567", "1", "d", "u1", "", "", false);
        // The portal screen must close itself, and no transaction request may reach the test
        // server.
        assertTrue(launched(host, ir.lornelix.core.activities.selectionportal.SelectionActivity.class).isFinishing());
        assertTrue(server.recorded("/sdk/v4/transaction").isEmpty());
    }
}
