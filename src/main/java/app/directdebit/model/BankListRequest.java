package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the direct-debit bank list.
 */
public class BankListRequest implements Parcelable {

    @SerializedName("package_name")
    public String packageName;

    @SerializedName("code")
    public String code;

    public BankListRequest(String packageName, String code) {
        this.packageName = packageName;
        this.code = code;
    }

    public BankListRequest(Parcel in) {
        packageName = in.readString();
        code = in.readString();
    }

    public static final Creator<BankListRequest> CREATOR = new Creator<BankListRequest>() {
        @Override
        public BankListRequest createFromParcel(Parcel in) {
            return new BankListRequest(in);
        }

        @Override
        public BankListRequest[] newArray(int size) {
            return new BankListRequest[size];
        }
    };

    public String getPackageName() {
        return packageName;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(code);
    }
}
