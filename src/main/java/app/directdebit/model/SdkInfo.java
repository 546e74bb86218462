package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The SDK part of the VAS terminal info: the server's date in epoch seconds.
 */
public class SdkInfo implements Parcelable {

    @SerializedName("date")
    public long date;

    public SdkInfo(Parcel in) {
        date = in.readLong();
    }

    public static final Creator<SdkInfo> CREATOR = new Creator<SdkInfo>() {
        @Override
        public SdkInfo createFromParcel(Parcel in) {
            return new SdkInfo(in);
        }

        @Override
        public SdkInfo[] newArray(int size) {
            return new SdkInfo[size];
        }
    };

    public long getDate() {
        return date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date);
    }
}
