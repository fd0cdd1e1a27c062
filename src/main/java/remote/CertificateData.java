package remote;

/**
 * A signing certificate that can be handed over a binder (library internal ICertData).
 */
public interface CertificateData {
}
