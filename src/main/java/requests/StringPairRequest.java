/*
 * Writes two strings into a parcel as the body of a play services request.
 */
package requests;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A play services request of two strings.
 */
public class StringPairRequest implements Parcelable {
    public final String first;
    public final String second;

    public StringPairRequest(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // first precedes second; a reader must read them in this order.
        parcel.writeString(first);
        parcel.writeString(second);
    }
}
