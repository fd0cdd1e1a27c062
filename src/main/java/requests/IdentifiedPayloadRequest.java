/*
 * Flattens a caller id and a payload request into a parcel for a play services call.
 */
package requests;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelUtils;

/**
 * A payload request together with the caller's id.
 */
public class IdentifiedPayloadRequest implements Parcelable {
    public final String id;
    public final PayloadRequest request;

    public IdentifiedPayloadRequest(String id, PayloadRequest request) {
        this.id = id;
        this.request = request;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The id goes first and the request after it; a reader must take them in this order.
        parcel.writeString(id);
        ParcelUtils.writeParcelable(parcel, request);
    }
}
