/*
 * A certificate is identified by a 25-byte array. The constructor stores its array hash, which
 * hashCode returns and binder transaction 2 reports. equals rejects a different hash first and
 * then compares the full bytes from getCertificateBytes. Transaction 1 returns those bytes wrapped
 * for the caller, and any other code is left unhandled.
 */
package app.signature;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import ipc.BinderStub;
import parcel.ParcelUtils;
import remote.CertificateData;

public abstract class GoogleCertificate extends BinderStub implements CertificateData {

    public final int hash;

    public GoogleCertificate(byte[] bytes) {

        super("com.google.android.gms.common.internal.ICertData", 3);

        // Exactly 25 bytes are required. ByteArrayCertificate meets this by trimming or
        // zero-padding with copyOfRange.
        if (bytes.length != 25) {

            throw new IllegalArgumentException();
        }

        this.hash = Arrays.hashCode(bytes);
    }

    public static byte[] toIso88591Bytes(String string) {

        try {

            // Every Java platform must support ISO-8859-1, so the AssertionError marks a case that
            // cannot occur. Each char up to 255 becomes one byte.
            return string.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {

            throw new AssertionError(e);
        }
    }

    public abstract byte[] getCertificateBytes();

    @Override
    public final boolean equals(Object object) {

        // Any other CertificateData, such as a remote proxy, is not equal: the checks below read
        // GoogleCertificate's own fields.
        if (object instanceof GoogleCertificate) {

            try {

                if (false) {

                    throw (RemoteException) null;
                }

                CertificateData certificateData = (CertificateData) object;

                // A hash mismatch ends the check before getCertificateBytes runs on either side.
                if (((GoogleCertificate) certificateData).hash != hash) {

                    return false;
                }

                byte[] otherBytes = ((GoogleCertificate) certificateData).getCertificateBytes();

                // The other side's bytes pass through a wrap and unwrap before the content
                // comparison.
                byte[] unwrappedBytes = (byte[]) ObjectWrapper.unwrap(ObjectWrapper.wrap(otherBytes));

                return Arrays.equals(getCertificateBytes(), unwrappedBytes);
            } catch (RemoteException e) {

                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);

                return false;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {

        return hash;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {

        switch (code) {
            case 1:

                byte[] bytes = getCertificateBytes();

                IObjectWrapper wrappedBytes = ObjectWrapper.wrap(bytes);

                // The no-exception marker comes first, then the wrapped bytes as a strong binder
                // interface.
                reply.writeNoException();

                ParcelUtils.writeStrongInterface(reply, wrappedBytes);

                break;

            case 2:

                reply.writeNoException();
                reply.writeInt(hashCode());

                break;

            default:
                // Returning false reports the code as unhandled here.
                return false;
        }

        return true;
    }
}
