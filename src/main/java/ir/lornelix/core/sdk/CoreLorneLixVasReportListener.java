/*
 * Callback for the VAS report; both methods must be implemented, as the interface has no defaults.
 */
package ir.lornelix.core.sdk;

import ir.lornelix.core.publicmodel.CoreHillaVasReportModel;

/**
 * Gets the report on success, or a message and errorId on failure.
 */
public interface CoreLorneLixVasReportListener {

    void onResult(CoreHillaVasReportModel coreHillaVasReportModel);

    void onFailed(String message, int errorId);
}
