/*
 * A server response model that Gson fills from JSON, with the verification result under the
 * result_transaction_verify key. It can also travel as a Parcelable: CREATOR rebuilds it through
 * the Parcel constructor, and writeToParcel writes status, then verifyModel.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import ir.lornelix.core.publicmodel.CoreTransactionVerifyModel;

public class VerifyTransactionResult extends ApiResponse {

    @SerializedName("result_transaction_verify")
    public CoreTransactionVerifyModel verifyModel;
    public static final Parcelable.Creator<VerifyTransactionResult> CREATOR = new Parcelable.Creator<VerifyTransactionResult>() {


        public VerifyTransactionResult createFromParcel(Parcel source) {
            return new VerifyTransactionResult(source);
        }


        public VerifyTransactionResult[] newArray(int size) {
            return new VerifyTransactionResult[size];
        }
    };


    public VerifyTransactionResult(Parcel in) {
        super(in);
        // writeToParcel writes status before verifyModel, so super(in) must consume exactly that
        // status entry for this read to line up.
        verifyModel = in.readParcelable(CoreTransactionVerifyModel.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        // 0 means no file descriptors in the parcelled contents.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.status, flags);
        dest.writeParcelable(this.verifyModel, flags);
    }
}
