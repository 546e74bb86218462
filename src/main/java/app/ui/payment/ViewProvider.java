/*
 * Lets a screen's whole view be built in code from a Context.
 */
package app.ui.payment;

import android.content.Context;
import android.view.View;

/**
 * Builds a screen's content in code.
 */
public interface ViewProvider {

    View createView(Context context);
}
