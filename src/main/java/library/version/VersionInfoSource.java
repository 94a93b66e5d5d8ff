package library.version;

/**
 * Interface that returns a version information string.
 */
public interface VersionInfoSource {
    /**
     * Returns the version information string.
     */
    String getInfo();
}
