package client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The request a play services call sends: its bytes, written to the parcel as they are.
 */
public class RequestData implements Parcelable {
    public final byte[] data;

    public RequestData(byte[] data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByteArray(data);
    }
}
