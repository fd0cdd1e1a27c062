package requests;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Play services' parcel writes: a parcelable after a 1 (or a lone 0 for null), a binder as a
 * strong binder.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeBinder(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
