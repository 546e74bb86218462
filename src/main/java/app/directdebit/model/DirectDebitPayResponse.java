/*
 * Wraps the single directdebit_pay result, taken from the result_directdebit_pay JSON key,
 * together with the ApiResponse status, and makes the pair parcelable. The base constructor
 * consumes its part of the parcel before the payload is read.
 */
package app.directdebit.model;

import android.os.Parcel;

import ir.lornelix.core.publicmodel.CoreDirectdebitPayModel;

import com.google.gson.annotations.SerializedName;

/**
 * API directdebit_pay response
 */
public class DirectDebitPayResponse extends ApiResponse {

    @SerializedName("result_directdebit_pay")
    public CoreDirectdebitPayModel directDebitPay;

    public DirectDebitPayResponse(Parcel in) {
        super(in);
        // The class loader lets readParcelable resolve the payload's class by its written name. A
        // null written below reads back as null.
        directDebitPay = in.readParcelable(CoreDirectdebitPayModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(super.status, flags);
        // writeParcelable stores the payload's class name ahead of its fields. That name is what
        // lets readParcelable in the constructor find the matching Creator.
        dest.writeParcelable(directDebitPay, flags);
    }

    public static final Creator<DirectDebitPayResponse> CREATOR = new Creator<DirectDebitPayResponse>() {
        @Override
        public DirectDebitPayResponse createFromParcel(Parcel in) {
            return new DirectDebitPayResponse(in);
        }

        @Override
        public DirectDebitPayResponse[] newArray(int size) {
            return new DirectDebitPayResponse[size];
        }
    };
}
