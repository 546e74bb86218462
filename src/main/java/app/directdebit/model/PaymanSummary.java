/*
 * Carries the same payman values as PaymanLimit except the bank, for Gson and Parcel transport.
 * These are a trace id, an amount string, daily and monthly ints, start and end longs, a code, an
 * id and a boolean status. As in PaymanLimit, status is declared first but is the last item in the
 * Parcel, kept as one byte.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymanSummary implements Parcelable {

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
    @SerializedName("payman_id")
    public String paymanId;

    /**
     * Makes nine reads in writeToParcel's order. The byte read last maps 0 to false and any other
     * value to true.
     */
    public PaymanSummary(Parcel in) {
        this.traceId = in.readString();
        this.amount = in.readString();
        this.daily = in.readInt();
        this.monthly = in.readInt();
        this.dateStart = in.readLong();
        this.dateEnd = in.readLong();
        this.paymanCode = in.readString();
        this.paymanId = in.readString();
        this.status = in.readByte() != 0;
    }

    public static final Creator<PaymanSummary> CREATOR = new Creator<PaymanSummary>() {
        @Override
        public PaymanSummary createFromParcel(Parcel in) {
            return new PaymanSummary(in);
        }

        @Override
        public PaymanSummary[] newArray(int size) {
            return new PaymanSummary[size];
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
        dest.writeString(this.paymanId);
        // status is written as 1 or 0 after every other field, the position the constructor
        // expects.
        dest.writeByte(status ? (byte) 1 : (byte) 0);
    }
}
