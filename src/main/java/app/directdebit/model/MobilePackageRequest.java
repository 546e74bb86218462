/*
 * Pairs a mobile number with a package name for a JSON request body and can be passed through a
 * Parcel. Values are stored as given, and null is allowed because writeString and readString carry
 * it.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MobilePackageRequest implements Parcelable {

    @SerializedName("mobile")
    public String mobile;
    @SerializedName("package_name")
    public String packageName;

    public MobilePackageRequest(String mobile, String packageName) {
        this.mobile = mobile;
        this.packageName = packageName;
    }


    /**
     * Reads mobile before package name, the same order writeToParcel uses. Both are strings, so a
     * mismatch would swap them without any error.
     */
    public MobilePackageRequest(Parcel in) {
        mobile = in.readString();
        packageName = in.readString();
    }

    public static final Creator<MobilePackageRequest> CREATOR = new Creator<MobilePackageRequest>() {
        @Override
        public MobilePackageRequest createFromParcel(Parcel in) {
            return new MobilePackageRequest(in);
        }

        @Override
        public MobilePackageRequest[] newArray(int size) {
            return new MobilePackageRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobile);
        dest.writeString(packageName);
    }
}
