package app.signature;

import android.content.Context;

/**
 * The Google signing certificates known to the signature checks, and the context they were first
 * initialised with. No certificate bytes are bundled with this app, so both stay null until set.
 */
public final class CertificateRegistry {

    public static GoogleCertificate primaryCertificate;

    public static GoogleCertificate secondaryCertificate;

    public static Context appContext;
}
