/*
 * Response wrapper whose result_vdd_payman_create field holds a PaymanLink with a code and URL, on
 * top of the status inherited from ApiResponse. In Parcel form the inherited status comes first
 * and the link second.
 */
package app.directdebit.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class PaymanCreateResult extends ApiResponse {
    @SerializedName("result_vdd_payman_create")
    public PaymanLink paymanCreateResult;

    /**
     * super(in) must consume exactly the status that writeToParcel writes first. Otherwise the
     * link read here starts at the wrong position.
     */
    public PaymanCreateResult(Parcel in) {
        super(in);
        paymanCreateResult = in.readParcelable(PaymanLink.class.getClassLoader());
    }


    public static final Creator<PaymanCreateResult> CREATOR = new Creator<PaymanCreateResult>() {
        @Override
        public PaymanCreateResult createFromParcel(Parcel in) {
            return new PaymanCreateResult(in);
        }

        @Override
        public PaymanCreateResult[] newArray(int size) {
            return new PaymanCreateResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(super.status, flags);
        dest.writeParcelable(this.paymanCreateResult, flags);
    }
}
