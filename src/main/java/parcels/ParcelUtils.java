package parcels;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Writes a binder interface into a parcel.
 */
public final class ParcelUtils {

    public static void writeInterface(Parcel parcel, IBinder binder) {
        parcel.writeStrongBinder(binder);
    }
}
