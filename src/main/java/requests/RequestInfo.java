/*
 * Holds three strings for the location service and writes them to a parcel in declaration order;
 * getToken exposes the last one.
 */
package requests;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request info sent to the location service: its two strings and the caller's token.
 */
public class RequestInfo implements Parcelable {
    public final String first;
    public final String second;
    public final String token;

    public RequestInfo(String first, String second, String token) {
        this.first = first;
        this.second = second;
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order first, second, token is the wire format a reader must follow.
        parcel.writeString(this.first);
        parcel.writeString(this.second);
        parcel.writeString(this.token);
    }
}
