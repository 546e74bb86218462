/*
 * Builds the account selection screen and returns it: inside a bottom panel sized from
 * height_activity_directdebit, it places a title at the top right, a button along the bottom, and
 * a list box stretched between them. The list's height comes entirely from its BELOW and ABOVE
 * rules, so moving the title or the button changes how many rows fit. The button uses the same
 * pattern as the bank selection screen, with a background image pinned to the bounds of its
 * content row, here with bg_failed and the add_payman label. The list view gets no adapter here,
 * so it shows no accounts until one is attached.
 */
package app.ui.payment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sdk.core.SdkUtils;
import ir.lornelix.core.R;
import app.ui.helpers.LayoutHelper;

/** Builds the account selection screen in code: a title, the account list and an add button. */
public class SelectAccountView implements ViewProvider {
    @Override
    public View createView(Context context) {

        RelativeLayout rootRl = SdkUtils.createMainLayout(context);

        RelativeLayout mainRl = SdkUtils.createBottomLayout(context, Math.round(context.getResources().getDimension(R.dimen.height_activity_directdebit)));

        TextView textView = new TextView(context);

        textView.setPadding(LayoutHelper.getDimensionPixels(context, R.dimen.p_16), LayoutHelper.getDimensionPixels(context, R.dimen.p_16),
                LayoutHelper.getDimensionPixels(context, R.dimen.p_16),LayoutHelper.getDimensionPixels(context, R.dimen.p_16));

        // The list box's BELOW rule depends on this id, so the title must keep it.
        textView.setId(R.id.txtSelectAccount);
        textView.setText(R.string.select_account);
        LayoutHelper.setTextSizeWithRule(textView, SdkUtils.dimenToDp(context, R.dimen.t_16), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
        mainRl.addView(textView);

        RelativeLayout RlLst = new RelativeLayout(context);

        RlLst.setBackgroundResource(R.drawable.bg_list);

        // The h_0 height is overridden: BELOW the title and ABOVE the button pin both vertical
        // edges, so RelativeLayout sizes the box to the gap between them. For example, if the
        // title ends at 60 px and the button's top, less its m_16 top margin, is at 470 px, the
        // box is 410 px tall.
        RelativeLayout.LayoutParams lstRlLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutHelper.getDimensionPixels(context, R.dimen.h_0));
        lstRlLp.rightMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_16);
        lstRlLp.leftMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_16);

        lstRlLp.addRule(RelativeLayout.BELOW, R.id.txtSelectAccount);
        // btnVelriRa is the id passed with RlBtn to createRelativeParamsWithId below, and the
        // two must stay the same.
        lstRlLp.addRule(RelativeLayout.ABOVE, R.id.btnVelriRa);

        RlLst.setLayoutParams(lstRlLp);

        ListView paymanLst = new ListView(context);

        paymanLst.setPadding(LayoutHelper.getDimensionPixels(context, R.dimen.p_4), LayoutHelper.getDimensionPixels(context, R.dimen.p_4),
                LayoutHelper.getDimensionPixels(context, R.dimen.p_4),LayoutHelper.getDimensionPixels(context, R.dimen.p_4));

        paymanLst.setId(R.id.lstPayman);
        // The list fills the bg_list box, and its p_4 padding keeps the rows off the box edge.
        paymanLst.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        RlLst.addView(paymanLst);
        mainRl.addView(RlLst);

        RelativeLayout RlBtn = new RelativeLayout(context);

        RelativeLayout.LayoutParams btnParams = LayoutHelper.createRelativeParamsWithId(RlBtn, R.id.btnVelriRa,
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The top margin also spaces the list from the button, because the ABOVE rule subtracts
        // the anchor's top margin. The left margin takes effect because the button has no
        // horizontal rule and so starts at the panel's left edge.
        btnParams.topMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_16);
        btnParams.leftMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_16);
        btnParams.bottomMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_32);

        // Pinning the button to the bottom, with an m_32 margin, makes it the lower anchor for the
        // list box.
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RlBtn.setLayoutParams(btnParams);

        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.imgBtnPayment);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.bg_failed);
        // As on the bank selection screen, the w_0 and h_0 sizes are overridden by the four ALIGN
        // rules. The bg_failed image is measured exactly to the llVelriRa content box inside
        // RlBtn.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutHelper.getDimensionPixels(context, R.dimen.w_0),
                LayoutHelper.getDimensionPixels(context, R.dimen.h_0));

        // the button background stretches over the bounds of the button content
        params.addRule(RelativeLayout.ALIGN_LEFT, R.id.llVelriRa);
        params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.llVelriRa);
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.llVelriRa);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.llVelriRa);

        LinearLayout LlAdd = LayoutHelper.attachImageView(imageView,params,RlBtn,imageView,context);
        // The p_32 and p_6 padding sets the visible size of the button, since the background
        // copies the padded content box.
        LlAdd.setPadding(LayoutHelper.getDimensionPixels(context, R.dimen.p_32), LayoutHelper.getDimensionPixels(context, R.dimen.p_6),
                LayoutHelper.getDimensionPixels(context, R.dimen.p_32),LayoutHelper.getDimensionPixels(context, R.dimen.p_6));
        // Keep this id: the background image's ALIGN rules name llVelriRa and lose their anchor
        // if it changes.
        LlAdd.setId(R.id.llVelriRa);
        LlAdd.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams LlAddLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LlAddLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        LlAdd.setLayoutParams(LlAddLp);

        TextView txtAdd = new TextView(context);

        txtAdd.setId(R.id.txtVelriRa);
        txtAdd.setText(R.string.add_payman);
        txtAdd.setTextColor(SdkUtils.getColorCompat(context,R.color.button_font));
        LayoutHelper.setTextSizeAndLayout(txtAdd,SdkUtils.dimenToDp(context, R.dimen.t_14),LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        LlAdd.addView(txtAdd);

        RlBtn.addView(LlAdd);

        mainRl.addView(RlBtn);

        rootRl.addView(mainRl);

        return rootRl;
    }
}
