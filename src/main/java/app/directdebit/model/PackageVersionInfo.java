/*
 * Couples a version string and a package name for JSON, and can be passed through a Parcel. The
 * constructor takes the version first and the name second, and both are Strings, so swapped
 * arguments still compile.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PackageVersionInfo implements Parcelable {


    @SerializedName("package_version")
    public String packageVersion;
    @SerializedName("package_name")
    public String packageName;

    public PackageVersionInfo(String packageVersion, String packageName) {
        this.packageVersion = packageVersion;
        this.packageName = packageName;
    }


    /**
     * The read order, version then name, must stay the same as in writeToParcel.
     */
    public PackageVersionInfo(Parcel in) {
        packageVersion = in.readString();
        packageName = in.readString();
    }

    public static final Creator<PackageVersionInfo> CREATOR = new Creator<PackageVersionInfo>() {
        @Override
        public PackageVersionInfo createFromParcel(Parcel in) {
            return new PackageVersionInfo(in);
        }

        @Override
        public PackageVersionInfo[] newArray(int size) {
            return new PackageVersionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageVersion);
        dest.writeString(packageName);
    }
}
