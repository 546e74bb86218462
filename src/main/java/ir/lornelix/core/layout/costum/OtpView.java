/*
 * An EditText subclass that adds no behaviour and only passes the context to EditText.
 */
package ir.lornelix.core.layout.costum;

import android.content.Context;
import android.widget.EditText;

/**
 * The field the user types the one-time code in.
 */
public class OtpView extends EditText {

    public OtpView(Context context) {
        super(context);
    }
}
