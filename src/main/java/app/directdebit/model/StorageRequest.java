/*
 * Pairs a storage id with a package name as a JSON request body, and can be passed through a
 * Parcel with the storage id first.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StorageRequest implements Parcelable {

    @SerializedName("storage_id")
    public String storageId;
    @SerializedName("package_name")
    public String packageName;

    /**
     * Both arguments are Strings and are stored unchecked, so a call with the id and name swapped
     * still compiles.
     */
    public StorageRequest(String storageId, String packageName) {
        this.storageId = storageId;
        this.packageName = packageName;
    }


    /**
     * The read order, storage id then package name, mirrors writeToParcel.
     */
    public StorageRequest(Parcel in) {
        this.storageId = in.readString();
        this.packageName = in.readString();
    }

    public static final Creator<StorageRequest> CREATOR = new Creator<StorageRequest>() {
        @Override
        public StorageRequest createFromParcel(Parcel in) {
            return new StorageRequest(in);
        }

        @Override
        public StorageRequest[] newArray(int size) {
            return new StorageRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.storageId);
        dest.writeString(this.packageName);
    }
}
