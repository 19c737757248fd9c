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
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Code 0 is ACTION_DOWN and 66 is KEYCODE_ENTER, so only the Enter key press searches and
        // the release passes through.
        if ((keyEvent.getAction() != 0) || (i != 66)) {
            return false;
        }
        activity.performSearch(view);
        return true;
    }
}
