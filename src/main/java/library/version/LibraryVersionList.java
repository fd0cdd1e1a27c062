/*
 * Builds a space-separated list of name/version entries: one part formatted once from the set
 * given at construction, then, at each describe() call, the entries now in the owner's HashSet,
 * copied under that set's lock.
 */
package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {

    public final CallbackDispatcher owner;
    public final String versionText;

    public LibraryVersionList(Set<LibraryVersion> set, CallbackDispatcher owner) {
        // Formatted once here, so later changes to the passed set do not show up in versionText.
        this.versionText = formatVersions(set);
        this.owner = owner;
    }

    /**
     * Example: entries a/1 and b/2 give "a/1 b/2" in the set's iteration order; an empty set gives
     * an empty string.
     */
    public static String formatVersions(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<LibraryVersion> it = set.iterator(); it.hasNext(); ) {
            LibraryVersion next = it.next();

            sb.append(next.libraryName);
            sb.append('/');
            sb.append(next.version);

            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        CallbackDispatcher library = this.owner;
        Set<LibraryVersion> descriptions;
        synchronized ((HashSet) library.target) {
            descriptions = Collections.unmodifiableSet((HashSet) library.target);
        }
        // With nothing registered, the fixed text is returned alone.
        if (descriptions.isEmpty()) {
            return this.versionText;
        }
        Set<LibraryVersion> registered;
        synchronized ((HashSet) library.target) {
            // A copy taken under the lock, so formatting it below is safe from other threads.
            registered = new HashSet<LibraryVersion>((HashSet) library.target);
        }
        // Example: versionText "a/1" and registered {b/2} give "a/1 b/2".
        return this.versionText + ' ' + formatVersions(registered);
    }
}
