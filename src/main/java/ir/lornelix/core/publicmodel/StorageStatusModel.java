/*
 * Carries a storage item id together with a success flag. Gson maps them from the JSON keys
 * "storageId" and "success", and Parcelable support lets the pair pass between Android components.
 */
package ir.lornelix.core.publicmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StorageStatusModel implements Parcelable {

    /**
     * id of the storage item
     */
    @SerializedName("storageId")
    public String storageId;

    @SerializedName("success")
    public boolean isSuccess;

    public StorageStatusModel(String storageId, boolean isSuccess) {
        this.storageId = storageId;
        this.isSuccess = isSuccess;
    }

    /**
     * Reads the id string first and then the flag byte, in the order that writeToParcel writes
     * them.
     */
    public StorageStatusModel(Parcel in) {
        storageId = in.readString();
        // Any nonzero byte is read as true. A value written as 1 gives true and 0 gives false.
        isSuccess = in.readByte() != 0;
    }

    public static final Creator<StorageStatusModel> CREATOR = new Creator<StorageStatusModel>() {
        @Override
        public StorageStatusModel createFromParcel(Parcel in) {
            return new StorageStatusModel(in);
        }

        @Override
        public StorageStatusModel[] newArray(int size) {
            return new StorageStatusModel[size];
        }
    };

    public String getStorageId() {
        return storageId;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storageId);
        // The flag is sent as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isSuccess ? 1 : 0));
    }

    @Override
    public String toString() {
        return "StorageStatusModel{" +
                "storageId='" + storageId + '\'' +
                ", isSuccess=" + isSuccess +
                '}';
    }
}
