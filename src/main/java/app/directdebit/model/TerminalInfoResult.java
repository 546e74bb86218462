/*
 * Response wrapper whose result_vdd_terminal_info field holds a BankTerminalInfo with banks,
 * terminal and SDK details, alongside the inherited status. In the Parcel, status comes first,
 * then the terminal info.
 */
package app.directdebit.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class TerminalInfoResult extends ApiResponse {

    @SerializedName("result_vdd_terminal_info")
    public BankTerminalInfo terminalInfo;

    /**
     * BankTerminalInfo's class loader lets readParcelable find its CREATOR, which then reads the
     * banks, terminal and SDK in turn.
     */
    public TerminalInfoResult(Parcel in) {
        super(in);
        terminalInfo = in.readParcelable(BankTerminalInfo.class.getClassLoader());
    }

    public static final Creator<TerminalInfoResult> CREATOR = new Creator<TerminalInfoResult>() {
        @Override
        public TerminalInfoResult createFromParcel(Parcel in) {
            return new TerminalInfoResult(in);
        }

        @Override
        public TerminalInfoResult[] newArray(int size) {
            return new TerminalInfoResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(super.status, flags);
        dest.writeParcelable(this.terminalInfo, flags);
    }
}
