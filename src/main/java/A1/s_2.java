package A1;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel writing of binder requests: b a listener's binder, c a parcelable behind a presence flag.
 */
public final class s_2 {
    private s_2() {
    }

    public static void b(Parcel parcel, IInterface listener) {
        parcel.writeStrongBinder(listener == null ? null : listener.asBinder());
    }

    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
