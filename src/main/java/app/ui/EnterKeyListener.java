/*
 * Starts the activity's search when the Enter key goes down on the watched view, and returns true
 * to consume that press. Any other key or action returns false, so the view handles it as usual.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import de.quavitec.tube.videodownloader.MainActivity;

public class EnterKeyListener implements View.OnKeyListener {
    public final MainActivity activity;

    public EnterKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the Enter key press searches and
        // the release passes through.
        if ((keyEvent.getAction() != KeyEvent.ACTION_DOWN) || (keyCode != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        activity.performSearch(view);
        return true;
    }
}
