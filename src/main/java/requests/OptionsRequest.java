/*
 * Wraps call options so they can be written into a parcel as the whole body of a play services
 * request.
 */
package requests;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelUtils;

import options.CallOptions;

/**
 * A play services request carrying call options.
 */
public class OptionsRequest implements Parcelable {
    public final CallOptions options;

    public OptionsRequest(CallOptions options) {
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The options are the only content written.
        ParcelUtils.writeParcelable(parcel, options);
    }
}
