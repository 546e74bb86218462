package app.directdebit.model;

import com.google.gson.annotations.SerializedName;

import ir.lornelix.core.publicmodel.CoreHillaVasReportModel;

/**
 * Filled only from JSON; unlike its siblings it has no Parcel constructor or CREATOR.
 */
public class CidAmountReportResult extends ApiResponse {
    @SerializedName("result_report_cid_amount")
    public CoreHillaVasReportModel cidAmountReport;
}
