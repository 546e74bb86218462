/*
 * Builds the phone registration screen entirely in code, returning a new view tree on each call to
 * createView. The root from SdkUtils.createMainLayout holds a fixed-height bottom panel, and that
 * panel's children are stacked bottom-up by RelativeLayout rules: the button strip is pinned to
 * the panel's bottom, the phone block sits above it, the app name row above that, and the logo
 * above the name row. The class has no fields and createView keeps no references, so the resource
 * ids set on most views are the only handle to them once it returns.
 */
package app.ui.payment;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sdk.core.SdkUtils;
import app.ui.helpers.LayoutHelper;
import ir.lornelix.core.R;
import ir.lornelix.core.layout.costum.OtpView;

public class PhoneRegisterLayout implements ViewProvider {


    @Override
    public View createView(Context context) {
        // This is the root that the method returns; parentRL is the only child this method adds to
        // it.
        RelativeLayout wholeRelativeLayout = SdkUtils.createMainLayout(context);

        // getDimension yields pixels as a float, and rounding gives the int panel height, so 287.5
        // becomes 288.
        int heightMenu = Math.round(context.getResources().getDimension(R.dimen.height_activity_phone_register));
        RelativeLayout parentRL = SdkUtils.createBottomLayout(context, heightMenu);

        LinearLayout appNameLayout = new LinearLayout(context);
        appNameLayout.setId(R.id.llAppName);
        appNameLayout.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // Anchoring to rlPhone puts the name row directly above the phone block. RelativeLayout
        // resolves the rule at layout time, so it works even though rlPhone is created and added
        // later.
        params.addRule(RelativeLayout.ABOVE, R.id.rlPhone);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Equal margins on all four sides keep the row apart from the logo above and the phone
        // block below.
        params.setMargins(LayoutHelper.getDimensionPixels(context, R.dimen.m_16),
                LayoutHelper.getDimensionPixels(context, R.dimen.m_16),
                LayoutHelper.getDimensionPixels(context, R.dimen.m_16),
                LayoutHelper.getDimensionPixels(context, R.dimen.m_16));

        appNameLayout.setLayoutParams(params);

        // No text is set here, so the name view stays empty until something finds it by id and
        // fills it.
        TextView txtAppName = new TextView(context);
        txtAppName.setId(R.id.txtAppName);
        txtAppName.setTextColor(SdkUtils.getColorCompat(context, R.color.text_font));
        txtAppName.setTextSize(SdkUtils.dimenToDp(context, R.dimen.t_14));
        RelativeLayout.LayoutParams paramText = new RelativeLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT);
        txtAppName.setLayoutParams(paramText);

        appNameLayout.addView(txtAppName);

        TextView txtAppLabel = new TextView(context);
        txtAppLabel.setId(R.id.txtAppLabel);
        txtAppLabel.setPadding(LayoutHelper.getDimensionPixels(context, R.dimen.p_4), 0, 0, 0);
        txtAppLabel.setText(R.string.app_label);
        txtAppLabel.setTextColor(SdkUtils.getColorCompat(context, R.color.text_font));
        txtAppLabel.setTextSize(SdkUtils.dimenToDp(context, R.dimen.t_14));
        // GONE rather than INVISIBLE means the label takes no width, so the centred row holds only
        // the name until the label is shown.
        txtAppLabel.setVisibility(View.GONE);

        RelativeLayout.LayoutParams paramLabel = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        txtAppLabel.setLayoutParams(paramLabel);
        appNameLayout.addView(txtAppLabel);

        parentRL.addView(appNameLayout);

        RelativeLayout rlLogo = new RelativeLayout(context);
        rlLogo.setGravity(Gravity.CENTER);
        params = new RelativeLayout.LayoutParams(LayoutHelper.getDimensionPixels(context, R.dimen.h_94),
                LayoutHelper.getDimensionPixels(context, R.dimen.w_100));
        // Stacking above the name row makes this logo container the top of the bottom-up chain.
        params.addRule(RelativeLayout.ABOVE, R.id.llAppName);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlLogo.setLayoutParams(params);

        ImageView imgAppLogo = new ImageView(context);
        imgAppLogo.setId(R.id.imgAppLogo);
        imgAppLogo.setImageResource(R.drawable.ic_certificate);

        RelativeLayout.LayoutParams paramsLogo = new RelativeLayout.LayoutParams(
                LayoutHelper.getDimensionPixels(context, R.dimen.w_78),
                LayoutHelper.getDimensionPixels(context, R.dimen.h_78));
        imgAppLogo.setLayoutParams(paramsLogo);

        rlLogo.addView(imgAppLogo);

        // This second image goes inside the logo container next to the certificate image and is
        // sized by the 48 dimensions.
        ImageView imgLogo = new ImageView(context);
        imgLogo.setId(R.id.imgSdkLogo);
        imgLogo.setImageResource(R.drawable.ic_logo);

        int width = LayoutHelper.getDimensionPixels(context, R.dimen.w_48);
        int height = LayoutHelper.getDimensionPixels(context, R.dimen.h_48);
        params = new RelativeLayout.LayoutParams(width, height);

        // The parent-right and parent-bottom constants are handed to LayoutHelper with imgLogo and
        // its params before imgLogo is added to rlLogo.
        LayoutHelper.applyRules(params, RelativeLayout.ALIGN_PARENT_RIGHT,
                RelativeLayout.ALIGN_PARENT_BOTTOM, imgLogo, params);
        rlLogo.addView(imgLogo);
        parentRL.addView(rlLogo);


        RelativeLayout rlPhone = new RelativeLayout(context);
        // The helper receives R.id.rlPhone, which the name row's ABOVE rule refers to.
        params = LayoutHelper.createRelativeParamsWithId(rlPhone, R.id.rlPhone, MATCH_PARENT, WRAP_CONTENT);
        // Placing the phone block above rlTop ties it to the strip that is pinned to the panel
        // bottom.
        params.addRule(RelativeLayout.ABOVE, R.id.rlTop);
        rlPhone.setLayoutParams(params);

        ImageView imgPhone = new ImageView(context);
        imgPhone.setId(R.id.imgPhone);
        // FIT_XY stretches the background to the full width and the 120 height without keeping its
        // aspect ratio.
        imgPhone.setScaleType(ImageView.ScaleType.FIT_XY);
        imgPhone.setImageResource(R.drawable.bg_price);
        height = LayoutHelper.getDimensionPixels(context, R.dimen.h_120);
        params = new RelativeLayout.LayoutParams(MATCH_PARENT, height);

        // The returned LinearLayout becomes the vertical column for the prompt, the code field,
        // the number field and the resend row, and it is added to rlPhone at the end of this
        // block.
        LinearLayout llImgPhone = LayoutHelper.attachImageView(imgPhone, params, rlPhone, imgPhone, context);
        llImgPhone.setGravity(Gravity.CENTER);
        llImgPhone.setOrientation(LinearLayout.VERTICAL);
        params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        // The column is centred in rlPhone, so its content sits over the background image.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        llImgPhone.setLayoutParams(params);

        TextView txtPhone = new TextView(context);
        txtPhone.setId(R.id.txtPhone);
        int phonePadding = LayoutHelper.getDimensionPixels(context, R.dimen.p_4);
        txtPhone.setPadding(phonePadding, phonePadding, phonePadding, phonePadding);
        txtPhone.setText(R.string.add_code);
        txtPhone.setTextColor(SdkUtils.getColorCompat(context, R.color.price_font));
        LinearLayout.LayoutParams paramsPhone = LayoutHelper.createTextLayoutParams(txtPhone, SdkUtils.dimenToDp(context, R.dimen.t_19), WRAP_CONTENT, WRAP_CONTENT);
        paramsPhone.leftMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_8);
        txtPhone.setLayoutParams(paramsPhone);
        llImgPhone.addView(txtPhone);

        RelativeLayout rlEditText = new RelativeLayout(context);
        rlEditText.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

        // The OtpView is configured only through the EditText API from here on.
        EditText edtCode = new OtpView(context);
        edtCode.setId(R.id.edtCode);
        edtCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edtCode.setCursorVisible(false);
        // The key listener accepts only the ten digits, and setRawInputType on the next line asks
        // for a numeric keyboard without replacing that listener.
        edtCode.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        edtCode.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        edtCode.setLines(1);
        // At most four characters are kept, so pasting 123456 leaves 1234.
        edtCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        edtCode.setTextIsSelectable(false);
        edtCode.setTextSize(SdkUtils.dimenToDp(context, R.dimen.t_20));

        params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        // Margins of 128 on each side make the code field narrower than the number field, which
        // uses 64.
        params.leftMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_128);
        params.rightMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_128);
        edtCode.setLayoutParams(params);

        // The code field goes straight into the column, while the number field is wrapped in
        // rlEditText.
        llImgPhone.addView(edtCode);

        EditText edtMobileNumber = new EditText(context);
        edtMobileNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edtMobileNumber.setId(R.id.edtMobileNumber);
        edtMobileNumber.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        edtMobileNumber.setBackgroundResource(R.drawable.bg_edit_text);
        edtMobileNumber.setGravity(Gravity.CENTER);
        edtMobileNumber.setHint(R.string.prefix_phone);
        edtMobileNumber.setLines(1);
        // Input is capped at eleven characters, so a twelfth typed digit is dropped.
        edtMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        edtMobileNumber.setMaxLines(1);
        edtMobileNumber.setPadding(LayoutHelper.getDimensionPixels(context, R.dimen.p_4), LayoutHelper.getDimensionPixels(context, R.dimen.p_4),
                LayoutHelper.getDimensionPixels(context, R.dimen.p_4), LayoutHelper.getDimensionPixels(context, R.dimen.p_4));

        params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        params.leftMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_64);
        params.rightMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_64);
        edtMobileNumber.setLayoutParams(params);
        rlEditText.addView(edtMobileNumber);

        llImgPhone.addView(rlEditText);

        // This horizontal row sets the resend text and the timer side by side, centred, as the
        // last item in the column.
        LinearLayout llResendBtn = new LinearLayout(context);
        llResendBtn.setId(R.id.llResendCode);
        llResendBtn.setGravity(Gravity.CENTER);
        llResendBtn.setOrientation(LinearLayout.HORIZONTAL);
        llResendBtn.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));

        TextView txtResend = new TextView(context);
        txtResend.setVisibility(View.VISIBLE);
        txtResend.setId(R.id.txtResend);
        txtResend.setPaddingRelative(LayoutHelper.getDimensionPixels(context, R.dimen.p_4), LayoutHelper.getDimensionPixels(context, R.dimen.p_4),
                LayoutHelper.getDimensionPixels(context, R.dimen.p_4), LayoutHelper.getDimensionPixels(context, R.dimen.p_4));
        txtResend.setText(R.string.resend_code);
        txtResend.setTextColor(SdkUtils.getColorCompat(context, R.color.refresh));
        LayoutHelper.setTextSizeAndLayout(txtResend, SdkUtils.dimenToDp(context, R.dimen.t_14), WRAP_CONTENT, WRAP_CONTENT);
        llResendBtn.addView(txtResend);

        // The timer gets no text here and stays empty until it is updated through its id.
        TextView txtTimer = new TextView(context);
        txtTimer.setId(R.id.txtTimer);
        txtTimer.setPaddingRelative(LayoutHelper.getDimensionPixels(context, R.dimen.p_4), LayoutHelper.getDimensionPixels(context, R.dimen.p_4),
                LayoutHelper.getDimensionPixels(context, R.dimen.p_4), LayoutHelper.getDimensionPixels(context, R.dimen.p_4));
        txtTimer.setTextColor(SdkUtils.getColorCompat(context, R.color.price_font));
        LinearLayout.LayoutParams paramsTimer = LayoutHelper.createTextLayoutParams(txtTimer, SdkUtils.dimenToDp(context, R.dimen.t_14), WRAP_CONTENT, WRAP_CONTENT);
        paramsTimer.rightMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_8);

        txtTimer.setLayoutParams(paramsTimer);
        llResendBtn.addView(txtTimer);

        llImgPhone.addView(llResendBtn);
        rlPhone.addView(llImgPhone);
        parentRL.addView(rlPhone);

        RelativeLayout rlTop = new RelativeLayout(context);
        // The top and bottom padding give the button space inside the bottom strip.
        rlTop.setPadding(0, LayoutHelper.getDimensionPixels(context, R.dimen.p_32), 0, LayoutHelper.getDimensionPixels(context, R.dimen.p_24));
        rlTop.setId(R.id.rlTop);
        rlTop.setBackgroundResource(R.color.portal_selection);

        params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        // Pinning to the parent bottom anchors the whole stack; every other block is positioned
        // relative to this one, directly or through another block.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlTop.setLayoutParams(params);

        RelativeLayout rlPhoneBtn = new RelativeLayout(context);
        params = LayoutHelper.createRelativeParamsWithId(rlPhoneBtn, R.id.rlPhoneBtn, MATCH_PARENT, WRAP_CONTENT);
        params.leftMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_24);
        params.rightMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_24);
        params.topMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_8);
        rlPhoneBtn.setLayoutParams(params);

        ImageView imgBtnPhone = new ImageView(context);
        imgBtnPhone.setId(R.id.imgBtnPhone);
        imgBtnPhone.setScaleType(ImageView.ScaleType.FIT_XY);
        imgBtnPhone.setImageResource(R.drawable.bg_success);
        // The four ALIGN rules fix both edges on each axis to llBtnPhone. RelativeLayout then
        // sizes the image to that box, whatever the w_0 and h_0 values are, so the background
        // always matches the button content.
        params = new RelativeLayout.LayoutParams(LayoutHelper.getDimensionPixels(context, R.dimen.w_0),
                LayoutHelper.getDimensionPixels(context, R.dimen.h_0));
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.llBtnPhone);
        params.addRule(RelativeLayout.ALIGN_LEFT, R.id.llBtnPhone);
        params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.llBtnPhone);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.llBtnPhone);

        LinearLayout llImgBtnPhone = LayoutHelper.attachImageView(imgBtnPhone, params, rlPhoneBtn, imgBtnPhone, context);
        // The id is set after the rules that name it, which works because the rules are resolved
        // only at layout time.
        llImgBtnPhone.setId(R.id.llBtnPhone);
        llImgBtnPhone.setGravity(Gravity.CENTER);

        // Centres the button content over its background.
        params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        llImgBtnPhone.setLayoutParams(params);

        TextView txtBtnPhone = new TextView(context);
        txtBtnPhone.setId(R.id.txtBtnPhone);
        int buttonPadding = LayoutHelper.getDimensionPixels(context, R.dimen.p_4);
        txtBtnPhone.setPaddingRelative(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        txtBtnPhone.setTextSize(SdkUtils.dimenToDp(context, R.dimen.t_19));
        txtBtnPhone.setTextColor(SdkUtils.getColorCompat(context, R.color.button_font));
        txtBtnPhone.setText(R.string.next_step);
        // Wrap-content lets the button width follow the label, and the parent's centre gravity
        // keeps it in the middle.
        txtBtnPhone.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        llImgBtnPhone.addView(txtBtnPhone);

        rlPhoneBtn.addView(llImgBtnPhone);
        rlTop.addView(rlPhoneBtn);
        parentRL.addView(rlTop);

        wholeRelativeLayout.addView(parentRL);

        // The finished tree is returned unattached, and the caller places it.
        return wholeRelativeLayout;
    }
}
