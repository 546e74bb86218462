/*
 * Carries six strings as a JSON request body under their Gson names and as a Parcel: a device
 * timestamp, carrier, package name and version, SDK version and messaging token. The public
 * constructor stores its arguments without checks, and the Parcel pair keeps one fixed order.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeviceInfoRequest implements Parcelable {

    @SerializedName("device_timestamp")
    public String deviceTimestamp;
    @SerializedName("carrier")
    public String carrier;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("package_version")
    public String packageVersion;
    @SerializedName("sdk_version")
    public String sdkVersion;
    @SerializedName("fcm_token")
    public String fcmToken;

    public DeviceInfoRequest(String deviceTimestamp, String carrier, String packageName, String packageVersion,String sdkVersion,String fcmToken) {
        this.deviceTimestamp = deviceTimestamp;
        this.carrier = carrier;
        this.packageName = packageName;
        this.packageVersion = packageVersion;
        this.sdkVersion = sdkVersion;
        this.fcmToken = fcmToken;
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them. Every field is a
     * String, so swapping two lines would raise no error but would put the values into the wrong
     * fields.
     */
    public DeviceInfoRequest(Parcel in) {
        deviceTimestamp = in.readString();
        carrier = in.readString();
        packageName = in.readString();
        packageVersion = in.readString();
        sdkVersion = in.readString();
        fcmToken = in.readString();
    }

    public static final Creator<DeviceInfoRequest> CREATOR = new Creator<DeviceInfoRequest>() {
        @Override
        public DeviceInfoRequest createFromParcel(Parcel in) {
            return new DeviceInfoRequest(in);
        }

        @Override
        public DeviceInfoRequest[] newArray(int size) {
            return new DeviceInfoRequest[size];
        }
    };

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceTimestamp);
        dest.writeString(carrier);
        dest.writeString(packageName);
        dest.writeString(packageVersion);
        dest.writeString(sdkVersion);
        dest.writeString(fcmToken);
    }
}
