/*
 * Value object pairing a library name with a version string; equals and hashCode use both fields,
 * so equal pairs collapse in the sets that LibraryVersionInfo joins.
 */
package library.version;

public final class LibraryVersion extends VersionKey {
    public final String libraryName;
    public final String version;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VersionKey) {
            LibraryVersion that = (LibraryVersion) o;
            return libraryName.equals(that.libraryName) && version.equals(that.version);
        }
        return false;
    }

    public LibraryVersion(String libraryName, String version) {
        // Both fields are rejected when null, so equals, hashCode and toString can use them
        // without checks.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public int hashCode() {
        // The name hash is mixed with 1000003 and multiplied by it, wrapping on int overflow, then
        // XORed with the version hash; swapping name and version therefore usually changes the
        // result.
        return ((libraryName.hashCode() ^ 1000003) * 1000003) ^ version.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
    }
}
