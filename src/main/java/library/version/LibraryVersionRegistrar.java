package library.version;

import b.c.c.l.i;

/**
 * Component factory that builds the version info from all registered library versions.
 */
public final class LibraryVersionRegistrar implements i {

    /**
     * One shared instance serves every container, since the factory keeps no state.
     */
    public static final LibraryVersionRegistrar INSTANCE = new LibraryVersionRegistrar();

    @Override
    public Object a(b.c.c.l.e container) {
        // Combines the set obtained for VersionKey with the process-wide registry. The registry is
        // read later, on each getInfo call.
        return new LibraryVersionInfo(
                container.b(VersionKey.class), LibraryVersionRegistry.getInstance());
    }
}
