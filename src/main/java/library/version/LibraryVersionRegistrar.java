package library.version;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Component factory that builds the version info from all registered library versions.
 */
public final class LibraryVersionRegistrar implements ComponentFactory {

    /**
     * One shared instance serves every container, since the factory keeps no state.
     */
    public static final LibraryVersionRegistrar INSTANCE = new LibraryVersionRegistrar();

    @Override
    public Object create(ComponentContainer container) {
        // Combines the set obtained for VersionKey with the process-wide registry. The registry is
        // read later, on each getInfo call.
        return new LibraryVersionInfo(
                container.setOf(VersionKey.class), LibraryVersionRegistry.getInstance());
    }
}
