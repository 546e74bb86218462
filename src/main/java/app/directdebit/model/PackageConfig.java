/*
 * Holds seven string fields: package version, package name, a name and value pair, expire, mobile
 * and domain. Gson maps them under snake_case keys, and Android parceling carries them between
 * components. Both constructors set every field. The Parcel constructor, used by CREATOR, reads
 * the strings back in exactly the order writeToParcel writes them.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PackageConfig implements Parcelable {
    @SerializedName("package_version")
    public String packageVersion;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;
    @SerializedName("expire")
    public String expire;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("domain")
    public String domain;

    public PackageConfig(
            String packageVersion,
            String packageName,
            String name,
            String value,
            String expire,
            String mobile,
            String domain) {
        this.packageVersion = packageVersion;
        this.packageName = packageName;
        this.name = name;
        this.value = value;
        this.expire = expire;
        this.mobile = mobile;
        this.domain = domain;
    }

    /**
     * The seven reads must mirror the seven writes one for one. Adding a field to only one of the
     * two methods shifts every later value, so expire could end up in mobile and the last read
     * would run past the written data.
     */
    public PackageConfig(Parcel in) {
        packageVersion = in.readString();
        packageName = in.readString();
        name = in.readString();
        value = in.readString();
        expire = in.readString();
        mobile = in.readString();
        domain = in.readString();
    }

    /**
     * A null field is written as a null string and comes back null. flags is not used here, since
     * only strings are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageVersion);
        dest.writeString(packageName);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(expire);
        dest.writeString(mobile);
        dest.writeString(domain);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PackageConfig> CREATOR = new Creator<PackageConfig>() {
        @Override
        public PackageConfig createFromParcel(Parcel in) {
            return new PackageConfig(in);
        }

        @Override
        public PackageConfig[] newArray(int size) {
            return new PackageConfig[size];
        }
    };
}
