package parcelutil;

/**
 * Play services' parcel helper constants: flags are the write flags used for parcelables (none).
 */
public final class ParcelSupport {
    public static final int flags = 0;

    private ParcelSupport() {
    }
}
