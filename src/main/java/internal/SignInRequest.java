/*
 * Parcels the request as its credential alone: a lone 0 when credential is null, otherwise a 1
 * followed by the credential's id string.
 */
package internal;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelUtils;

/**
 * Play services sign-in request (library internal).
 */
public class SignInRequest implements Parcelable {

    public Credential credential;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeParcelable(parcel, credential);
    }
}
