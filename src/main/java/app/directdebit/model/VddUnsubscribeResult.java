/*
 * Response wrapper whose result_vdd_unsubscribe field is decoded into a VerificationCode (code,
 * duration, expire, mobile), beside the inherited status. The Parcel form writes status first,
 * then that object.
 */
package app.directdebit.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class VddUnsubscribeResult extends ApiResponse {
    @SerializedName("result_vdd_unsubscribe")
    public VerificationCode unsubscribeResult;

    /**
     * super(in) must read back only the status written first, so that the VerificationCode read
     * here lines up.
     */
    public VddUnsubscribeResult(Parcel in) {
        super(in);
        unsubscribeResult = in.readParcelable(VerificationCode.class.getClassLoader());
    }

    public static final Creator<VddUnsubscribeResult> CREATOR = new Creator<VddUnsubscribeResult>() {
        @Override
        public VddUnsubscribeResult createFromParcel(Parcel in) {
            return new VddUnsubscribeResult(in);
        }

        @Override
        public VddUnsubscribeResult[] newArray(int size) {
            return new VddUnsubscribeResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(super.status, flags);
        dest.writeParcelable(this.unsubscribeResult, flags);
    }
}
