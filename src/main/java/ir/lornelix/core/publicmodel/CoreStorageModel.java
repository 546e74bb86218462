/*
 * Holds one stored item as six strings, filled by Gson from JSON and handed to the host through
 * the storage listeners' result methods. It can also pass between components as a Parcelable.
 * Every field is a string, so no date or number parsing happens here. The parcel constructor and
 * writeToParcel share one order: storageId, name, value, expire, mobile, domain.
 */
package ir.lornelix.core.publicmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One stored item of the host app's storage.
 */
public class CoreStorageModel implements Parcelable {

    @SerializedName("storage_id")
    public String storageId;

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    /**
     * expire is the raw JSON string, so any format, or an empty value, passes through unchanged.
     */
    @SerializedName("expire")
    public String expire;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("domain")
    public String domain;

    /**
     * Six readString calls in writeToParcel's order; a field written as null reads back as null.
     */
    public CoreStorageModel(Parcel in) {
        storageId = in.readString();
        name = in.readString();
        value = in.readString();
        expire = in.readString();
        mobile = in.readString();
        domain = in.readString();
    }

    public static final Creator<CoreStorageModel> CREATOR = new Creator<CoreStorageModel>() {
        @Override
        public CoreStorageModel createFromParcel(Parcel in) {
            return new CoreStorageModel(in);
        }

        @Override
        public CoreStorageModel[] newArray(int size) {
            return new CoreStorageModel[size];
        }
    };

    public String getStorageId() {
        return storageId;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getExpire() {
        return expire;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storageId);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(expire);
        dest.writeString(mobile);
        dest.writeString(domain);
    }

    @Override
    public String toString() {
        return "CoreStorageModel{" +
                "storageId='" + storageId + '\'' +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", expire='" + expire + '\'' +
                ", mobile='" + mobile + '\'' +
                ", domain='" + domain + '\'' +
                '}';
    }
}
