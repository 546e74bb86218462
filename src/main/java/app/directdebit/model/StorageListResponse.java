/*
 * Holds the CoreStorageModel list that Gson fills from result_storage, together with the
 * ApiResponse status. The status is parceled first and the list second. Each model is rebuilt
 * through CoreStorageModel.CREATOR.
 */
package app.directdebit.model;

import android.os.Parcel;

import ir.lornelix.core.publicmodel.CoreStorageModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * API storage list response
 */
public class StorageListResponse extends ApiResponse {

    @SerializedName("result_storage")
    public List<CoreStorageModel> storageList;

    public StorageListResponse(Parcel in) {
        super(in);
        storageList = in.createTypedArrayList(CoreStorageModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(super.status, flags);
        // Writes a count followed by each model. A null storageList is written as -1 and reads
        // back as null, not as an empty list.
        dest.writeTypedList(storageList);
    }

    public static final Creator<StorageListResponse> CREATOR = new Creator<StorageListResponse>() {
        @Override
        public StorageListResponse createFromParcel(Parcel in) {
            return new StorageListResponse(in);
        }

        @Override
        public StorageListResponse[] newArray(int size) {
            return new StorageListResponse[size];
        }
    };
}
