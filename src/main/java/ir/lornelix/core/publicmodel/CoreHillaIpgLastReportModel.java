/*
 * Holds one row of a transaction report: the ids and amount as strings and the date as a long.
 * Gson fills it from JSON, and it passes between components as a Parcelable. Its only constructor
 * reads a Parcel. writeToParcel and that constructor share the field order transactionId, orderId,
 * amount, date.
 */
package ir.lornelix.core.publicmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One paid transaction of the report list.
 */
public class CoreHillaIpgLastReportModel implements Parcelable {

    @SerializedName("transaction_id")
    public String transactionId;

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("amount")
    public String amount;

    /**
     * The date comes from a JSON number into a long and is carried unchanged; nothing here
     * converts or formats it.
     */
    @SerializedName("date")
    public long date;

    /**
     * The values must be read back one by one in the order writeToParcel wrote them. date is last,
     * read with readLong to match writeLong.
     */
    public CoreHillaIpgLastReportModel(Parcel in) {
        transactionId = in.readString();
        orderId = in.readString();
        amount = in.readString();
        date = in.readLong();
    }

    public static final Creator<CoreHillaIpgLastReportModel> CREATOR = new Creator<CoreHillaIpgLastReportModel>() {
        @Override
        public CoreHillaIpgLastReportModel createFromParcel(Parcel in) {
            return new CoreHillaIpgLastReportModel(in);
        }

        @Override
        public CoreHillaIpgLastReportModel[] newArray(int size) {
            return new CoreHillaIpgLastReportModel[size];
        }
    };

    public String getTransactionId() {
        return transactionId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }

    public long getDate() {
        return date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionId);
        dest.writeString(orderId);
        dest.writeString(amount);
        dest.writeLong(date);
    }

    @Override
    public String toString() {
        return "CoreHillaIpgLastReportModel{" +
                "transactionId='" + transactionId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", amount='" + amount + '\'' +
                ", date=" + date +
                '}';
    }
}
