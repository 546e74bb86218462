/*
 * Holds a payman code and its URL as decoded from JSON, and carries them through a Parcel in the
 * order code, then URL.
 */
package app.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymanLink implements Parcelable {
    @SerializedName("payman_code")
    public String paymanCode;
    @SerializedName("payman_url")
    public String paymanUrl;

    /**
     * Reads code before URL to match writeToParcel. Both fields are strings, so a swapped order
     * would put the URL into paymanCode with no error.
     */
    public PaymanLink(Parcel in) {
        this.paymanCode = in.readString();
        this.paymanUrl = in.readString();
    }

    public static final Creator<PaymanLink> CREATOR = new Creator<PaymanLink>() {
        @Override
        public PaymanLink createFromParcel(Parcel in) {
            return new PaymanLink(in);
        }

        @Override
        public PaymanLink[] newArray(int size) {
            return new PaymanLink[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paymanCode);
        dest.writeString(this.paymanUrl);
    }
}
