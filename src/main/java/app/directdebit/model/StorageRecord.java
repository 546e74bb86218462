/*
 * Holds seven string fields: a storage id, a package name, a name and value pair, expire, mobile
 * and domain. Gson maps them under snake_case keys, and Android parceling carries them. Both
 * constructors fill every field. The Parcel constructor, used by CREATOR, reads the strings in the
 * same order writeToParcel writes them, starting with storageId.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StorageRecord implements Parcelable {
    @SerializedName("storage_id")
    public String storageId;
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

    public StorageRecord(
            String storageId,
            String packageName,
            String name,
            String value,
            String expire,
            String mobile,
            String domain) {
        this.storageId = storageId;
        this.packageName = packageName;
        this.name = name;
        this.value = value;
        this.expire = expire;
        this.mobile = mobile;
        this.domain = domain;
    }

    /**
     * The seven reads must stay in step with the seven writes. Inserting a field in only one place
     * shifts every later value, so value could land in expire and domain would read past the data.
     */
    public StorageRecord(Parcel in) {
        storageId = in.readString();
        packageName = in.readString();
        name = in.readString();
        value = in.readString();
        expire = in.readString();
        mobile = in.readString();
        domain = in.readString();
    }

    /**
     * The order here is the contract the Parcel constructor depends on. Null strings round-trip as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storageId);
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

    public static final Creator<StorageRecord> CREATOR = new Creator<StorageRecord>() {
        @Override
        public StorageRecord createFromParcel(Parcel in) {
            return new StorageRecord(in);
        }

        @Override
        public StorageRecord[] newArray(int size) {
            return new StorageRecord[size];
        }
    };
}
