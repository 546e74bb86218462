/*
 * Carries one CoreStorageModel from the result_storage key together with the ApiResponse status.
 * Gson maps it, and it is parceled as the status and then the model.
 */
package app.directdebit.model;

import android.os.Parcel;

import ir.lornelix.core.publicmodel.CoreStorageModel;

import com.google.gson.annotations.SerializedName;

/**
 * API storage response
 */
public class StorageModelResponse extends ApiResponse {

    @SerializedName("result_storage")
    public CoreStorageModel storageModel;

    public StorageModelResponse(Parcel in) {
        super(in);
        // The class loader lets readParcelable resolve the payload's class by name. Reading comes
        // after super(in) to match the status-first write.
        storageModel = in.readParcelable(CoreStorageModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(super.status, flags);
        // The model is the last value written and read. Any new field must be added after this
        // line and after the matching read in the constructor, so that the two sequences stay
        // aligned.
        dest.writeParcelable(storageModel, flags);
    }

    public static final Creator<StorageModelResponse> CREATOR = new Creator<StorageModelResponse>() {
        @Override
        public StorageModelResponse createFromParcel(Parcel in) {
            return new StorageModelResponse(in);
        }

        @Override
        public StorageModelResponse[] newArray(int size) {
            return new StorageModelResponse[size];
        }
    };
}
