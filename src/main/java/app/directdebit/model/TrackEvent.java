/*
 * Describes one tracked event as an action, a description and a device timestamp, all held as
 * strings. Gson maps the event, and it is parceled in that field order. TrackerRequest collects
 * these in its tracks list and parcels them through this class's CREATOR.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TrackEvent implements Parcelable {
    @SerializedName("action")
    public String action;
    @SerializedName("description")
    public String description;
    @SerializedName("device_timestamp")
    public String deviceTimestamp;

    public TrackEvent(
            String action,
            String description,
            String deviceTimestamp) {
        this.action = action;
        this.description = description;
        this.deviceTimestamp = deviceTimestamp;
    }

    /**
     * deviceTimestamp stays a string, so no parsing happens here. Reading in write order keeps the
     * action, the description and the timestamp in their own fields.
     */
    public TrackEvent(Parcel in) {
        action = in.readString();
        description = in.readString();
        deviceTimestamp = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(description);
        dest.writeString(deviceTimestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrackEvent> CREATOR = new Creator<TrackEvent>() {
        @Override
        public TrackEvent createFromParcel(Parcel in) {
            return new TrackEvent(in);
        }

        @Override
        public TrackEvent[] newArray(int size) {
            return new TrackEvent[size];
        }
    };
}
