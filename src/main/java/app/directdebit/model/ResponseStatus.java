/*
 * Holds an int status, a message, a long date and a request id as decoded by Gson, and lets them
 * travel as a Parcel.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResponseStatus implements Parcelable {

    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("date")
    public long date;
    @SerializedName("request_id")
    public String requestId;

    /**
     * Reads int, string, long, string in the order writeToParcel writes them. A type mismatch
     * between the two sides would shift every later read.
     */
    public ResponseStatus(Parcel in) {
        status = in.readInt();
        message = in.readString();
        date = in.readLong();
        requestId = in.readString();
    }

    public static final Creator<ResponseStatus> CREATOR = new Creator<ResponseStatus>() {
        @Override
        public ResponseStatus createFromParcel(Parcel in) {
            return new ResponseStatus(in);
        }

        @Override
        public ResponseStatus[] newArray(int size) {
            return new ResponseStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(message);
        dest.writeLong(date);
        dest.writeString(requestId);
    }
}
