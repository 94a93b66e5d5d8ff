/*
 * Firebase component factory that gets the application Context from the container, passes it to
 * the extractor for a version string and wraps that string with the fixed library name in a
 * LibraryVersion.
 */
package library.version;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Component factory that builds a library version, taking the version from the application
 * context.
 */
public final class LibraryVersionComponent implements ComponentFactory {

    public LibraryVersionComponent(String libraryName, VersionExtractor extractor) {
        this.libraryName = libraryName;
        this.extractor = extractor;
    }

    public final String libraryName;
    public final VersionExtractor extractor;

    @Override
    public Object create(ComponentContainer container) {
        Context applicationContext = container.get(Context.class);

        // The extractor field uses the raw VersionExtractor type, so the Context is passed without
        // a type check; a null result makes the LibraryVersion constructor throw.
        String version = extractor.extract(applicationContext);

        return new LibraryVersion(libraryName, version);
    }
}
