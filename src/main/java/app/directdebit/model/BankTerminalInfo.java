/*
 * Holds a list of banks, a terminal and SDK details as decoded by Gson, and lets them travel
 * between Android components as a Parcel. The Parcel constructor reads the three fields in the
 * same order writeToParcel writes them: the typed bank list, then the terminal, then the SDK info.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.lornelix.core.publicmodel.CoreBankModel;
import ir.lornelix.core.publicmodel.CoreTerminalModel;

import java.util.List;

public class BankTerminalInfo implements Parcelable {

    @SerializedName("bank")
    public List<CoreBankModel> banks;
    @SerializedName("terminal")
    public CoreTerminalModel terminal;
    @SerializedName("sdk")
    public SdkInfo sdk;

    public BankTerminalInfo(Parcel in) {
        // createTypedArrayList rebuilds each bank through CoreBankModel.CREATOR, which matches
        // writeTypedList below. A null list written there comes back as null.
        this.banks = in.createTypedArrayList(CoreBankModel.CREATOR);
        this.terminal = in.readParcelable(CoreTerminalModel.class.getClassLoader());
        this.sdk = in.readParcelable(SdkInfo.class.getClassLoader());
    }

    public static final Creator<BankTerminalInfo> CREATOR = new Creator<BankTerminalInfo>() {
        @Override
        public BankTerminalInfo createFromParcel(Parcel in) {
            return new BankTerminalInfo(in);
        }

        @Override
        public BankTerminalInfo[] newArray(int size) {
            return new BankTerminalInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.banks);
        dest.writeParcelable(this.terminal, flags);
        dest.writeParcelable(this.sdk, flags);
    }
}
