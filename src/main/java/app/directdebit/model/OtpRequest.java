/*
 * Sends a mobile number, package name, one-time password and a code as a JSON body, and
 * round-trips them through a Parcel. The constructor stores its four arguments unchecked.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OtpRequest implements Parcelable {

    @SerializedName("mobile")
    public String mobile;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("otp")
    public String otp;
    @SerializedName("code")
    public String code;

    public OtpRequest(String mobile, String packageName, String otp, String code) {
        this.mobile = mobile;
        this.packageName = packageName;
        this.otp = otp;
        this.code = code;
    }


    /**
     * The four reads follow writeToParcel exactly: mobile, package name, otp, then code. Since otp
     * and code are both strings, reordering either side would swap them with no error raised.
     */
    public OtpRequest(Parcel in) {
        mobile = in.readString();
        packageName = in.readString();
        otp = in.readString();
        code = in.readString();
    }

    public static final Creator<OtpRequest> CREATOR = new Creator<OtpRequest>() {
        @Override
        public OtpRequest createFromParcel(Parcel in) {
            return new OtpRequest(in);
        }

        @Override
        public OtpRequest[] newArray(int size) {
            return new OtpRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobile);
        dest.writeString(packageName);
        dest.writeString(otp);
        dest.writeString(code);
    }
}
