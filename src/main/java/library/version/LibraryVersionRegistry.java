/*
 * Process-wide holder of a set of VersionKey entries, created lazily by double-checked locking in
 * getInstance and read through getLibraries as an unmodifiable view.
 */
package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Singleton registry of library versions.
 */
public class LibraryVersionRegistry {

    /**
     * The field is volatile, so a thread that sees it non-null outside the lock also sees a fully
     * built registry.
     */
    public static volatile LibraryVersionRegistry instance;
    public final Set<VersionKey> libraries = new HashSet<>();

    public static LibraryVersionRegistry getInstance() {
        if (instance == null) {
            synchronized (LibraryVersionRegistry.class) {
                if (instance == null) {
                    instance = new LibraryVersionRegistry();
                }
            }
        }
        return instance;
    }

    public Set<VersionKey> getLibraries() {
        synchronized (libraries) {
            // The view is not a copy, so it reflects later changes to the set.
            return Collections.unmodifiableSet(libraries);
        }
    }
}
