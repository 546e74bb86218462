/*
 * Carries the bank list of the directdebit_bank_list call, mapped by Gson from
 * result_directdebit_bank_list, next to the status kept in ApiResponse. writeToParcel writes the
 * status and then the list. The Parcel constructor lets super(in) read the base part before it
 * rebuilds the list.
 */
package app.directdebit.model;

import android.os.Parcel;

import ir.lornelix.core.publicmodel.CoreBankModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * API directdebit_bank_list response
 */
public class DirectDebitBankListResponse extends ApiResponse {

    @SerializedName("result_directdebit_bank_list")
    public List<CoreBankModel> bankList;

    public DirectDebitBankListResponse(Parcel in) {
        super(in);
        bankList = in.createTypedArrayList(CoreBankModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(super.status, flags);
        // writeTypedList writes a count and then each bank through its own writeToParcel. A null
        // list is written as a count of -1, and createTypedArrayList then returns null rather than
        // an empty list.
        dest.writeTypedList(bankList);
    }

    public static final Creator<DirectDebitBankListResponse> CREATOR = new Creator<DirectDebitBankListResponse>() {
        @Override
        public DirectDebitBankListResponse createFromParcel(Parcel in) {
            return new DirectDebitBankListResponse(in);
        }

        @Override
        public DirectDebitBankListResponse[] newArray(int size) {
            return new DirectDebitBankListResponse[size];
        }
    };
}
