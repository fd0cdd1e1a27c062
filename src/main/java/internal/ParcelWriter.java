package internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes call arguments into a parcel (library internal): a parcelable behind a presence flag,
 * and a binder.
 */
public final class ParcelWriter {

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeBinder(Parcel parcel, IBinder binder) {
        parcel.writeStrongBinder(binder);
    }
}
