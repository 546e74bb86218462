/*
 * Bundles a mobile, a package name and a code as strings, for Gson mapping under mobile,
 * package_name and code and for Android parceling. writeToParcel and the Parcel constructor,
 * called from CREATOR, both use the order mobile, packageName, code.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PackageMobileCode implements Parcelable {
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("code")
    public String code;

    public PackageMobileCode(
            String mobile,
            String packageName,
            String code) {
        this.mobile = mobile;
        this.packageName = packageName;
        this.code = code;
    }

    /**
     * Reads must follow the write order exactly. The three values are all strings, so a wrong
     * order gives mixed-up fields, such as the code in mobile, rather than an error.
     */
    public PackageMobileCode(Parcel in) {
        mobile = in.readString();
        packageName = in.readString();
        code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobile);
        dest.writeString(packageName);
        dest.writeString(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PackageMobileCode> CREATOR = new Creator<PackageMobileCode>() {
        @Override
        public PackageMobileCode createFromParcel(Parcel in) {
            return new PackageMobileCode(in);
        }

        @Override
        public PackageMobileCode[] newArray(int size) {
            return new PackageMobileCode[size];
        }
    };
}
