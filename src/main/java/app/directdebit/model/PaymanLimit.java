/*
 * Describes one payman entry for Gson and for Parcel transport. It holds a trace id, an amount
 * string, daily and monthly ints, start and end dates as longs, a code, an id, the linked bank and
 * a boolean status. The Parcel layout differs from the declaration order: status is declared first
 * but is written and read last, as a single byte.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.lornelix.core.publicmodel.CoreBankModel;

public class PaymanLimit implements Parcelable {
    @SerializedName("status")
    public boolean status;
    @SerializedName("trace_id")
    public String traceId;
    @SerializedName("amount")
    public String amount;
    @SerializedName("daily")
    public int daily;
    @SerializedName("monthly")
    public int monthly;
    @SerializedName("date_start")
    public long dateStart;
    @SerializedName("date_end")
    public long dateEnd;
    @SerializedName("payman_code")
    public String paymanCode;
    @SerializedName("bank")
    public CoreBankModel bank;
    @SerializedName("payman_id")
    public String paymanId;

    /**
     * Reads the ten values in the same order writeToParcel uses. The boolean comes back from a
     * byte: 1 gives true, 0 gives false, and any other non-zero byte also gives true.
     */
    public PaymanLimit(Parcel in) {
        this.traceId = in.readString();
        this.amount = in.readString();
        this.daily = in.readInt();
        this.monthly = in.readInt();
        this.dateStart = in.readLong();
        this.dateEnd = in.readLong();
        this.paymanCode = in.readString();
        // The bank is nested as its own Parcelable, so its class loader is passed in order to find
        // CoreBankModel's CREATOR.
        this.bank = in.readParcelable(CoreBankModel.class.getClassLoader());
        this.paymanId = in.readString();
        this.status = in.readByte() != 0;
    }

    public static final Creator<PaymanLimit> CREATOR = new Creator<PaymanLimit>() {
        @Override
        public PaymanLimit createFromParcel(Parcel in) {
            return new PaymanLimit(in);
        }

        @Override
        public PaymanLimit[] newArray(int size) {
            return new PaymanLimit[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.traceId);
        dest.writeString(this.amount);
        dest.writeInt(this.daily);
        dest.writeInt(this.monthly);
        dest.writeLong(this.dateStart);
        dest.writeLong(this.dateEnd);
        dest.writeString(this.paymanCode);
        dest.writeParcelable(this.bank, flags);
        dest.writeString(this.paymanId);
        // status is stored as byte 1 or 0 after every other field, which is where the constructor
        // reads it.
        dest.writeByte(status ? (byte) 1 : (byte) 0);
    }
}
