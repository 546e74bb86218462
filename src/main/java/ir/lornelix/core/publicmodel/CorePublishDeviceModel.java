/*
 * Describes one published release, filled by Gson from JSON and passed between components as a
 * Parcelable. version and url are kept as strings exactly as received. The parcel form is version,
 * then url, then force as one byte.
 */
package ir.lornelix.core.publicmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The published release of the app on one platform: its version, its download address and whether the update is forced.
 */
public class CorePublishDeviceModel implements Parcelable {

    @SerializedName("version")
    public String version;

    @SerializedName("url")
    public String url;

    /**
     * When the JSON has no force key, this primitive field stays false.
     */
    @SerializedName("force")
    public boolean force;

    public CorePublishDeviceModel(Parcel in) {
        version = in.readString();
        url = in.readString();
        // Any non-zero byte reads as true, matching writeToParcel, which writes 1 or 0.
        force = in.readByte() != 0;
    }

    public static final Creator<CorePublishDeviceModel> CREATOR = new Creator<CorePublishDeviceModel>() {
        @Override
        public CorePublishDeviceModel createFromParcel(Parcel in) {
            return new CorePublishDeviceModel(in);
        }

        @Override
        public CorePublishDeviceModel[] newArray(int size) {
            return new CorePublishDeviceModel[size];
        }
    };

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForce() {
        return force;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(url);
        dest.writeByte(force ? (byte) 1 : (byte) 0);
    }

    @Override
    public String toString() {
        return "CorePublishDeviceModel{" +
                "version='" + version + '\'' +
                ", url='" + url + '\'' +
                ", force=" + force +
                '}';
    }
}
