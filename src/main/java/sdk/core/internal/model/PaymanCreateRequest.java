package sdk.core.internal.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.payment.sdk.net.json.annotation.JsonField;

/**
 * Request body that creates a payman on a bank; mobile is the VAS user's phone.
 */
public class PaymanCreateRequest implements Parcelable {

    @JsonField("transaction_id")
    public String transactionId;

    @JsonField("package_name")
    public String packageName;

    @JsonField("date_start")
    public String dateStart;

    @JsonField("date_end")
    public String dateEnd;

    @JsonField("bank_id")
    public String bankId;

    @JsonField("daily")
    public String daily;

    @JsonField("monthly")
    public String monthly;

    @JsonField("mobile")
    public String mobile;

    public PaymanCreateRequest(String transactionId, String packageName, String dateStart, String dateEnd, String bankId, String daily, String monthly) {
        this.transactionId = transactionId;
        this.packageName = packageName;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.bankId = bankId;
        this.daily = daily;
        this.monthly = monthly;
    }

    public PaymanCreateRequest(Parcel in) {
        transactionId = in.readString();
        packageName = in.readString();
        dateStart = in.readString();
        dateEnd = in.readString();
        bankId = in.readString();
        daily = in.readString();
        monthly = in.readString();
        mobile = in.readString();
    }

    public static final Creator<PaymanCreateRequest> CREATOR = new Creator<PaymanCreateRequest>() {
        @Override
        public PaymanCreateRequest createFromParcel(Parcel in) {
            return new PaymanCreateRequest(in);
        }

        @Override
        public PaymanCreateRequest[] newArray(int size) {
            return new PaymanCreateRequest[size];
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
        dest.writeString(dateStart);
        dest.writeString(dateEnd);
        dest.writeString(bankId);
        dest.writeString(daily);
        dest.writeString(monthly);
        dest.writeString(mobile);
    }
}
