/*
 * Binds a bank row's image and name views and styles the name label once, in the constructor: the
 * configured font asset or, failing that, a bundled font, plus the configured text color when one
 * is set. setBankName only changes the label's text afterwards.
 */
package app.bank.view;

import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.lornelix.core.R;
import ir.lornelix.core.sdk.CoreHillaSdkConfig;

public class BankViewHolder {

    public ImageView bankImage;
    public TextView bankName;

    public BankViewHolder(View view) {
        bankImage = view.findViewById(R.id.imgBank);
        bankName = view.findViewById(R.id.txtBankName);

        // A null or empty configured font path falls through to the bundled font asset.
        if (CoreHillaSdkConfig.getFont(view.getContext()) != null &&
                !CoreHillaSdkConfig.getFont(view.getContext()).isEmpty()) {
            Typeface t =
                    Typeface.createFromAsset(view.getContext().getAssets(), CoreHillaSdkConfig.getFont(view.getContext()));
            if (bankName != null) {
                bankName.setTypeface(t);
            }
        } else {
            Typeface t =
                    Typeface.createFromAsset(view.getContext().getAssets(), "fonts/lornelix_font.ttf");
            if (bankName != null) {
                bankName.setTypeface(t);
            }
        }

        // The configured color is used as a color resource id, and only positive values are
        // applied; zero or below leaves the layout's own color.
        if (CoreHillaSdkConfig.getTextColor(view.getContext()) > 0) {
            int textColor;
            // From API 23 the color is resolved against the context's theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textColor =
                        view.getContext().getResources().getColor(CoreHillaSdkConfig.getTextColor(view.getContext()), view.getContext().getTheme());
            } else {
                textColor = view.getContext().getResources().getColor(CoreHillaSdkConfig.getTextColor(view.getContext()));
            }
            if (bankName != null) {
                bankName.setTextColor(textColor);
            }
        }
    }

    public void setBankName(String name) {
        // A null name leaves the previous text in place.
        if (name != null && bankName != null) {
            bankName.setText(name);
        }
    }
}
