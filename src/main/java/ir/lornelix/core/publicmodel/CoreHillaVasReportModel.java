/*
 * Holds a Vas transfer report as a long count and a String total amount. Gson maps it from the
 * JSON keys "count_amount" and "total_amount", and it can be passed between Android components as
 * a Parcelable.
 */
package ir.lornelix.core.publicmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CoreHillaVasReportModel implements Parcelable {

    /**
     * Total Vas transfer Count
     */
    @SerializedName("count_amount")
    public long countAmount;

    /**
     * Total Amount Of Vas Transfer
     */
    @SerializedName("total_amount")
    public String totalAmount;

    public CoreHillaVasReportModel(long countAmount, String totalAmount) {
        this.countAmount = countAmount;
        this.totalAmount = totalAmount;
    }

    /**
     * Reads the long count first and then the amount string. This must match the order in
     * writeToParcel, or the string would be read from the bytes of the count.
     */
    public CoreHillaVasReportModel(Parcel in) {
        countAmount = in.readLong();
        totalAmount = in.readString();
    }

    public static final Creator<CoreHillaVasReportModel> CREATOR = new Creator<CoreHillaVasReportModel>() {
        @Override
        public CoreHillaVasReportModel createFromParcel(Parcel in) {
            return new CoreHillaVasReportModel(in);
        }

        @Override
        public CoreHillaVasReportModel[] newArray(int size) {
            return new CoreHillaVasReportModel[size];
        }
    };

    public long getCountAmount() {
        return countAmount;
    }

    public void setCountAmount(long countAmount) {
        this.countAmount = countAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order fixes the parcel layout: the count, then the amount string. Keep it in
        // step with the Parcel constructor.
        dest.writeLong(countAmount);
        dest.writeString(totalAmount);
    }

    @Override
    public String toString() {
        return "CoreHillaVasReportModel{" +
                "countAmount=" + countAmount +
                ", totalAmount='" + totalAmount + '\'' +
                '}';
    }
}
