package o2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request info sent to the location service: b and c its two strings; d() the caller's token.
 */
public class b_2 implements Parcelable {
    public final String b;
    public final String c;
    public final String token;

    public b_2(String b, String c, String token) {
        this.b = b;
        this.c = c;
        this.token = token;
    }

    public String d() {
        return this.token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.b);
        parcel.writeString(this.c);
        parcel.writeString(this.token);
    }
}
