/*
 * Builds the bank selection screen as a view tree in code and returns it. A bottom panel holds
 * five rows chained upward by RelativeLayout ABOVE rules: the price text rests on the panel's
 * bottom edge, the continue button sits above it, then the service-info row, the bank spinner row
 * and the bank-selection label on top. Each row is placed only by the id of the row beneath it, so
 * the ids and the ABOVE rules form one chain. RelativeLayout orders siblings by these rules, so
 * the order of the addView calls does not decide the stacking. The class has no fields, and every
 * widget made here is created anew on each call.
 */
package app.ui.payment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.sdk.core.SdkUtils;
import ir.lornelix.core.R;
import app.ui.helpers.LayoutHelper;

/** Builds the bank selection screen in code; the views are stacked upwards from the price at the bottom. */
public class BankSelectionView implements ViewProvider {
    @Override
    public View createView(Context context) {

        // rootRl is the view that is returned, and mainRl is added into it only after every row is
        // in place. getDimension returns pixels as a float and Math.round takes the nearest whole
        // pixel, so 300.6 becomes 301 before createBottomLayout gets it.
        RelativeLayout rootRl = SdkUtils.createMainLayout(context);
        RelativeLayout mainRl = SdkUtils.createBottomLayout(context, Math.round(context.getResources().getDimension(R.dimen.height_activity_add_payman)));

        // txtPrice is the base of the chain and gets no text here. Every row above it is placed
        // relative to it, so changing its m_32 bottom margin moves the whole stack.
        TextView txtPrice = new TextView(context);

        txtPrice.setId(R.id.txtPrice);
        // setTextSize(float) reads its argument as sp, so the value from dimenToDp is used as a
        // scaled text size. The same applies to every setTextSize call in these files.
        txtPrice.setTextSize(SdkUtils.dimenToDp(context, R.dimen.t_12));
        RelativeLayout.LayoutParams txtPriceParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtPriceParam.bottomMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_32);
        txtPriceParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        txtPriceParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        txtPrice.setLayoutParams(txtPriceParam);

        mainRl.addView(txtPrice);

        RelativeLayout RlBtn = new RelativeLayout(context);

        // btnVelriRa is also the anchor of the service-info row's ABOVE rule further down, and
        // the two must stay the same.
        RelativeLayout.LayoutParams btnParams = LayoutHelper.createRelativeParamsWithId(RlBtn, R.id.btnVelriRa,
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        btnParams.bottomMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_8);
        // This puts the button box directly over the price text with an m_8 gap. The rule only
        // resolves because txtPrice was given the txtPrice id above. Without a vertical anchor,
        // RelativeLayout would place the box at the top of the panel.
        btnParams.addRule(RelativeLayout.ABOVE, R.id.txtPrice);
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RlBtn.setLayoutParams(btnParams);

        ImageView imageView = new ImageView(context);

        imageView.setId(R.id.imgBtnFailed);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.bg_success);
        // The w_0 and h_0 sizes do not survive layout, because the four ALIGN rules below pin all
        // four edges to llVelriRa and RelativeLayout then measures the image exactly to that box.
        // For example, a 200 by 48 px content row gives a 200 by 48 px background. These rules
        // resolve only against a sibling, so llVelriRa must end up inside RlBtn, which the addView
        // into RlBtn below does.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutHelper.getDimensionPixels(context, R.dimen.w_0),
                LayoutHelper.getDimensionPixels(context, R.dimen.h_0));

        // the button background stretches over the bounds of the button content
        params.addRule(RelativeLayout.ALIGN_LEFT, R.id.llVelriRa);
        params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.llVelriRa);
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.llVelriRa);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.llVelriRa);

        LinearLayout LlAdd = LayoutHelper.attachImageView(imageView, params, RlBtn, imageView, context);
        // Keep this id: the background image's ALIGN rules above refer to llVelriRa.
        LlAdd.setId(R.id.llVelriRa);
        LlAdd.setGravity(Gravity.CENTER);
        // Horizontal padding of p_32 and vertical padding of p_6 make the content box larger than
        // the label. Because the background copies this box, the padding sets the visible size of
        // the button.
        LlAdd.setPadding(LayoutHelper.getDimensionPixels(context, R.dimen.p_32), LayoutHelper.getDimensionPixels(context, R.dimen.p_6),
                LayoutHelper.getDimensionPixels(context, R.dimen.p_32),LayoutHelper.getDimensionPixels(context, R.dimen.p_6));
        RelativeLayout.LayoutParams LlAddLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centres the content row inside RlBtn, which wraps its content, so the
        // box and the row line up.
        LlAddLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        LlAdd.setLayoutParams(LlAddLp);

        TextView txtAdd = new TextView(context);

        txtAdd.setId(R.id.txtVelriRa);
        txtAdd.setText(context.getResources().getString(R.string.task_continue));
        txtAdd.setTextColor(SdkUtils.getColorCompat(context, R.color.button_font));
        LayoutHelper.setTextSizeAndLayout(txtAdd, SdkUtils.dimenToDp(context, R.dimen.t_14), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LlAdd.addView(txtAdd);

        RlBtn.addView(LlAdd);

        mainRl.addView(RlBtn);

        // The label row spans the panel width between m_32 side margins and sits m_16 above the
        // spinner row. It is the top of the chain, and no rule in this method is anchored to it.
        RelativeLayout bankSelLabelRl = new RelativeLayout(context);
        bankSelLabelRl.setId(R.id.rlBankSelectionLabel);
        bankSelLabelRl.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams bankSelLabelLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bankSelLabelLp.leftMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_32);
        bankSelLabelLp.rightMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_32);
        bankSelLabelLp.bottomMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_16);
        bankSelLabelLp.addRule(RelativeLayout.ABOVE, R.id.rlBankSelection);
        bankSelLabelRl.setLayoutParams(bankSelLabelLp);

        TextView txtBankSel = new TextView(context);
        txtBankSel.setId(R.id.txtBankSelectionLabel);
        txtBankSel.setGravity(Gravity.RIGHT);
        txtBankSel.setText(context.getResources().getString(R.string.bank_selection));
        txtBankSel.setTextSize(SdkUtils.dimenToDp(context, R.dimen.t_12));
        RelativeLayout.LayoutParams txtBankSelLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtBankSelLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        txtBankSelLp.addRule(RelativeLayout.CENTER_VERTICAL);
        txtBankSelLp.addRule(RelativeLayout.LEFT_OF, R.id.imgBankSelectionLabel);
        txtBankSel.setLayoutParams(txtBankSelLp);
        bankSelLabelRl.addView(txtBankSel);

        ImageView imgBankSel = new ImageView(context);
        imgBankSel.setId(R.id.imgBankSelectionLabel);
        imgBankSel.setImageResource(R.drawable.ic_in_app_pay);
        // The icon starts GONE, so it takes no room in the label row, and the label text shows
        // alone against the right edge.
        imgBankSel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams imgBankSelLp = new RelativeLayout.LayoutParams(
                LayoutHelper.getDimensionPixels(context, R.dimen.w_24),
                LayoutHelper.getDimensionPixels(context, R.dimen.h_24));
        LayoutHelper.applyRules(imgBankSelLp, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL, imgBankSel, imgBankSelLp);
        bankSelLabelRl.addView(imgBankSel);
        mainRl.addView(bankSelLabelRl);

        RelativeLayout bankSelRl = new RelativeLayout(context);
        bankSelRl.setId(R.id.rlBankSelection);
        bankSelRl.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams bankSelRlLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bankSelRlLp.leftMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_32);
        bankSelRlLp.rightMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_32);
        bankSelRlLp.bottomMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_8);
        // The spinner row is anchored to the service-info row, not to the button. That makes the
        // service-info row the link between the button and the two bank rows.
        bankSelRlLp.addRule(RelativeLayout.ABOVE, R.id.rlServiceInfo);
        bankSelRl.setLayoutParams(bankSelRlLp);

        // MODE_DROPDOWN shows the choices as a drop-down below the spinner instead of in a dialog.
        // No adapter is set here, so the spinner has no items until one is attached.
        Spinner spnrBanks = new Spinner(context, Spinner.MODE_DROPDOWN);
        spnrBanks.setId(R.id.spBank);
        spnrBanks.setBackgroundResource(R.color.transparent);
        spnrBanks.setGravity(Gravity.CENTER);
        // The w_0 width is overridden: ALIGN_PARENT_LEFT together with LEFT_OF txtBankName pins
        // both edges, so the spinner fills the gap from the row's left edge to the bank-name text.
        // For example, a 300 px row with an 80 px name leaves about 220 px for the spinner.
        RelativeLayout.LayoutParams spnrBanksRlLp = new RelativeLayout.LayoutParams(LayoutHelper.getDimensionPixels(context, R.dimen.w_0), RelativeLayout.LayoutParams.WRAP_CONTENT);
        spnrBanksRlLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        spnrBanksRlLp.addRule(RelativeLayout.CENTER_VERTICAL);
        spnrBanksRlLp.addRule(RelativeLayout.LEFT_OF, R.id.txtBankName);
        spnrBanks.setLayoutParams(spnrBanksRlLp);
        bankSelRl.addView(spnrBanks);

        TextView txtBankName = new TextView(context);
        // The spinner's LEFT_OF rule depends on this id. If it changes, the spinner loses its
        // right edge.
        txtBankName.setId(R.id.txtBankName);
        txtBankName.setGravity(Gravity.RIGHT);
        txtBankName.setPadding(LayoutHelper.getDimensionPixels(context, R.dimen.p_4), LayoutHelper.getDimensionPixels(context, R.dimen.p_4),
                LayoutHelper.getDimensionPixels(context, R.dimen.p_4),LayoutHelper.getDimensionPixels(context, R.dimen.p_4));
        txtBankName.setText(context.getResources().getString(R.string.bank_name));
        txtBankName.setTextSize(SdkUtils.dimenToDp(context, R.dimen.t_12));
        RelativeLayout.LayoutParams txtBankNameLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The name text is pinned to the right edge and centred vertically, so it sets where the
        // spinner ends.
        txtBankNameLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        txtBankNameLp.addRule(RelativeLayout.CENTER_VERTICAL);
        txtBankName.setLayoutParams(txtBankNameLp);
        bankSelRl.addView(txtBankName);
        mainRl.addView(bankSelRl);

        // The service-info row wraps its content and sits m_8 above the button box. The spinner
        // row's ABOVE rule points at this id.
        RelativeLayout RlServiceInfo = new RelativeLayout(context);
        RlServiceInfo.setId(R.id.rlServiceInfo);
        RlServiceInfo.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams RlServiceInfoLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RlServiceInfoLp.leftMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_32);
        RlServiceInfoLp.rightMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_32);
        RlServiceInfoLp.bottomMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_8);
        RlServiceInfoLp.addRule(RelativeLayout.ABOVE, R.id.btnVelriRa);
        RlServiceInfo.setLayoutParams(RlServiceInfoLp);

        TextView txtDot = new TextView(context);
        txtDot.setId(R.id.txtDotServiceInfo);
        txtDot.setGravity(Gravity.RIGHT);
        // The dot and the service text share the refresh colour. The dot uses the larger t_24
        // size, so it stands out as a marker at the right edge of the row.
        txtDot.setText(context.getResources().getString(R.string.dot));
        txtDot.setTextColor(SdkUtils.getColorCompat(context,R.color.refresh));
        txtDot.setTextSize(SdkUtils.dimenToDp(context, R.dimen.t_24));
        RelativeLayout.LayoutParams txtDotLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtDotLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        txtDotLp.addRule(RelativeLayout.CENTER_VERTICAL);
        txtDot.setLayoutParams(txtDotLp);
        RlServiceInfo.addView(txtDot);

        TextView txtServiceInfo = new TextView(context);
        txtServiceInfo.setId(R.id.txtServiceInfo);
        txtServiceInfo.setGravity(Gravity.RIGHT);
        txtServiceInfo.setText(context.getResources().getString(R.string.service_info));
        txtServiceInfo.setTextColor(SdkUtils.getColorCompat(context,R.color.refresh));
        txtServiceInfo.setTextSize(SdkUtils.dimenToDp(context, R.dimen.t_12));
        RelativeLayout.LayoutParams txtServiceInfoLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // LEFT_OF the right-aligned dot, together with the m_4 right margin, keeps a small gap
        // between the text and the dot. The pair therefore reads from right to left.
        txtServiceInfoLp.addRule(RelativeLayout.LEFT_OF, R.id.txtDotServiceInfo);
        txtServiceInfoLp.addRule(RelativeLayout.CENTER_VERTICAL);
        txtServiceInfoLp.rightMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_4);
        txtServiceInfo.setLayoutParams(txtServiceInfoLp);
        RlServiceInfo.addView(txtServiceInfo);
        mainRl.addView(RlServiceInfo);


        // Adding mainRl last means the panel joins the root only once its whole row chain is
        // built.
        rootRl.addView(mainRl);

        return rootRl;
    }
}
