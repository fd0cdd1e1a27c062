package A1;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Three-string request sent to the location service in one parcelable.
 */
public class p_2 implements Parcelable {
    public final String first;
    public final String second;
    public final String token;

    public p_2(String first, String second, String token) {
        this.first = first;
        this.second = second;
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.first);
        parcel.writeString(this.second);
        parcel.writeString(this.token);
    }
}
