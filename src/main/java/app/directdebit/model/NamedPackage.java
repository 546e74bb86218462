/*
 * Pairs a name with a package name, mapped by Gson under name and package_name and passed between
 * components as a Parcelable. writeToParcel and the Parcel constructor, which CREATOR uses, handle
 * name first and packageName second.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NamedPackage implements Parcelable {
    @SerializedName("name")
    public String name;
    @SerializedName("package_name")
    public String packageName;

    public NamedPackage(
            String name,
            String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    /**
     * Reads in the order of writeToParcel. Because both values are strings, a reversed order would
     * not throw; it would return name and packageName swapped.
     */
    public NamedPackage(Parcel in) {
        name = in.readString();
        packageName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(packageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NamedPackage> CREATOR = new Creator<NamedPackage>() {
        @Override
        public NamedPackage createFromParcel(Parcel in) {
            return new NamedPackage(in);
        }

        @Override
        public NamedPackage[] newArray(int size) {
            return new NamedPackage[size];
        }
    };
}
