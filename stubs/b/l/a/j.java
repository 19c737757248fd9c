/*
 * Declares only the lookup of a fragment by tag.
 */
package b.l.a;

import androidx.fragment.app.Fragment;

/** Stand-in for the compat fragment manager's base class. */
public abstract class j {
    public abstract Fragment a(String tag);
}
