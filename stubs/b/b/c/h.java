/*
 * m() lazily wraps the framework fragment manager.
 */
package b.b.c;

import android.app.Activity;

import b.l.a.k;

/** Stand-in for the compat activity: a framework activity under the compat names the app calls. */
public class h extends Activity {
    private k fragmentManager;

    public k m() {
        if (fragmentManager == null) {
            fragmentManager = new k(getFragmentManager());
        }
        return fragmentManager;
    }

    public t r() {
        return new t(getActionBar());
    }
}
