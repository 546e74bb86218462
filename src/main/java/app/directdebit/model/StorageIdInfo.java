/*
 * Wraps a single storage_id string. Gson maps it, and it is parceled as one string that the Parcel
 * constructor, reached through CREATOR, reads back.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StorageIdInfo implements Parcelable {
    @SerializedName("storage_id")
    public String storageId;

    public StorageIdInfo(Parcel in) {
        // The parcel holds only one value, so this read consumes exactly what writeToParcel wrote.
        // A null storageId round-trips as null.
        storageId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storageId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StorageIdInfo> CREATOR = new Creator<StorageIdInfo>() {
        @Override
        public StorageIdInfo createFromParcel(Parcel in) {
            return new StorageIdInfo(in);
        }

        @Override
        public StorageIdInfo[] newArray(int size) {
            return new StorageIdInfo[size];
        }
    };
}
