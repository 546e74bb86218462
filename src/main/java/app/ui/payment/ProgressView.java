/*
 * Builds a full-screen progress overlay and returns it: a transparent RelativeLayout that fills
 * its parent and holds a vertical LinearLayout with the logo above a progress message. The column
 * has no RelativeLayout rules of its own, and only the overlay's CENTER gravity places it in the
 * middle. The class has no fields, and every view is created anew on each call.
 */
package app.ui.payment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sdk.core.SdkUtils;
import ir.lornelix.core.R;
import app.ui.helpers.LayoutHelper;

/** Builds the full-screen progress overlay: a centered logo with a progress text below it. */
public class ProgressView implements ViewProvider {
    @Override
    public View createView(Context context) {
        RelativeLayout progressLayout = new RelativeLayout(context);
        progressLayout.setId(R.id.progressLayout);
        // A transparent background lets whatever lies beneath the overlay stay visible while the
        // logo and text are shown.
        progressLayout.setBackgroundResource(R.color.transparent);
        // Gravity on a RelativeLayout positions children that carry no alignment rules. This is
        // why progressLl is centred even though its params add none.
        progressLayout.setGravity(Gravity.CENTER);
        progressLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout progressLl = new LinearLayout(context);
        progressLl.setId(R.id.llProgress);
        progressLl.setGravity(Gravity.CENTER);
        progressLl.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams progressLlParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressLl.setLayoutParams(progressLlParam);
        ImageView progressIm = new ImageView(context);
        progressIm.setId(R.id.imgProgress);
        progressIm.setImageResource(R.drawable.ic_logo);
        // The logo takes the fixed w_48 by h_48 size instead of wrapping its drawable, so the size
        // of the drawable does not change the column.
        LinearLayout.LayoutParams progressImlp = new LinearLayout.LayoutParams(LayoutHelper.getDimensionPixels(context, R.dimen.w_48), LayoutHelper.getDimensionPixels(context, R.dimen.h_48));
        progressIm.setLayoutParams(progressImlp);
        progressLl.addView(progressIm);
        TextView txtView = new TextView(context);
        txtView.setTextSize(SdkUtils.dimenToDp(context, R.dimen.progress_text));
        txtView.setId(R.id.txtProgress);
        // The text id txtProgress lets applyTypeface find this view and set its font.
        txtView.setText(R.string.progress);
        txtView.setTextColor(SdkUtils.getColorCompat(context,R.color.progress));
        LinearLayout.LayoutParams txtViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        txtView.setLayoutParams(txtViewLp);
        progressLl.addView(txtView);
        progressLayout.addView(progressLl);
        return progressLayout;
    }
}
