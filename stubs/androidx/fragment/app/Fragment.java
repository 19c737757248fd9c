/*
 * Framework-based fragment: attaching stores the activity's manager in r; destroying sets D.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

import b.b.c.h;
import b.l.a.k;

/** Stand-in for the compat fragment: a framework fragment under the compat names the app calls. */
public class Fragment extends android.app.Fragment {
    /** The manager the fragment was added to. */
    public k r;
    /** Set once the fragment is destroyed. */
    public boolean D;

    public Context N() {
        return X();
    }

    public Activity X() {
        if (getActivity() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return getActivity();
    }

    public void C() {
        D = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        r = ((h) context).m();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        C();
    }
}
