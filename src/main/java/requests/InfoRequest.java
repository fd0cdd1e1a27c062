package requests;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelUtils;

/**
 * Arguments of a request to the location service: info the request info.
 */
public class InfoRequest implements Parcelable {
    public final RequestInfo info;

    public InfoRequest(RequestInfo info) {
        this.info = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeParcelable(parcel, this.info);
    }
}
