/*
 * Parcels the envelope as the wrapped token request through ParcelUtils.writeParcelable: a lone 0
 * for a null request, otherwise a 1 followed by whatever the request writes.
 */
package internal;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelUtils;

import requests.TokenRequest;

/**
 * Wraps a token request for the service (library internal).
 */
public class RequestEnvelope implements Parcelable {

    public final TokenRequest request;

    public RequestEnvelope(TokenRequest request) {
        this.request = request;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeParcelable(parcel, request);
    }
}
