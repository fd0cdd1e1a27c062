/*
 * Parcels the credential as its id alone, a single string, and reports no special contents such as
 * file descriptors.
 */
package internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Play services auth credential (library internal).
 */
public class Credential implements Parcelable {

    public String id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
    }
}
