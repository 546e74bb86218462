/*
 * Pairs a cid with a package name, for Gson JSON mapping and for Android parceling. writeToParcel
 * writes cid and then packageName. The Parcel constructor, reached through CREATOR, reads them
 * back in that order.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CidPackage implements Parcelable {
    @SerializedName("cid")
    public String cid;
    @SerializedName("package_name")
    public String packageName;

    public CidPackage(
            String cid,
            String packageName) {
        this.cid = cid;
        this.packageName = packageName;
    }

    /**
     * Reads in the order writeToParcel writes. Both fields are strings, so reversing the two reads
     * would not fail; it would just swap cid and packageName.
     */
    public CidPackage(Parcel in) {
        cid = in.readString();
        packageName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeString(packageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CidPackage> CREATOR = new Creator<CidPackage>() {
        @Override
        public CidPackage createFromParcel(Parcel in) {
            return new CidPackage(in);
        }

        @Override
        public CidPackage[] newArray(int size) {
            return new CidPackage[size];
        }
    };
}
