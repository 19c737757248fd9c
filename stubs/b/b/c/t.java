/*
 * Without a framework action bar, g() does nothing.
 */
package b.b.c;

import android.app.ActionBar;

/** Stand-in for the compat action bar: wraps the window's framework action bar, if it has one. */
public class t extends a_2 {
    public boolean q;
    public final ActionBar actionBar;

    public t(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void g(boolean show) {
        if (actionBar == null) {
            return;
        }
        if (show) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }
}
