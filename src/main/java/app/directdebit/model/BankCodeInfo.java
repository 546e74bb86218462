/*
 * Holds four strings that Gson maps from snake_case JSON keys and that Android components pass
 * along as a Parcelable. writeToParcel writes packageName, bank, mobile and code in that order.
 * CREATOR rebuilds an instance through the Parcel constructor, which reads the four strings back
 * in the same order.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankCodeInfo implements Parcelable {
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("bank")
    public String bank;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("code")
    public String code;

    public BankCodeInfo(
            String packageName,
            String bank,
            String mobile,
            String code) {
        this.packageName = packageName;
        this.bank = bank;
        this.mobile = mobile;
        this.code = code;
    }

    /**
     * Each readString must match a writeString in writeToParcel. Swapping two of these lines would
     * not throw, but it would silently put one field's value in another, such as mobile in bank. A
     * null field comes back as null.
     */
    public BankCodeInfo(Parcel in) {
        packageName = in.readString();
        bank = in.readString();
        mobile = in.readString();
        code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(bank);
        dest.writeString(mobile);
        dest.writeString(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BankCodeInfo> CREATOR = new Creator<BankCodeInfo>() {
        @Override
        public BankCodeInfo createFromParcel(Parcel in) {
            return new BankCodeInfo(in);
        }

        @Override
        public BankCodeInfo[] newArray(int size) {
            return new BankCodeInfo[size];
        }
    };
}
