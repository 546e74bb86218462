/*
 * Wraps the PaymanLink returned for directdebit_payman_create, mapped by Gson from
 * result_directdebit_payman_create, with the ApiResponse status. Parceling writes the status first
 * and the link second.
 */
package app.directdebit.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * API directdebit_payman_create response
 */
public class DirectDebitPaymanCreateResponse extends ApiResponse {

    @SerializedName("result_directdebit_payman_create")
    public PaymanLink paymanCreate;

    public DirectDebitPaymanCreateResponse(Parcel in) {
        super(in);
        // readParcelable looks up PaymanLink through the given class loader, using the class name
        // written with the value. A paymanCreate written as null by writeToParcel reads back as
        // null.
        paymanCreate = in.readParcelable(PaymanLink.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(super.status, flags);
        dest.writeParcelable(paymanCreate, flags);
    }

    public static final Creator<DirectDebitPaymanCreateResponse> CREATOR = new Creator<DirectDebitPaymanCreateResponse>() {
        @Override
        public DirectDebitPaymanCreateResponse createFromParcel(Parcel in) {
            return new DirectDebitPaymanCreateResponse(in);
        }

        @Override
        public DirectDebitPaymanCreateResponse[] newArray(int size) {
            return new DirectDebitPaymanCreateResponse[size];
        }
    };
}
