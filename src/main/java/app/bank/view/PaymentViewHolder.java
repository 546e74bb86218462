/*
 * Keeps references to a payment row's views, all looked up once in the constructor, which then
 * styles the text labels. The font is chosen from the configuration, or a bundled asset when none
 * is set, and handed to applyTypeface. A text color is applied only when the configuration holds a
 * positive color resource id. The two label views without fields are looked up by id on the row
 * view each time they are styled.
 */
package app.bank.view;

import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.lornelix.core.R;
import ir.lornelix.core.sdk.CoreHillaSdkConfig;

/**
 * Binds a payment row and applies the configured font to every label present in the layout, and
 * the configured text color to all but the payment button's label.
 */
public class PaymentViewHolder {

    public ImageView bankImage;
    public TextView bankName;
    public TextView priceLimit;
    public RelativeLayout paymentButton;
    public ImageView paymentImage;
    public RelativeLayout detailButton;

    public PaymentViewHolder(View view) {
        bankImage = view.findViewById(R.id.imgBank);
        bankName = view.findViewById(R.id.txtBankName);
        priceLimit = view.findViewById(R.id.txtPriceLimit);
        paymentButton = view.findViewById(R.id.btnPayment);
        paymentImage = view.findViewById(R.id.imgBtnPayment);
        // Any of these lookups can yield null when the layout lacks that id; only the text labels
        // are null-checked here, the button and image fields are left to callers.
        detailButton = view.findViewById(R.id.btnDetail);

        if (CoreHillaSdkConfig.getFont(view.getContext()) != null &&
                !CoreHillaSdkConfig.getFont(view.getContext()).isEmpty()) {
            Typeface t = Typeface.createFromAsset(view.getContext().getAssets(),
                    CoreHillaSdkConfig.getFont(view.getContext()));
            // applyTypeface reads bankName and priceLimit, so it must run after the lookups above;
            // being final, no subclass override can run in its place from this constructor.
            applyTypeface(t,view);
        } else {
            Typeface t = Typeface.createFromAsset(view.getContext().getAssets(),"fonts/lornelix_font.ttf");
            applyTypeface(t,view);
        }

        if (CoreHillaSdkConfig.getTextColor(view.getContext()) > 0) {
            int textColor;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textColor = view.getContext().getResources().getColor(CoreHillaSdkConfig.getTextColor(view.getContext()),
                        view.getContext().getTheme());
            } else {
                textColor = view.getContext().getResources().getColor(CoreHillaSdkConfig.getTextColor(view.getContext()));
            }
            if (bankName != null) {
                bankName.setTextColor(textColor);
            }
            if (priceLimit != null) {
                priceLimit.setTextColor(textColor);
            }
            // The view found by this id is cast to TextView, so a view of another type under that
            // id throws ClassCastException.
            if (view.findViewById(R.id.txtPriceLimitLabel) != null) {
                ((TextView)view.findViewById(R.id.txtPriceLimitLabel)).setTextColor(textColor);
            }
        }
    }

    public void setBankName(String name) {
        if (name != null && bankName != null) {
            bankName.setText(name);
        }
    }

    /**
     * v should be the row view this holder was built from: the two field labels come from
     * construction, while the other labels are found in v, so another view would split the styling
     * across two rows.
     */
    public final void applyTypeface(Typeface t,View v){
        if (bankName != null) {
            bankName.setTypeface(t);
        }
        if (priceLimit != null) {
            priceLimit.setTypeface(t);
        }
        if (v.findViewById(R.id.txtPayPayman) != null) {
            ((TextView)v.findViewById(R.id.txtPayPayman)).setTypeface(t);
        }
        if (v.findViewById(R.id.txtPriceLimitLabel) != null) {
            ((TextView)v.findViewById(R.id.txtPriceLimitLabel)).setTypeface(t);
        }
    }
}
