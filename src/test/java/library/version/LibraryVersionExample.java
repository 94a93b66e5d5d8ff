/*
 * Builds a Firebase ComponentRuntime from a Context value component, a VersionInfoSource component
 * that depends on the whole set of VersionKey contributions, and any number of version
 * contributions. Each contribution requires the Context and reads its version from it through its
 * extractor. Asking the runtime for VersionInfoSource builds that set first, then the source.
 */
package library.version;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The library's example, run by the README: the component runtime, as a host would set it up,
 * gives the versions of two libraries read from the app's Context, plus one in the registry.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryVersionExample {

    /** A runtime holding the Context, the given version components and the version info source. */
    public static ComponentRuntime runtime(Context context, Component<?>... versions) {
        // Two fixed slots come first, the Context and the info source, so the given versions are
        // copied in after them.
        Component<?>[] components = new Component<?>[versions.length + 2];
        components[0] = Component.of(context, Context.class);
        components[1] = Component.builder(VersionInfoSource.class)
                .add(Dependency.setOf(VersionKey.class))
                .factory(LibraryVersionRegistrar.INSTANCE)
                .build();
        System.arraycopy(versions, 0, components, 2, versions.length);
        // Runnable::run, as the executor, runs any work the runtime hands off on the calling
        // thread; no registrars are passed, only these components.
        return new ComponentRuntime(Runnable::run, Collections.emptyList(), components);
    }

    /** A VersionKey set member whose version the extractor reads from the container's Context. */
    public static Component<VersionKey> version(String name, VersionExtractor<Context> extractor) {
        return Component.intoSetBuilder(VersionKey.class)
                .add(Dependency.required(Context.class))
                .factory(new LibraryVersionComponent(name, extractor))
                .build();
    }

    @Test
    public void printVersionInfo() {
        ComponentRuntime runtime = runtime(RuntimeEnvironment.getApplication(),
                version("app", context -> {
                    try {
                        // The app's version name comes from its own package info; the checked
                        // lookup failure is rethrown unchecked.
                        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }),
                version("android-target-sdk", context -> String.valueOf(context.getApplicationInfo().targetSdkVersion)));
        // This entry goes straight into the shared registry's list, not through the runtime.
        LibraryVersionRegistry.getInstance().libraries.add(new LibraryVersion("registered-lib", "2.1"));

        System.out.println(runtime.get(VersionInfoSource.class).getInfo());
    }
}
