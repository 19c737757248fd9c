/*
 * Tag lookup delegates to the framework manager.
 */
package b.l.a;

import android.app.FragmentManager;

import androidx.fragment.app.Fragment;

/** Stand-in for the compat fragment manager: wraps the activity's framework one. */
public class k extends j {
    public final FragmentManager manager;

    public k(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public Fragment a(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }
}
