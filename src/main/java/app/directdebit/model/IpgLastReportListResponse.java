/*
 * Holds the list result of report_cid_amount_last, which Gson takes from
 * result_report_cid_amount_last, alongside the ApiResponse status. Parceling writes the status and
 * then the typed list. The Parcel constructor rebuilds the base part first and then recreates each
 * report through CoreHillaIpgLastReportModel.CREATOR.
 */
package app.directdebit.model;

import android.os.Parcel;

import ir.lornelix.core.publicmodel.CoreHillaIpgLastReportModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * API report_cid_amount_last response
 */
public class IpgLastReportListResponse extends ApiResponse {

    @SerializedName("result_report_cid_amount_last")
    public List<CoreHillaIpgLastReportModel> lastReportList;

    public IpgLastReportListResponse(Parcel in) {
        super(in);
        // Each element is built by its type's CREATOR, so that type's own write and read order
        // decides whether entries survive the round trip. For example, two reports are written as
        // a count of 2 followed by both reports.
        lastReportList = in.createTypedArrayList(CoreHillaIpgLastReportModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(super.status, flags);
        dest.writeTypedList(lastReportList);
    }

    public static final Creator<IpgLastReportListResponse> CREATOR = new Creator<IpgLastReportListResponse>() {
        @Override
        public IpgLastReportListResponse createFromParcel(Parcel in) {
            return new IpgLastReportListResponse(in);
        }

        @Override
        public IpgLastReportListResponse[] newArray(int size) {
            return new IpgLastReportListResponse[size];
        }
    };
}
