/*
 * Wraps the TransactionSend returned under result_transaction_send with the ApiResponse status.
 * Gson maps it, and it is parceled as status then payload.
 */
package app.directdebit.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * API transaction_send response
 */
public class TransactionSendResponse extends ApiResponse {

    @SerializedName("result_transaction_send")
    public TransactionSend transactionSend;

    public TransactionSendResponse(Parcel in) {
        super(in);
        // The payload's class is resolved by the name that writeParcelable stored with it. A
        // transactionSend written as null reads back as null.
        transactionSend = in.readParcelable(TransactionSend.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(super.status, flags);
        dest.writeParcelable(transactionSend, flags);
    }

    public static final Creator<TransactionSendResponse> CREATOR = new Creator<TransactionSendResponse>() {
        @Override
        public TransactionSendResponse createFromParcel(Parcel in) {
            return new TransactionSendResponse(in);
        }

        @Override
        public TransactionSendResponse[] newArray(int size) {
            return new TransactionSendResponse[size];
        }
    };
}
