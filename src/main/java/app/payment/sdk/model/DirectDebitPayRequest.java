package app.payment.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a direct-debit payment with a payman.
 */
public class DirectDebitPayRequest implements Parcelable {

    @SerializedName("transaction_id")
    public String transactionId;

    @SerializedName("package_name")
    public String packageName;

    @SerializedName("payman_id")
    public String paymanId;

    @SerializedName("bank_code")
    public String bankCode;

    public DirectDebitPayRequest(String transactionId, String packageName, String paymanId, String bankCode) {
        this.transactionId = transactionId;
        this.packageName = packageName;
        this.paymanId = paymanId;
        this.bankCode = bankCode;
    }

    public DirectDebitPayRequest(Parcel in) {
        transactionId = in.readString();
        packageName = in.readString();
        paymanId = in.readString();
        bankCode = in.readString();
    }

    public static final Creator<DirectDebitPayRequest> CREATOR = new Creator<DirectDebitPayRequest>() {
        @Override
        public DirectDebitPayRequest createFromParcel(Parcel in) {
            return new DirectDebitPayRequest(in);
        }

        @Override
        public DirectDebitPayRequest[] newArray(int size) {
            return new DirectDebitPayRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionId);
        dest.writeString(packageName);
        dest.writeString(paymanId);
        dest.writeString(bankCode);
    }
}
