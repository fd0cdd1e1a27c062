/*
 * Immutable name and version pair with value equality, used as the element of the sets that
 * LibraryVersionList formats as name/version.
 */
package library.version;

import util.AppUtils;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            String otherName = libraryVersion.libraryName;
            // Two instances are equal only when both name and version match exactly; since the
            // class is final, no subclass can change that.
            if (!this.libraryName.equals(otherName) || !this.version.equals(libraryVersion.version)) {
                return false;
            }
            return result;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines both field hashes with the multiplier 1000003, so two instances equal by name
        // and version always hash alike, as HashSet needs.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return AppUtils.concat(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
