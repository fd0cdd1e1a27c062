/*
 * Wraps a raw signature as a certificate: only its first 25 bytes set the hash, while equality
 * compares the whole array.
 */
package app.signature;

import java.util.Arrays;

public final class ByteArrayCertificate extends GoogleCertificate {

    public final byte[] bytes;

    public ByteArrayCertificate(byte[] certificate) {

        super(Arrays.copyOfRange(certificate, 0, 25));

        this.bytes = certificate;
    }

    @Override
    public final byte[] getCertificateBytes() {

        return bytes;
    }
}
