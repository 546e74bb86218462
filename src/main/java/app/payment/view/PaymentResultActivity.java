/*
 * Manages a progress indicator, the window background and configurable styling for whichever
 * layout is currently set. onCreate installs the ProgressView layout, and both setContentView
 * overrides then call showProgress or hideProgress, so every layout switch passes through one of
 * them, including the switch in startActivityForResult. onPause and onResume swap the window
 * background between two color resources while transparentWindow is set. applyConfigStyle and
 * applyTypeface read CoreHillaSdkConfig and change only views present in the layout at call time.
 * The screen can end through finishWithError or the outside-tap cancel; both return RESULT_OK with
 * FAILED set to true.
 */
package app.payment.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.payment.ProgressView;

import ir.lornelix.core.R;
import ir.lornelix.core.sdk.CoreHillaSdkConfig;

/**
 * Base activity of the SDK's screens. It starts on the ProgressView layout and restyles whatever
 * layout is current from CoreHillaSdkConfig. Every lookup is by id and null-checked, so one
 * activity can serve several layouts and skip the views a layout lacks.
 */
public class PaymentResultActivity extends Activity {

    /**
     * Controls both the background swap in onPause/onResume and the content swap in
     * startActivityForResult; when false, the activity keeps its own window background and content
     * across those calls.
     */
    public boolean transparentWindow = true;

    /**
     * Assigned only when the current layout contains llProgress, so after a switch to a layout
     * without it, this still refers to the view from an earlier layout.
     */
    public LinearLayout progressLayout;
    /**
     * Refreshed only when imgProgress exists; showProgress animates whatever this holds, which can
     * be a view from a previous layout if the current one has no imgProgress.
     */
    public ImageView progressImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through the setContentView(View) override, so progress is shown at once if the
        // ProgressView root carries the progressLayout id.
        setContentView(new ProgressView().createView(this));
    }

    @Override
    public void setContentView(View layout) {
        super.setContentView(layout);
        // Only the root view's own id is compared: a layout whose root has any other id gets
        // hideProgress, even if it contains llProgress.
        if (layout.getId() == R.id.progressLayout)
            showProgress();
        else
            hideProgress();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Layouts inflated from a resource never get showProgress here, so any llProgress they
        // contain starts GONE with an unanimated image until showProgress is called.
        hideProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the window uses R.color.transparent, and onResume switches it back to
        // R.color.activity_transparent.
        if (transparentWindow)
            getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (transparentWindow)
            getWindow().setBackgroundDrawableResource(R.color.activity_transparent);

    }

    @Override
    public void onBackPressed() {
        // Keeps the default behaviour, which finishes the activity; the caller receives the last
        // result set, or RESULT_CANCELED with no data if setResult was never called.
        super.onBackPressed();

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (transparentWindow) {
            // Installs a fresh progress layout before launching. If its root has the
            // progressLayout id, the override starts the animation, so hideProgress must come
            // after this call to stop the animation and set llProgress GONE; swapping the two
            // lines would leave the indicator running behind the launched screen.
            setContentView(new ProgressView().createView(this));
            hideProgress();
        }
        // Runs whether or not transparentWindow is set; only the content swap depends on it.
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Each branch looks up its view in the current layout, so call this after setContentView and
     * again after any layout change, because new views start unstyled. Image, color and seek-bar
     * values of zero or less, and a negative curved size, leave the layout's own values in place.
     */
    public void applyConfigStyle() {

        if (findViewById(R.id.rlMainPage) != null)
            findViewById(R.id.rlMainPage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Builds the same intent finishWithError("Canceled by user", 9) would build,
                    // so callers see a tap on rlMainPage as a failure of type 9, distinguished
                    // only by the extras, because the result code is RESULT_OK.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("FAILED", true);
                    resultIntent.putExtra("ERROR_MESSAGE", "Canceled by user");
                    resultIntent.putExtra("ERROR_TYPE", 9);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            });

        // The empty listener makes llMain clickable, so taps on it are consumed there and do not
        // reach a parent listener such as the rlMainPage cancel.
        if (findViewById(R.id.llMain) != null)
            findViewById(R.id.llMain).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //prevent to do click
                }
            });

        // The image getters return drawable resource ids, and 0 means nothing is configured; each
        // getter is called twice, once for the test and once to apply the value.
        if (CoreHillaSdkConfig.getImgMain(this) > 0 && findViewById(R.id.llMain) != null)
            findViewById(R.id.llMain).setBackgroundResource(CoreHillaSdkConfig.getImgMain(this));
        if (CoreHillaSdkConfig.getImgMain2(this) > 0 && findViewById(R.id.rlTop) != null)
            findViewById(R.id.rlTop).setBackgroundResource(CoreHillaSdkConfig.getImgMain2(this));

        if (CoreHillaSdkConfig.getImgPhone(this) > 0 && findViewById(R.id.imgPhone) != null)
            ((ImageView) findViewById(R.id.imgPhone)).setImageResource(CoreHillaSdkConfig.getImgPhone(this));

        //lines
        int lineColor = CoreHillaSdkConfig.getLineColor(this);

        // lineColor is passed to setBackgroundResource, so it must be a color or drawable resource
        // id, not an ARGB int; 0 leaves all five divider views as declared.
        if (lineColor > 0) {
            if (findViewById(R.id.viewLine1) != null)
                findViewById(R.id.viewLine1).setBackgroundResource(lineColor);
            if (findViewById(R.id.viewLine2) != null)
                findViewById(R.id.viewLine2).setBackgroundResource(lineColor);
            if (findViewById(R.id.viewLine3) != null)
                findViewById(R.id.viewLine3).setBackgroundResource(lineColor);
            if (findViewById(R.id.viewLine4) != null)
                findViewById(R.id.viewLine4).setBackgroundResource(lineColor);
            if (findViewById(R.id.viewLine5) != null)
                findViewById(R.id.viewLine5).setBackgroundResource(lineColor);
        }

        //Text Color
        int textColor = 0;
        // getTextColor returns a color resource id that is resolved to an ARGB int here; views are
        // changed only inside this branch, so the initial textColor of 0 is never applied.
        if (CoreHillaSdkConfig.getTextColor(this) > 0) {
            // The getColor(int, Theme) overload exists from API 23 (M) on; older devices use the
            // single-argument form, which resolves without the activity theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                textColor = getResources().getColor(CoreHillaSdkConfig.getTextColor(this), getTheme());
            else
                textColor = getResources().getColor(CoreHillaSdkConfig.getTextColor(this));

            if (findViewById(R.id.txtHeader1) != null)
                ((TextView) findViewById(R.id.txtHeader1)).setTextColor(textColor);

            if (findViewById(R.id.txtTerminalLabel) != null)
                ((TextView) findViewById(R.id.txtTerminalLabel)).setTextColor(textColor);

            if (findViewById(R.id.txtTerminalName) != null)
                ((TextView) findViewById(R.id.txtTerminalName)).setTextColor(textColor);

            if (findViewById(R.id.txtTerminalNumber) != null)
                ((TextView) findViewById(R.id.txtTerminalNumber)).setTextColor(textColor);

            if (findViewById(R.id.txtTerminalNumberLabel) != null)
                ((TextView) findViewById(R.id.txtTerminalNumberLabel)).setTextColor(textColor);

            if (findViewById(R.id.txtHeader2) != null)
                ((TextView) findViewById(R.id.txtHeader2)).setTextColor(textColor);

            if (findViewById(R.id.txtPriceLabel) != null)
                ((TextView) findViewById(R.id.txtPriceLabel)).setTextColor(textColor);


            if (findViewById(R.id.txtPrice) != null)
                ((TextView) findViewById(R.id.txtPrice)).setTextColor(textColor);

            if (findViewById(R.id.txtTransactionLabel) != null)
                ((TextView) findViewById(R.id.txtTransactionLabel)).setTextColor(textColor);

            if (findViewById(R.id.txtTransaction) != null)
                ((TextView) findViewById(R.id.txtTransaction)).setTextColor(textColor);

            if (findViewById(R.id.txtBankPortNumber) != null)
                ((TextView) findViewById(R.id.txtBankPortNumber)).setTextColor(textColor);

            if (findViewById(R.id.txtBankPortNumberLabel) != null)
                ((TextView) findViewById(R.id.txtBankPortNumberLabel)).setTextColor(textColor);

            if (findViewById(R.id.txtHeader2Colon) != null)
                ((TextView) findViewById(R.id.txtHeader2Colon)).setTextColor(textColor);

            if (findViewById(R.id.txtCardLabel) != null)
                ((TextView) findViewById(R.id.txtCardLabel)).setTextColor(textColor);

            if (findViewById(R.id.txtCard) != null)
                ((TextView) findViewById(R.id.txtCard)).setTextColor(textColor);

            if (findViewById(R.id.txtPricePostfix) != null)
                ((TextView) findViewById(R.id.txtPricePostfix)).setTextColor(textColor);

            if (findViewById(R.id.txtAppName) != null)
                ((TextView) findViewById(R.id.txtAppName)).setTextColor(textColor);

            if (findViewById(R.id.txtAppLabel) != null)
                ((TextView) findViewById(R.id.txtAppLabel)).setTextColor(textColor);

            // payman screens
            if (findViewById(R.id.txtSelectAccount) != null)
                ((TextView) findViewById(R.id.txtSelectAccount)).setTextColor(textColor);

            //Price Label
            if (findViewById(R.id.txtPriceLabel) != null)
                ((TextView) findViewById(R.id.txtPriceLabel)).setTextColor(textColor);

            //Price
            if (findViewById(R.id.txtEndPrice) != null)
                ((TextView) findViewById(R.id.txtEndPrice)).setTextColor(textColor);

            if (findViewById(R.id.txtStartPrice) != null)
                ((TextView) findViewById(R.id.txtStartPrice)).setTextColor(textColor);

            if (findViewById(R.id.txtBankName) != null)
                ((TextView) findViewById(R.id.txtBankName)).setTextColor(textColor);

            if (findViewById(R.id.txtBankSelectionLabel) != null)
                ((TextView) findViewById(R.id.txtBankSelectionLabel)).setTextColor(textColor);

            if (findViewById(R.id.txtStartDate) != null)
                ((TextView) findViewById(R.id.txtStartDate)).setTextColor(textColor);

            if (findViewById(R.id.txtEndDateMonth) != null)
                ((TextView) findViewById(R.id.txtEndDateMonth)).setTextColor(textColor);

            if (findViewById(R.id.txtMonthlyCount) != null)
                ((TextView) findViewById(R.id.txtMonthlyCount)).setTextColor(textColor);

            if (findViewById(R.id.txtMonthlyCount) != null)
                ((TextView) findViewById(R.id.txtMonthlyCount)).setTextColor(textColor);

            if (findViewById(R.id.txtDailyCount) != null)
                ((TextView) findViewById(R.id.txtDailyCount)).setTextColor(textColor);

            if (findViewById(R.id.txtPhone) != null)
                ((TextView) findViewById(R.id.txtPhone)).setTextColor(textColor);

            // EditText extends TextView, so these calls work the same way as for the labels above;
            // only the text color changes, not the hint color.
            if (findViewById(R.id.edtStartDate) != null)
                ((EditText) findViewById(R.id.edtStartDate)).setTextColor(textColor);

            if (findViewById(R.id.edtEndDateMonth) != null)
                ((EditText) findViewById(R.id.edtEndDateMonth)).setTextColor(textColor);

            if (findViewById(R.id.edtMonthlyCount) != null)
                ((EditText) findViewById(R.id.edtMonthlyCount)).setTextColor(textColor);

            if (findViewById(R.id.edtDailyCount) != null)
                ((EditText) findViewById(R.id.edtDailyCount)).setTextColor(textColor);

            if (findViewById(R.id.txtTimer) != null)
                ((TextView) findViewById(R.id.txtTimer)).setTextColor(textColor);
        }

        // A non-empty config font is read as a path inside the app's assets; otherwise a bundled
        // fallback asset is used, so applyTypeface runs on every call of this method.
        if (CoreHillaSdkConfig.getFont(this) != null && !CoreHillaSdkConfig.getFont(this).isEmpty()) {

            Typeface typeface = Typeface.createFromAsset(getAssets(), CoreHillaSdkConfig.getFont(this));

            applyTypeface(typeface);

        } else {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/lornelix_font.ttf");
            applyTypeface(typeface);
        }


        // A size of 0 still takes this branch and produces square red and green shapes that
        // replace the button images; only a negative size leaves the images untouched.
        if (CoreHillaSdkConfig.getCurvedSize(this) >= 0) {
            //curved
            // Radius = size / (xdpi / 160). For example, size 32 on a 320 xdpi screen gives 32 /
            // 2.0 = 16 px, and on a 160 xdpi screen gives 32 px. The float result is rounded to an
            // int.
            int curveRadius = Math.round(CoreHillaSdkConfig.getCurvedSize(this) / (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));

            // These fills are fixed, so the config changes only the corner radius, not the button
            // colors.
            int redColor = Color.parseColor("#ef1401");
            int greenColor = Color.parseColor("#18900C");

            // One red instance is set on both imgBtnFailed and imgBtnPayment, and one green
            // instance on both imgBtnSuccess and imgBtnPhone.
            GradientDrawable redShape = new GradientDrawable();
            redShape.setColor(redColor);
            redShape.setCornerRadius(curveRadius);

            GradientDrawable greenShape = new GradientDrawable();
            greenShape.setColor(greenColor);
            greenShape.setCornerRadius(curveRadius);

            if (findViewById(R.id.imgBtnFailed) != null)
                ((ImageView) findViewById(R.id.imgBtnFailed)).setImageDrawable(redShape);

            if (findViewById(R.id.imgBtnPayment) != null)
                ((ImageView) findViewById(R.id.imgBtnPayment)).setImageDrawable(redShape);

            if (findViewById(R.id.imgBtnSuccess) != null)
                ((ImageView) findViewById(R.id.imgBtnSuccess)).setImageDrawable(greenShape);

            if (findViewById(R.id.imgBtnPhone) != null)
                ((ImageView) findViewById(R.id.imgBtnPhone)).setImageDrawable(greenShape);

        }

        // getBgSeekBar is a resource id passed to setBackgroundResource; 0 leaves rlSeekBarMain as
        // declared.
        if (CoreHillaSdkConfig.getBgSeekBar(this) > 0)
            if (findViewById(R.id.rlSeekBarMain) != null)
                findViewById(R.id.rlSeekBarMain).setBackgroundResource(CoreHillaSdkConfig.getBgSeekBar(this));


    }

    /**
     * Reveals and animates only views the current layout provides; with no llProgress, no
     * visibility changes, and the animation target comes from the cached field.
     */
    public void showProgress() {
        if (findViewById(R.id.imgProgress) != null)
            progressImage = findViewById(R.id.imgProgress);
        if (findViewById(R.id.llProgress) != null) {
            progressLayout = findViewById(R.id.llProgress);
            progressLayout.setVisibility(View.VISIBLE);
        }

        if (progressImage != null) {
            // Fades from 10% to full opacity over 1.5 s and repeats forever in the default restart
            // mode, so each cycle jumps back to 0.1 alpha; it runs until hideProgress calls
            // clearAnimation.
            final Animation in = new AlphaAnimation(0.1f, 1.0f);
            in.setRepeatCount(Animation.INFINITE);
            in.setDuration(1500);

            progressImage.startAnimation(in);
        }
    }

    /**
     * Stops the endless fade before hiding; GONE also removes the progress area from layout so the
     * other views close up. Views absent from the layout are skipped and the fields keep their old
     * values.
     */
    public void hideProgress() {
        if (findViewById(R.id.imgProgress) != null) {
            progressImage = findViewById(R.id.imgProgress);
            progressImage.clearAnimation();
        }
        if (findViewById(R.id.llProgress) != null) {
            progressLayout = findViewById(R.id.llProgress);
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Ends the screen with the FAILED, ERROR_MESSAGE and ERROR_TYPE extras that
     * coreGetPaymentResult hands to the host's failed().
     */
    public void finishWithError(String message, int errorType) {
        // The failure is signalled by FAILED=true, not by the result code; message and errorType
        // are passed through unchanged, and a null message is stored as a null extra.
        Intent intent = new Intent();
        intent.putExtra("FAILED", true);
        intent.putExtra("ERROR_MESSAGE", message);
        intent.putExtra("ERROR_TYPE", errorType);
        setResult(RESULT_OK, intent);
        // setResult must come before finish so the result is delivered when this activity ends.
        finish();
    }

    public void showToast(String message) {
        // Uses the short duration and this activity as context; like any Toast, it must be shown
        // from a thread with a Looper, normally the UI thread.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Declared final, so subclasses cannot change which views receive the font. Views are matched
     * by id in the current layout only, so calling this before setContentView, or after a layout
     * switch without calling it again, leaves new views on their default font.
     */
    public final void applyTypeface(Typeface typeface) {
        //Header
        if (findViewById(R.id.txtHeader1) != null)
            ((TextView) findViewById(R.id.txtHeader1)).setTypeface(typeface);

        if (findViewById(R.id.txtTerminalLabel) != null)
            ((TextView) findViewById(R.id.txtTerminalLabel)).setTypeface(typeface);

        if (findViewById(R.id.txtTerminalName) != null)
            ((TextView) findViewById(R.id.txtTerminalName)).setTypeface(typeface);

        if (findViewById(R.id.txtTerminalNumber) != null)
            ((TextView) findViewById(R.id.txtTerminalNumber)).setTypeface(typeface);

        if (findViewById(R.id.txtTerminalNumberLabel) != null)
            ((TextView) findViewById(R.id.txtTerminalNumberLabel)).setTypeface(typeface);

        //Header 2
        if (findViewById(R.id.txtHeader2) != null)
            ((TextView) findViewById(R.id.txtHeader2)).setTypeface(typeface);

        if (findViewById(R.id.txtPriceLabel) != null)
            ((TextView) findViewById(R.id.txtPriceLabel)).setTypeface(typeface);

        if (findViewById(R.id.txtPrice) != null)
            ((TextView) findViewById(R.id.txtPrice)).setTypeface(typeface);

        if (findViewById(R.id.txtTransactionLabel) != null)
            ((TextView) findViewById(R.id.txtTransactionLabel)).setTypeface(typeface);

        if (findViewById(R.id.txtTransaction) != null)
            ((TextView) findViewById(R.id.txtTransaction)).setTypeface(typeface);

        if (findViewById(R.id.txtBankPortNumber) != null)
            ((TextView) findViewById(R.id.txtBankPortNumber)).setTypeface(typeface);

        if (findViewById(R.id.txtBankPortNumberLabel) != null)
            ((TextView) findViewById(R.id.txtBankPortNumberLabel)).setTypeface(typeface);

        if (findViewById(R.id.txtHeader2Colon) != null)
            ((TextView) findViewById(R.id.txtHeader2Colon)).setTypeface(typeface);

        // txtAmount, txtToman and txtAmountColon get the font here but no color in
        // applyConfigStyle, so they keep the text color from the layout.
        if (findViewById(R.id.txtAmount) != null)
            ((TextView) findViewById(R.id.txtAmount)).setTypeface(typeface);

        if (findViewById(R.id.txtToman) != null)
            ((TextView) findViewById(R.id.txtToman)).setTypeface(typeface);

        if (findViewById(R.id.txtAmountColon) != null)
            ((TextView) findViewById(R.id.txtAmountColon)).setTypeface(typeface);

        if (findViewById(R.id.txtPriceLabel) != null)
            ((TextView) findViewById(R.id.txtPriceLabel)).setTypeface(typeface);

        if (findViewById(R.id.txtCardLabel) != null)
            ((TextView) findViewById(R.id.txtCardLabel)).setTypeface(typeface);

        if (findViewById(R.id.txtCard) != null)
            ((TextView) findViewById(R.id.txtCard)).setTypeface(typeface);

        if (findViewById(R.id.txtPricePostfix) != null)
            ((TextView) findViewById(R.id.txtPricePostfix)).setTypeface(typeface);

        if (findViewById(R.id.txtAppName) != null)
            ((TextView) findViewById(R.id.txtAppName)).setTypeface(typeface);

        if (findViewById(R.id.txtAppLabel) != null)
            ((TextView) findViewById(R.id.txtAppLabel)).setTypeface(typeface);


        //********progress static message
        if (findViewById(R.id.txtProgress) != null)
            ((TextView) findViewById(R.id.txtProgress)).setTypeface(typeface);


        // payman screens
        if (findViewById(R.id.txtSelectAccount) != null)
            ((TextView) findViewById(R.id.txtSelectAccount)).setTypeface(typeface);

        // txtVelriRa, like txtProgress above, receives only the font; applyConfigStyle's
        // text-color block does not include it.
        if (findViewById(R.id.txtVelriRa) != null)
            ((TextView) findViewById(R.id.txtVelriRa)).setTypeface(typeface);

        //Price Label
        if (findViewById(R.id.txtPriceLabel) != null)
            ((TextView) findViewById(R.id.txtPriceLabel)).setTypeface(typeface);

        //Price
        if (findViewById(R.id.txtEndPrice) != null)
            ((TextView) findViewById(R.id.txtEndPrice)).setTypeface(typeface);

        if (findViewById(R.id.txtStartPrice) != null)
            ((TextView) findViewById(R.id.txtStartPrice)).setTypeface(typeface);

        //Bank Name
        if (findViewById(R.id.txtBankName) != null)
            ((TextView) findViewById(R.id.txtBankName)).setTypeface(typeface);

        if (findViewById(R.id.txtBankSelectionLabel) != null)
            ((TextView) findViewById(R.id.txtBankSelectionLabel)).setTypeface(typeface);


        //Start Date
        if (findViewById(R.id.txtStartDate) != null)
            ((TextView) findViewById(R.id.txtStartDate)).setTypeface(typeface);

        //End Date Month
        if (findViewById(R.id.txtEndDateMonth) != null)
            ((TextView) findViewById(R.id.txtEndDateMonth)).setTypeface(typeface);

        //MOnthly Count
        if (findViewById(R.id.txtMonthlyCount) != null)
            ((TextView) findViewById(R.id.txtMonthlyCount)).setTypeface(typeface);

        if (findViewById(R.id.txtMonthlyCount) != null)
            ((TextView) findViewById(R.id.txtMonthlyCount)).setTypeface(typeface);

        if (findViewById(R.id.txtDailyCount) != null)
            ((TextView) findViewById(R.id.txtDailyCount)).setTypeface(typeface);

        //Phone
        if (findViewById(R.id.txtPhone) != null)
            ((TextView) findViewById(R.id.txtPhone)).setTypeface(typeface);

        //Buttons
        if (findViewById(R.id.txtBtnSuccess) != null)
            ((TextView) findViewById(R.id.txtBtnSuccess)).setTypeface(typeface);

        // Button labels are changed only here; the shapes behind them come from the curved-size
        // branch of applyConfigStyle.
        if (findViewById(R.id.txtBtnFailed) != null)
            ((TextView) findViewById(R.id.txtBtnFailed)).setTypeface(typeface);

        if (findViewById(R.id.txtBtnPhone) != null)
            ((TextView) findViewById(R.id.txtBtnPhone)).setTypeface(typeface);

        //Edit Text
        if (findViewById(R.id.edtStartDate) != null)
            ((EditText) findViewById(R.id.edtStartDate)).setTypeface(typeface);

        if (findViewById(R.id.edtEndDateMonth) != null)
            ((EditText) findViewById(R.id.edtEndDateMonth)).setTypeface(typeface);

        if (findViewById(R.id.edtMonthlyCount) != null)
            ((EditText) findViewById(R.id.edtMonthlyCount)).setTypeface(typeface);

        if (findViewById(R.id.edtDailyCount) != null)
            ((EditText) findViewById(R.id.edtDailyCount)).setTypeface(typeface);

        // edtPhone gets the font but, unlike the date and count fields, no color from
        // applyConfigStyle.
        if (findViewById(R.id.edtPhone) != null)
            ((EditText) findViewById(R.id.edtPhone)).setTypeface(typeface);

        // Success/Failed Header
        if (findViewById(R.id.txtFailedHeader) != null)
            ((TextView) findViewById(R.id.txtFailedHeader)).setTypeface(typeface);

        // edtCode and edtMobileNumber below are cast to TextView, which works for EditText views
        // because EditText is a subclass.
        if (findViewById(R.id.txtSuccessHeader) != null)
            ((TextView) findViewById(R.id.txtSuccessHeader)).setTypeface(typeface);

        //confirmation
        if (findViewById(R.id.edtCode) != null)
            ((TextView) findViewById(R.id.edtCode)).setTypeface(typeface);

        //confirmation
        if (findViewById(R.id.edtMobileNumber) != null)
            ((TextView) findViewById(R.id.edtMobileNumber)).setTypeface(typeface);


        // txtResend gets only the font, while txtTimer below is also recolored by
        // applyConfigStyle.
        if (findViewById(R.id.txtResend) != null)
            ((TextView) findViewById(R.id.txtResend)).setTypeface(typeface);

        if (findViewById(R.id.txtTimer) != null)
            ((TextView) findViewById(R.id.txtTimer)).setTypeface(typeface);

        // A new id that should follow the config needs an entry here for the font and, if it
        // should take the text color, one in applyConfigStyle's text-color block as well.
        if (findViewById(R.id.txtServiceInfo) != null)
            ((TextView) findViewById(R.id.txtServiceInfo)).setTypeface(typeface);

        if (findViewById(R.id.txtServiceInfo) != null)
            ((TextView) findViewById(R.id.txtServiceInfo)).setTypeface(typeface);


    }


}
