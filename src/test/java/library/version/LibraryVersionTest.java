/*
 * Checks, under Robolectric, that a library version declared as a component reaches the runtime
 * with the value its extractor computes from the container's context. It also checks that the info
 * source joins the component versions first and then the registry's entries, as name/version pairs
 * split by single spaces.
 */
package library.version;

import static library.version.LibraryVersionExample.runtime;
import static library.version.LibraryVersionExample.version;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.components.ComponentRuntime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class LibraryVersionTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearRegistry() {
        // The registry is a shared singleton, so entries added here would otherwise leak into
        // later tests and break their exact-match assertions.
        LibraryVersionRegistry.getInstance().libraries.clear();
    }

    private static String info(ComponentRuntime runtime) {
        return runtime.get(VersionInfoSource.class).getInfo();
    }

    @Test
    public void componentYieldsTheExtractorsVersionForTheContainersContext() {
        // The extractor is given the container's context, so the expected version is the package
        // name of Robolectric's application.
        ComponentRuntime runtime = runtime(context, version("pkg", Context::getPackageName));
        assertEquals(new HashSet<>(Arrays.asList(new LibraryVersion("pkg", "com.blogspot.briberel.durood_shareef"))),
                runtime.setOf(VersionKey.class));
    }

    @Test
    public void infoJoinsTheComponentSetThenTheRegistryWithSingleSpaces() {
        assertEquals("", info(runtime(context)));

        ComponentRuntime runtime = runtime(context, version("a", c -> "1.0"), version("b", c -> "2.1"));
        String components = info(runtime);
        // Component versions come from a set, whose order isn't fixed, so both joinings are
        // accepted.
        assertTrue(components.equals("a/1.0 b/2.1") || components.equals("b/2.1 a/1.0"));

        LibraryVersionRegistry.getInstance().libraries.add(new LibraryVersion("c", "3"));
        // Registry entries follow the component part after one space, e.g. "a/1.0 b/2.1" plus c
        // gives "a/1.0 b/2.1 c/3".
        assertEquals(components + " c/3", info(runtime));
        LibraryVersionRegistry.getInstance().libraries.add(new LibraryVersion("d", "4"));
        String all = info(runtime);
        assertTrue(all.equals(components + " c/3 d/4") || all.equals(components + " d/4 c/3"));
    }
}
