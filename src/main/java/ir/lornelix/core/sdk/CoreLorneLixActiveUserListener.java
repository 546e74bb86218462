/*
 * Callback whose two methods split the active-user check into a result or a failure.
 */
package ir.lornelix.core.sdk;

/**
 * Gets the VAS user state (0, 1 or 2) on success, or a message and errorId on failure.
 */
public interface CoreLorneLixActiveUserListener {

    void onResult(int userState);

    void onFailed(String message, int errorId);
}
