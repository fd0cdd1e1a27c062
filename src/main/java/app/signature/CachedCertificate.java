/*
 * Subclasses produce the bytes on demand, and they are held through a weak reference, so they are
 * recomputed after collection.
 */
package app.signature;

import java.lang.ref.WeakReference;

public abstract class CachedCertificate extends GoogleCertificate{

    public static final WeakReference EMPTY_REF = new WeakReference<>(null);

    public WeakReference cache;

    @Override
    public final byte[] getCertificateBytes() {

        // The instance lock lets one thread check, compute and store at a time. cache must not be
        // null here, and a cleared reference yields null, which triggers recomputation.
        synchronized (this) {

            byte[] bytes = (byte[])this.cache.get();

            if (bytes == null) {

                bytes = computeCertificateBytes();

                this.cache = new WeakReference<>(bytes);
            }

            return bytes;
        }
    }

    public abstract byte[] computeCertificateBytes();

    public CachedCertificate(byte[] bytes) {

        super(bytes);
    }
}
