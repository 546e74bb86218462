/*
 * Groups an order id, a transaction id and an rrn as strings for Gson JSON mapping and Android
 * parceling. The three-argument constructor sets the fields directly. The Parcel constructor, used
 * by CREATOR, reads them in the order writeToParcel writes them.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderTransactionInfo implements Parcelable {
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("transaction_id")
    public String transactionId;
    @SerializedName("rrn")
    public String rrn;

    public OrderTransactionInfo(
            String orderId,
            String transactionId,
            String rrn) {
        this.orderId = orderId;
        this.transactionId = transactionId;
        this.rrn = rrn;
    }

    /**
     * The order is orderId, transactionId, rrn. All three are strings, so a mismatch would not
     * throw; it would hand back, for example, the transaction id in orderId.
     */
    public OrderTransactionInfo(Parcel in) {
        orderId = in.readString();
        transactionId = in.readString();
        rrn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(transactionId);
        dest.writeString(rrn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderTransactionInfo> CREATOR = new Creator<OrderTransactionInfo>() {
        @Override
        public OrderTransactionInfo createFromParcel(Parcel in) {
            return new OrderTransactionInfo(in);
        }

        @Override
        public OrderTransactionInfo[] newArray(int size) {
            return new OrderTransactionInfo[size];
        }
    };
}
