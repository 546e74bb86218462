/*
 * Holds the result the payment page hands back, filled by Gson from JSON and passed on as a
 * Parcelable. Two JSON keys differ from the Java names: rrn lands in returnRrn and amount in
 * returnAmount. The parcel constructor reads the four strings and then the int status code, in the
 * order writeToParcel writes them.
 */
package ir.lornelix.core.publicmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * What the bank's payment page reports: the order, the transaction, its rrn, amount and status code (400 is a success).
 */
public class CoreIpgCallbackModel implements Parcelable {

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("transaction_id")
    public String transactionId;

    /**
     * Gson matches the JSON key through this annotation, so the Java field can be renamed only
     * while the annotation keeps rrn.
     */
    @SerializedName("rrn")
    public String returnRrn;

    @SerializedName("amount")
    public String returnAmount;

    /**
     * Because this is a primitive int, a response without status_code leaves it at 0. That is not
     * the success code.
     */
    @SerializedName("status_code")
    public int statusCode;

    public CoreIpgCallbackModel(Parcel in) {
        orderId = in.readString();
        transactionId = in.readString();
        returnRrn = in.readString();
        returnAmount = in.readString();
        statusCode = in.readInt();
    }

    public static final Creator<CoreIpgCallbackModel> CREATOR = new Creator<CoreIpgCallbackModel>() {
        @Override
        public CoreIpgCallbackModel createFromParcel(Parcel in) {
            return new CoreIpgCallbackModel(in);
        }

        @Override
        public CoreIpgCallbackModel[] newArray(int size) {
            return new CoreIpgCallbackModel[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getReturnRrn() {
        return returnRrn;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(transactionId);
        dest.writeString(returnRrn);
        dest.writeString(returnAmount);
        dest.writeInt(statusCode);
    }

    @Override
    public String toString() {
        return "CoreIpgCallbackModel{" +
                "orderId='" + orderId + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", returnRrn='" + returnRrn + '\'' +
                ", returnAmount='" + returnAmount + '\'' +
                ", statusCode=" + statusCode +
                '}';
    }
}
