package library.version;

import android.content.Context;

import b.c.c.l.i;

/**
 * Component factory that builds a library version, taking the version from the application
 * context.
 */
public final class LibraryVersionComponent implements i {

    /**
     * LibraryVersion throws on a null name, and also on a null result from the extractor.
     */
    public LibraryVersionComponent(String libraryName, VersionExtractor extractor) {
        this.libraryName = libraryName;
        this.extractor = extractor;
    }

    public final String libraryName;
    public final VersionExtractor extractor;

    @Override
    public Object a(b.c.c.l.e container) {
        Context applicationContext = container.a(Context.class);

        // The extractor is a raw VersionExtractor, so the Context is passed without a compile-time
        // type check.
        String version = extractor.extract(applicationContext);

        return new LibraryVersion(libraryName, version);
    }
}
