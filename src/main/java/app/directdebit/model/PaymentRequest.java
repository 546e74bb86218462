/*
 * Describes one payment for a JSON request body. Amount and order id are longs, while mobile,
 * description, package name, additional data, package version, SDK version and SKU are strings.
 * The nine-argument constructor and the Parcel pair both follow one order, amount first and SKU
 * last, and nothing is validated on the way in.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentRequest implements Parcelable {

    @SerializedName("amount")
    public long amount;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("description")
    public String description;
    @SerializedName("order_id")
    public long orderId;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("additional_data")
    public String additionalData;
    @SerializedName("package_version")
    public String packageVersion;
    @SerializedName("sdk_version")
    public String sdkVersion;
    @SerializedName("sku")
    public String sku;


    /**
     * Arguments are positional and seven of the nine are Strings. Swapping two adjacent ones, such
     * as mobile and description, still compiles and sends each value under the other's JSON key.
     */
    public PaymentRequest(long amount, String mobile, String description, long orderId, String packageName, String additionalData, String packageVersion, String sdkVersion, String sku) {
        this.amount = amount;
        this.mobile = mobile;
        this.description = description;
        this.orderId = orderId;
        this.packageName = packageName;
        this.additionalData = additionalData;
        this.packageVersion = packageVersion;
        this.sdkVersion = sdkVersion;
        this.sku = sku;
    }


    /**
     * Mixes readLong and readString, so the order matters beyond naming. Reading a String where
     * writeToParcel put a long would shift every field that follows it.
     */
    public PaymentRequest(Parcel in) {
        amount = in.readLong();
        mobile = in.readString();
        description = in.readString();
        orderId = in.readLong();
        packageName = in.readString();
        additionalData = in.readString();
        packageVersion = in.readString();
        sdkVersion = in.readString();
        sku = in.readString();
    }

    public static final Creator<PaymentRequest> CREATOR = new Creator<PaymentRequest>() {
        @Override
        public PaymentRequest createFromParcel(Parcel in) {
            return new PaymentRequest(in);
        }

        @Override
        public PaymentRequest[] newArray(int size) {
            return new PaymentRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(amount);
        dest.writeString(mobile);
        dest.writeString(description);
        dest.writeLong(orderId);
        dest.writeString(packageName);
        dest.writeString(additionalData);
        dest.writeString(packageVersion);
        dest.writeString(sdkVersion);
        dest.writeString(sku);
    }
}
