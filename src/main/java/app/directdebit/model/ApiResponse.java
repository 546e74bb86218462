package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the API's response models: the status block every answer carries. Subclasses write the
 * status first and read it back through this Parcel constructor.
 */
public class ApiResponse implements Parcelable {

    @SerializedName("status")
    public ResponseStatus status;

    public ApiResponse() {
    }

    public ApiResponse(Parcel in) {
        status = in.readParcelable(ResponseStatus.class.getClassLoader());
    }

    public static final Creator<ApiResponse> CREATOR = new Creator<ApiResponse>() {
        @Override
        public ApiResponse createFromParcel(Parcel in) {
            return new ApiResponse(in);
        }

        @Override
        public ApiResponse[] newArray(int size) {
            return new ApiResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(status, flags);
    }
}
