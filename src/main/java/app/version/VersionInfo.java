/*
 * Holds a dispatcher reference and a one-line summary of library versions, which is built once
 * when the object is constructed.
 */
package app.version;

import java.util.Iterator;
import java.util.Set;

public final class VersionInfo {
    public final String summary;
    public final EventDispatcher hub;

    public VersionInfo(Set<LibraryVersion> libs, EventDispatcher eventHub) {
        summary = buildSummary(libs);
        hub = eventHub;
    }

    public static String buildSummary(Set<LibraryVersion> libs) {
        StringBuilder result = new StringBuilder();
        Iterator it = libs.iterator();

        while (it.hasNext()) {
            LibraryVersion lib = (LibraryVersion) it.next();
            result.append(lib.libraryName);
            result.append('/');
            result.append(lib.version);

            // A space goes only between entries, in the set's iteration order; e.g. {a/1, b/2}
            // gives "a/1 b/2", and an empty set gives "".
            if (it.hasNext()) {
                result.append(' ');
            }
        }

        return result.toString();
    }
}
