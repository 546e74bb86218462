/*
 * Holds the result of transaction_send. It has eight strings, among them the ids, terminal
 * details, amount, mobile, wage and description, plus four booleans: mpl, ipg, wallet and
 * directdebit. Gson maps it from snake_case keys. Parceling goes through writeToParcel and the
 * Parcel constructor, which use the same field order; CREATOR calls that constructor. Some fields
 * have getters, and the rest are read as public fields.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of the API transaction_send response
 */
public class TransactionSend implements Parcelable {

    @SerializedName("transaction_id")
    public String transactionId;
    @SerializedName("transaction_url")
    public String transactionUrl;
    @SerializedName("terminal_title")
    public String terminalTitle;
    @SerializedName("terminal_id")
    public String terminalId;
    @SerializedName("amount")
    public String amount;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("wage")
    public String wage;
    @SerializedName("description")
    public String description;
    @SerializedName("mpl")
    public boolean mpl;
    @SerializedName("ipg")
    public boolean ipg;
    @SerializedName("wallet")
    public boolean wallet;
    @SerializedName("directdebit")
    public boolean directdebit;


    /**
     * Reads the eight strings first and then the four flags, in the order writeToParcel writes
     * them.
     */
    public TransactionSend(Parcel in) {
         transactionId = in.readString();
         transactionUrl = in.readString();
         terminalTitle = in.readString();
         terminalId = in.readString();
         amount = in.readString();
         mobile = in.readString();
         wage = in.readString();
         description = in.readString();
         // Each flag takes one byte. writeToParcel stores true as 1 and false as 0, and any
         // nonzero byte reads back as true. So an mpl written as true becomes byte 1, and 1 != 0
         // gives true.
         mpl = in.readByte() != 0;
         ipg = in.readByte() != 0;
         wallet = in.readByte() != 0;
         directdebit = in.readByte() != 0;

    }

    public String getTransactionUrl() {
        return transactionUrl;
    }
    public String getTerminalTitle() {
        return terminalTitle;
    }
    public String getTerminalId() {
        return terminalId;
    }


    public boolean getMpl() {
        return mpl;
    }

    public boolean getIpg() {
        return ipg;
    }

    public boolean getWallet() {
        return wallet;
    }

    public boolean getDirectdebit() {
        return directdebit;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionId);
        dest.writeString(transactionUrl);
        dest.writeString(terminalTitle);
        dest.writeString(terminalId);
        dest.writeString(amount);
        dest.writeString(mobile);
        dest.writeString(wage);
        dest.writeString(description);
        // The booleans are written in the order the constructor reads them. Swapping two of these
        // writes would swap, for example, ipg and wallet after a round trip.
        dest.writeByte((byte) (mpl ? 1 : 0));
        dest.writeByte((byte) (ipg ? 1 : 0));
        dest.writeByte((byte) (wallet ? 1 : 0));
        dest.writeByte((byte) (directdebit ? 1 : 0));
    }

    public static final Creator<TransactionSend> CREATOR = new Creator<TransactionSend>() {
        @Override
        public TransactionSend createFromParcel(Parcel in) {
            return new TransactionSend(in);
        }

        @Override
        public TransactionSend[] newArray(int size) {
            return new TransactionSend[size];
        }
    };
}
