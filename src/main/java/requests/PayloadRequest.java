/*
 * Writes a byte payload into a parcel for a play services request.
 */
package requests;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A play services request carrying a payload of bytes.
 */
public class PayloadRequest implements Parcelable {
    public final byte[] payload;

    public PayloadRequest(byte[] payload) {
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeByteArray stores the length before the bytes, and -1 for a null array.
        parcel.writeByteArray(payload);
    }
}
