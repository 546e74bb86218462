package app.payment.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.payment.sdk.net.json.annotation.JsonField;

/**
 * Request body of a direct-debit payment with a payman.
 */
public class DirectDebitPayRequest implements Parcelable {

    @JsonField("transaction_id")
    public String transactionId;

    @JsonField("package_name")
    public String packageName;

    @JsonField("payman_id")
    public String paymanId;

    @JsonField("bank_code")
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
