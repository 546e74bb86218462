/*
 * Request body that creates a payman, serialised by Gson under snake_case keys and passable
 * between components as a Parcelable. All eight values are strings, including the two dates and
 * the daily and monthly counts, so they must already be text when the request is built. The parcel
 * form carries all eight in declaration order.
 */
package sdk.core.internal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that creates a payman on a bank; mobile is the VAS user's phone.
 */
public class PaymanCreateRequest implements Parcelable {

    @SerializedName("transaction_id")
    public String transactionId;

    @SerializedName("package_name")
    public String packageName;

    @SerializedName("date_start")
    public String dateStart;

    @SerializedName("date_end")
    public String dateEnd;

    @SerializedName("bank_id")
    public String bankId;

    @SerializedName("daily")
    public String daily;

    @SerializedName("monthly")
    public String monthly;

    @SerializedName("mobile")
    public String mobile;

    /**
     * mobile is not a parameter, so it stays null until assigned. Gson leaves null fields out of
     * the JSON by default.
     */
    public PaymanCreateRequest(String transactionId, String packageName, String dateStart, String dateEnd, String bankId, String daily, String monthly) {
        this.transactionId = transactionId;
        this.packageName = packageName;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.bankId = bankId;
        this.daily = daily;
        this.monthly = monthly;
    }

    /**
     * Reads mobile last, matching writeToParcel, so a null mobile round-trips as null.
     */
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
