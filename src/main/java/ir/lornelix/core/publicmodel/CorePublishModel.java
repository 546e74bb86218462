/*
 * Holds two CorePublishDeviceModel values in the one-letter fields a and i, which Gson maps from
 * the JSON keys "a" and "i". CoreLorneLixPublishInfoListener delivers this model as its result. It
 * is parceled by nesting both values, written and read in the same order: a, then i.
 */
package ir.lornelix.core.publicmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CorePublishModel implements Parcelable {

    @SerializedName("a")
    public CorePublishDeviceModel a;

    @SerializedName("i")
    public CorePublishDeviceModel i;

    public CorePublishModel(CorePublishDeviceModel android, CorePublishDeviceModel ios) {
        this.a = android;
        this.i = ios;
    }

    /**
     * Both values are read with CorePublishDeviceModel's loader, in the order writeToParcel writes
     * them. Either may come back null, since writeParcelable records a null value.
     */
    public CorePublishModel(Parcel in) {
        a = in.readParcelable(CorePublishDeviceModel.class.getClassLoader());
        i = in.readParcelable(CorePublishDeviceModel.class.getClassLoader());
    }

    public static final Creator<CorePublishModel> CREATOR = new Creator<CorePublishModel>() {
        @Override
        public CorePublishModel createFromParcel(Parcel in) {
            return new CorePublishModel(in);
        }

        @Override
        public CorePublishModel[] newArray(int size) {
            return new CorePublishModel[size];
        }
    };

    public CorePublishDeviceModel getA() {
        return a;
    }

    public void setA(CorePublishDeviceModel android) {
        this.a = android;
    }

    public CorePublishDeviceModel getI() {
        return i;
    }

    public void setI(CorePublishDeviceModel ios) {
        this.i = ios;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each value's class name ahead of its data. That is why the Parcel
        // constructor must pass a class loader to readParcelable, and why swapping these two
        // writes would swap the fields when they are read back.
        dest.writeParcelable(a, flags);
        dest.writeParcelable(i, flags);
    }
}
