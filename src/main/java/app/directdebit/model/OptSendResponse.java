/*
 * Pairs the VerificationCode returned under result_opt_send with the ApiResponse status. Gson can
 * map the reply, and it can travel between components in a Parcel, status first and payload
 * second.
 */
package app.directdebit.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * API opt_send response
 */
public class OptSendResponse extends ApiResponse {

    @SerializedName("result_opt_send")
    public VerificationCode optSend;

    public OptSendResponse(Parcel in) {
        super(in);
        // Read after the base fields, mirroring writeToParcel. An optSend written as null comes
        // back null.
        this.optSend = in.readParcelable(VerificationCode.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(super.status, flags);
        dest.writeParcelable(optSend, flags);
    }

    public static final Creator<OptSendResponse> CREATOR = new Creator<OptSendResponse>() {
        @Override
        public OptSendResponse createFromParcel(Parcel in) {
            return new OptSendResponse(in);
        }

        @Override
        public OptSendResponse[] newArray(int size) {
            return new OptSendResponse[size];
        }
    };
}
