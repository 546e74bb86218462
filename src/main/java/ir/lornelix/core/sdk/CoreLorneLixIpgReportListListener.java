/*
 * Receives either a list of CoreHillaIpgLastReportModel results or a failure message with an error
 * id.
 */
package ir.lornelix.core.sdk;

import ir.lornelix.core.publicmodel.CoreHillaIpgLastReportModel;

import java.util.List;

public interface CoreLorneLixIpgReportListListener {

    void onResult(List<CoreHillaIpgLastReportModel> list);

    void onFailed(String message, int errorId);
}
