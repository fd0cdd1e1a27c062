package requests;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Play services token request (library internal): the current token and whether to refresh it.
 */
public class TokenRequest implements Parcelable {

    public String token;

    public boolean refresh;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(token);
        parcel.writeInt(refresh ? 1 : 0);
    }
}
