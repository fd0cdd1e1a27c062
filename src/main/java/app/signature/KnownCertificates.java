/*
 * Holds the registry's primary and secondary certificates in that order, so index 0 is primary.
 */
package app.signature;

public abstract class KnownCertificates {

    public final static GoogleCertificate[] CERTIFICATES = new GoogleCertificate[] {

            CertificateRegistry.primaryCertificate,
            CertificateRegistry.secondaryCertificate
    };
}
