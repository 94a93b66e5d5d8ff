/*
 * Turns sets of library versions into one space-separated "name/version" string: the set given at
 * construction is joined once, and the registry's current set is joined again and appended on each
 * getInfo call.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

/** Implementation of the {@link VersionInfoSource} interface. */
public class LibraryVersionInfo implements VersionInfoSource {

    /**
     * Each element is cast to LibraryVersion; for example {a/1, b/2} gives "a/1 b/2" in set
     * iteration order, and an empty set gives an empty string.
     */
    public static String joinVersions(Set<VersionKey> libraries) {
        StringBuilder sb = new StringBuilder();
        Iterator<VersionKey> iterator = libraries.iterator();

        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) iterator.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            // The space goes only between entries, so there is no trailing separator.
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String versionInfo;
    public final LibraryVersionRegistry registry;

    public LibraryVersionInfo(Set<VersionKey> libraries, LibraryVersionRegistry registry) {
        // The constructor's set is joined only once here, while the registry is read again on
        // every getInfo call.
        versionInfo = joinVersions(libraries);
        this.registry = registry;
    }

    @Override
    public String getInfo() {
        // Append the versions held by the runtime registry, if any.
        if (registry.getLibraries().isEmpty()) {
            return versionInfo;
        }
        // For example, a base of "a/1" and a registry holding c/3 give "a/1 c/3".
        return versionInfo + " " + joinVersions(registry.getLibraries());
    }
}
