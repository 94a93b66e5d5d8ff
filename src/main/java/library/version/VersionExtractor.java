package library.version;

/**
 * Extracts a version string from a context.
 *
 * @param <T> defines the context type.
 */
public interface VersionExtractor<T> {

    /**
     * Returns a version for the given context.
     */
    String extract(T context);
}
