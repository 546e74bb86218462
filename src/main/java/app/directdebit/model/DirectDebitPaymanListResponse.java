/*
 * Holds the PaymanLimit list returned for directdebit_payman_list, which Gson fills from
 * result_directdebit_payman_list, alongside the ApiResponse status. Parceling writes the status
 * and then the list as a typed list.
 */
package app.directdebit.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * API directdebit_payman_list response
 */
public class DirectDebitPaymanListResponse extends ApiResponse {

    @SerializedName("result_directdebit_payman_list")
    public List<PaymanLimit> paymanList;

    public DirectDebitPaymanListResponse(Parcel in) {
        super(in);
        // Runs after super(in) because writeToParcel writes the status first. A list written as
        // null reads back as null, and an empty list reads back as an empty ArrayList.
        paymanList = in.createTypedArrayList(PaymanLimit.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(super.status, flags);
        dest.writeTypedList(paymanList);
    }

    public static final Creator<DirectDebitPaymanListResponse> CREATOR = new Creator<DirectDebitPaymanListResponse>() {
        @Override
        public DirectDebitPaymanListResponse createFromParcel(Parcel in) {
            return new DirectDebitPaymanListResponse(in);
        }

        @Override
        public DirectDebitPaymanListResponse[] newArray(int size) {
            return new DirectDebitPaymanListResponse[size];
        }
    };
}
