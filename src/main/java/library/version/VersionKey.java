/*
 * Empty abstract base type for the elements of version sets; LibraryVersion extends it.
 */
package library.version;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class VersionKey {
}
