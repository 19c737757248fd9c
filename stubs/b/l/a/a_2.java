package b.l.a;

import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

/** Stand-in for the compat fragment transaction on a k. */
public class a_2 {
    public final FragmentTransaction transaction;

    public a_2(k manager) {
        transaction = manager.manager.beginTransaction();
    }

    /** Adds the fragment; op 1 is the only operation the app asks for. */
    public void e(int containerId, Fragment fragment, String tag, int op) {
        transaction.add(containerId, fragment, tag);
    }

    public void l(Fragment fragment) {
        transaction.remove(fragment);
    }

    public void c() {
        transaction.commit();
    }
}
