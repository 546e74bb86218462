/*
 * Carries the StorageIdInfo returned under result_storage with the ApiResponse status. The parcel
 * holds the status first and the storage id wrapper second.
 */
package app.directdebit.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * API storage response
 */
public class StorageResponse extends ApiResponse {

    @SerializedName("result_storage")
    public StorageIdInfo storage;

    public StorageResponse(Parcel in) {
        super(in);
        // StorageIdInfo is found by its written class name through the given loader. A storage
        // written as null reads back as null.
        storage = in.readParcelable(StorageIdInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(super.status, flags);
        dest.writeParcelable(storage, flags);
    }

    public static final Creator<StorageResponse> CREATOR = new Creator<StorageResponse>() {
        @Override
        public StorageResponse createFromParcel(Parcel in) {
            return new StorageResponse(in);
        }

        @Override
        public StorageResponse[] newArray(int size) {
            return new StorageResponse[size];
        }
    };
}
