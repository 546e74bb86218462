/*
 * Holds the CorePublishModel returned by the publish call under result_publish, along with the
 * ApiResponse status. Both are parceled, with the status written first.
 */
package app.directdebit.model;

import android.os.Parcel;

import ir.lornelix.core.publicmodel.CorePublishModel;

import com.google.gson.annotations.SerializedName;

/**
 * API publish response
 */
public class PublishResponse extends ApiResponse {

    @SerializedName("result_publish")
    public CorePublishModel publish;

    public PublishResponse(Parcel in) {
        super(in);
        // Read after super(in) to follow the status-first write order. The class loader resolves
        // the payload's class by name.
        this.publish = in.readParcelable(CorePublishModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the status and then the payload, each preceded by its class
        // name, so the constructor can resolve both. A null publish is written as a null marker
        // and read back as null.
        dest.writeParcelable(super.status, flags);
        dest.writeParcelable(publish, flags);
    }

    public static final Creator<PublishResponse> CREATOR = new Creator<PublishResponse>() {
        @Override
        public PublishResponse createFromParcel(Parcel in) {
            return new PublishResponse(in);
        }

        @Override
        public PublishResponse[] newArray(int size) {
            return new PublishResponse[size];
        }
    };
}
