package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.payment.sdk.net.json.annotation.JsonField;

/**
 * Code with its duration, expiry and mobile number as returned in JSON.
 */
public class VerificationCode implements Parcelable {

    @JsonField("code")
    public String code;
    @JsonField("duration")
    public int duration;
    @JsonField("expire")
    public long expire;
    @JsonField("mobile")
    public String mobile;

    /**
     * Reads follow writeToParcel: string, int, long, string; any change must be made in both
     * places.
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
