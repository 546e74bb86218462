/*
 * Wraps a package name as the only field of a JSON request, with a Parcel form that holds just
 * that one string.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PackageNameRequest implements Parcelable {

    @SerializedName("package_name")
    public String packageName;

    public PackageNameRequest(String packageName) {
        this.packageName = packageName;
    }


    /**
     * Reads the single string written by writeToParcel. A null name comes back from the round trip
     * as null.
     */
    public PackageNameRequest(Parcel in) {
        packageName = in.readString();
    }

    public static final Creator<PackageNameRequest> CREATOR = new Creator<PackageNameRequest>() {
        @Override
        public PackageNameRequest createFromParcel(Parcel in) {
            return new PackageNameRequest(in);
        }

        @Override
        public PackageNameRequest[] newArray(int size) {
            return new PackageNameRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
    }
}
