package A1;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Arguments of a request to the location service: b the request info.
 */
public class v_2 implements Parcelable {
    public final o2.b_2 b;

    public v_2(o2.b_2 b) {
        this.b = b;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        s_2.c(parcel, this.b);
    }
}
