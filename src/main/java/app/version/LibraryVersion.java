/*
 * Immutable value pairing a library name with a version string; equality and hashing use both
 * fields.
 */
package app.version;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String name, String ver) {
        this.libraryName = name;
        // Only the version is null-checked; a null name makes equals and hashCode throw
        // NullPointerException.
        if (ver != null) {
            this.version = ver;
        } else {
            throw new NullPointerException("Null version");
        }
    }

    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof LibraryVersion) {
            LibraryVersion v = (LibraryVersion) o;
            return libraryName.equals(v.libraryName) && version.equals(v.version);
        }

        return false;
    }

    public final int hashCode() {
        int r = libraryName.hashCode();
        // Multiplies the mixed name hash by 1000003 before folding in the version hash, so objects
        // equal on both fields always hash alike.
        r = (r ^ 1000003) * 1000003;
        return r ^ version.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{");
        sb.append("libraryName=").append(libraryName).append(", ");
        sb.append("version=").append(version);
        sb.append("}");
        return sb.toString();
    }
}
