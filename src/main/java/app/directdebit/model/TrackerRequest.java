/*
 * Bundles the package name, package version and sdk version strings with a list of TrackEvent
 * entries into one request body for Gson and into one Parcel. writeToParcel writes the three
 * strings and then the list. The Parcel constructor, used by CREATOR, reads the strings back in
 * order and rebuilds the list through TrackEvent.CREATOR.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackerRequest implements Parcelable {
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("package_version")
    public String packageVersion;
    @SerializedName("sdk_version")
    public String sdkVersion;
    @SerializedName("tracks")
    public List<TrackEvent> tracks;

    public TrackerRequest(
            String packageName,
            String packageVersion,
            String sdkVersion,
            List<TrackEvent> tracks) {
        this.packageName = packageName;
        this.packageVersion = packageVersion;
        this.sdkVersion = sdkVersion;
        this.tracks = tracks;
    }

    /**
     * The list comes last, as a count followed by each event. For example, two events give a count
     * of 2 followed by six strings, three per TrackEvent. A tracks list written as null reads back
     * as null.
     */
    public TrackerRequest(Parcel in) {
        packageName = in.readString();
        packageVersion = in.readString();
        sdkVersion = in.readString();
        tracks = in.createTypedArrayList(TrackEvent.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(packageVersion);
        dest.writeString(sdkVersion);
        dest.writeTypedList(tracks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrackerRequest> CREATOR = new Creator<TrackerRequest>() {
        @Override
        public TrackerRequest createFromParcel(Parcel in) {
            return new TrackerRequest(in);
        }

        @Override
        public TrackerRequest[] newArray(int size) {
            return new TrackerRequest[size];
        }
    };
}
