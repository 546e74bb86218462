package app.directdebit.model;

import app.payment.sdk.net.json.annotation.JsonField;

import ir.lornelix.core.publicmodel.CoreHillaVasReportModel;

/**
 * Filled only from JSON; unlike its siblings it has no Parcel support.
 */
public class CidAmountReportResult extends ApiResponse {
    @JsonField("result_report_cid_amount")
    public CoreHillaVasReportModel cidAmountReport;
}
