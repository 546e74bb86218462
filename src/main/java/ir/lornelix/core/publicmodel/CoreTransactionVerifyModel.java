/*
 * Carries a verified transaction back to the host: three strings, a nested terminal and bank, and
 * a paid flag. Gson fills it from JSON, and it passes between components as a Parcelable. It has
 * the same shape and parcel layout as CoreDirectdebitPayModel, with card in place of
 * transactionAmount.
 */
package ir.lornelix.core.publicmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The verified transaction: its ids, the card that paid, the terminal and bank, and whether it is paid.
 */
public class CoreTransactionVerifyModel implements Parcelable {

    @SerializedName("transaction_id")
    public String transactionId;

    @SerializedName("order_id")
    public String orderId;

    /**
     * card is kept exactly as the JSON gives it; nothing here formats it.
     */
    @SerializedName("card")
    public String card;

    @SerializedName("terminal")
    public CoreTerminalModel terminal;

    @SerializedName("bank")
    public CoreBankModel bank;

    @SerializedName("status")
    public boolean status;

    public CoreTransactionVerifyModel(String transactionId, String orderId, String card, CoreTerminalModel terminal, CoreBankModel bank, boolean status) {
        this.transactionId = transactionId;
        this.orderId = orderId;
        this.card = card;
        this.terminal = terminal;
        this.bank = bank;
        this.status = status;
    }

    public CoreTransactionVerifyModel(Parcel in) {
        transactionId = in.readString();
        orderId = in.readString();
        card = in.readString();
        // Nested models are read with their own class loaders, terminal before bank, the order
        // writeToParcel wrote them. Swapping the two reads would hand the bank's bytes to
        // CoreTerminalModel.
        terminal = in.readParcelable(CoreTerminalModel.class.getClassLoader());
        bank = in.readParcelable(CoreBankModel.class.getClassLoader());
        // The last byte is the paid flag: writeToParcel writes 1 for true and 0 for false, and any
        // non-zero value reads as true.
        status = in.readByte() != 0;
    }

    public static final Creator<CoreTransactionVerifyModel> CREATOR = new Creator<CoreTransactionVerifyModel>() {
        @Override
        public CoreTransactionVerifyModel createFromParcel(Parcel in) {
            return new CoreTransactionVerifyModel(in);
        }

        @Override
        public CoreTransactionVerifyModel[] newArray(int size) {
            return new CoreTransactionVerifyModel[size];
        }
    };

    public String getTransactionId() {
        return transactionId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCard() {
        return card;
    }

    public CoreTerminalModel getTerminal() {
        return terminal;
    }

    public CoreBankModel getBank() {
        return bank;
    }

    public boolean isStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionId);
        dest.writeString(orderId);
        dest.writeString(card);
        // flags are passed down so the nested terminal and bank are written with the same flags as
        // the parent.
        dest.writeParcelable(terminal, flags);
        dest.writeParcelable(bank, flags);
        dest.writeByte(status ? (byte) 1 : (byte) 0);
    }

    @Override
    public String toString() {
        return "CoreTransactionVerifyModel{" +
                "transactionId='" + transactionId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", card='" + card + '\'' +
                ", terminal=" + terminal +
                ", bank=" + bank +
                ", status=" + status +
                '}';
    }
}
