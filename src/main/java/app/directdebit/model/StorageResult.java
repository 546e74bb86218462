/*
 * Response wrapper whose result_storage field carries a StorageIdInfo next to the status inherited
 * from ApiResponse. The Parcel form holds that status first and the storage info second.
 */
package app.directdebit.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class StorageResult extends ApiResponse {
    @SerializedName("result_storage")
    public StorageIdInfo storageResult;

    /**
     * After super(in) takes the inherited part, the next item must be the StorageIdInfo that
     * writeToParcel writes second.
     */
    public StorageResult(Parcel in) {
        super(in);
        storageResult = in.readParcelable(StorageIdInfo.class.getClassLoader());
    }

    public static final Creator<StorageResult> CREATOR = new Creator<StorageResult>() {
        @Override
        public StorageResult createFromParcel(Parcel in) {
            return new StorageResult(in);
        }

        @Override
        public StorageResult[] newArray(int size) {
            return new StorageResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(super.status, flags);
        dest.writeParcelable(this.storageResult, flags);
    }
}
