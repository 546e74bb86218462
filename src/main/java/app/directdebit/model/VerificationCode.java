/*
 * Holds a code string, an int duration, a long expire value and a mobile number as Gson reads
 * them, and carries them through a Parcel.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VerificationCode implements Parcelable {

    @SerializedName("code")
    public String code;
    @SerializedName("duration")
    public int duration;
    @SerializedName("expire")
    public long expire;
    @SerializedName("mobile")
    public String mobile;

    /**
     * Reads string, int, long, string, the same sequence writeToParcel writes. Changing the type
     * or order on one side shifts every later value.
     */
    public VerificationCode(Parcel in) {
        code = in.readString();
        duration = in.readInt();
        expire = in.readLong();
        mobile = in.readString();
    }

    public static final Creator<VerificationCode> CREATOR = new Creator<VerificationCode>() {
        @Override
        public VerificationCode createFromParcel(Parcel in) {
            return new VerificationCode(in);
        }

        @Override
        public VerificationCode[] newArray(int size) {
            return new VerificationCode[size];
        }
    };

    /**
     * 0 means the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeInt(duration);
        dest.writeLong(expire);
        dest.writeString(mobile);
    }
}
