package parcel;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Play services' parcel helper: writes an interface as its binder, or null.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
