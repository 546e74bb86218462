/*
 * Static, stateless helpers that shorten view setup code. They convert dimension resources to
 * whole pixels, pair a text size with new layout params, add views and rules to relative layouts,
 * join strings around a separator and append request parameter pairs to a list. Several of them
 * both change a passed view and return a fresh object that the caller must attach itself.
 */
package app.ui.helpers;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.http.model.RequestParam;

import ir.lornelix.core.activities.failedresult.FailedResultActivity;
import ir.lornelix.core.activities.selectionportal.SelectionActivity;
import ir.lornelix.core.activities.successresult.SuccessResultActivity;

import java.util.List;

public class LayoutHelper {
    /**
     * getDimension already returns pixels for the current display, and Math.round turns 10.5 into
     * 11 and 10.4 into 10.
     */
    public static int getDimensionPixels(Context c, int resId) {
        return Math.round(c.getResources().getDimension(resId));
    }
    /**
     * These activity overloads behave like the Context version and are picked at compile time by
     * the argument type.
     */
    public static int getDimensionPixels(FailedResultActivity activity, int resId) {
        return Math.round(activity.getResources().getDimension(resId));
    }

    public static int getDimensionPixels(SelectionActivity activity, int resId) {
        return Math.round(activity.getResources().getDimension(resId));
    }
    public static int getDimensionPixels(SuccessResultActivity activity, int resId) {
        return Math.round(activity.getResources().getDimension(resId));
    }
    /**
     * The text size is applied to tv at once, but the returned params are not attached; the caller
     * must set them.
     */
    public static LinearLayout.LayoutParams createTextLayoutParams(TextView tv, float textSize,
                                                                   int w, int h) {
        tv.setTextSize(textSize);
        return new LinearLayout.LayoutParams(w, h);
    }
    /**
     * imageView receives params, but view is the one added to relativeLayout, and the returned
     * LinearLayout is new, empty and not in any hierarchy.
     */
    public static LinearLayout attachImageView(ImageView imageView, RelativeLayout.LayoutParams params,
                                               RelativeLayout relativeLayout, ImageView view,
                                               Context context){
        imageView.setLayoutParams(params);

        relativeLayout.addView(view);
        return new LinearLayout(context);
    }
    /**
     * The id goes to relativeLayout itself, not to the returned params, which are left detached.
     */
    public static RelativeLayout.LayoutParams createRelativeParamsWithId(RelativeLayout relativeLayout,
                                                                         int id, int w, int h){
        relativeLayout.setId(id);
        return new RelativeLayout.LayoutParams(w, h);
    }
    /**
     * appendSeparated(sb, "a", '=', "b") appends a=b to sb and returns the same builder, so calls
     * can chain.
     */
    public static StringBuilder appendSeparated(
            StringBuilder sb, String leftText, char c, String key) {
        return sb.append(leftText).append(c).append(key);
    }
    /**
     * addRule(int) adds a verb with no anchor view, so rule1 and rule2 are rule verbs rather than
     * view ids.
     */
    public static void applyRules(RelativeLayout.LayoutParams params, int rule1, int rule2,
                                  ImageView imageView, RelativeLayout.LayoutParams imageParams) {

        params.addRule(rule1);
        params.addRule(rule2);
        imageView.setLayoutParams(imageParams);
    }
    public static void setTextSizeAndLayout(TextView tv, float textSize, int w, int h){
        tv.setTextSize(textSize);
        tv.setLayoutParams(new LinearLayout.LayoutParams(w, h));
    }
    /**
     * rule is used as a rule verb, and these params replace any the view already had.
     */
    public static void setTextSizeWithRule(TextView tv, float textSize, int w, int h, int rule) {
        tv.setTextSize(textSize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        params.addRule(rule);
        tv.setLayoutParams(params);
    }
    /**
     * Adds exactly two entries, label1's pair first; the raw List does not check element
     * types.
     */
    public static void addLabelValuePairs(
            String label1, String value1,
            List list, String label2, String value2) {
        list.add(new RequestParam(label1, value1));
        list.add(new RequestParam(label2, value2));
    }

}
