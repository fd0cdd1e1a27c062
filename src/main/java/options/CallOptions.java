package options;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Options of a play services call, kept as a bundle.
 */
public class CallOptions implements Parcelable {
    public final Bundle values;

    public CallOptions(Bundle values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(values);
    }
}
