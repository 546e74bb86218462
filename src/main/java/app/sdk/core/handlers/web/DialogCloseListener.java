package app.sdk.core.handlers.web;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes the certificate dialog.
 */
public class DialogCloseListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;

    public DialogCloseListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
