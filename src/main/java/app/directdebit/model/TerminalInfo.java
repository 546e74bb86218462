package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.payment.sdk.net.json.annotation.JsonField;

/**
 * The terminal part of the VAS terminal info.
 */
public class TerminalInfo implements Parcelable {

    @JsonField("id")
    public String id;

    @JsonField("title")
    public String title;

    public TerminalInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    public static final Creator<TerminalInfo> CREATOR = new Creator<TerminalInfo>() {
        @Override
        public TerminalInfo createFromParcel(Parcel in) {
            return new TerminalInfo(in);
        }

        @Override
        public TerminalInfo[] newArray(int size) {
            return new TerminalInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }
}
