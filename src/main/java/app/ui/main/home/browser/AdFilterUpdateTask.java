/*
 * Worker thread that calls AdFilterManager.update and stores today under the adFiltersLastUpdated
 * preference only when that succeeds. Whether or not it succeeded, it then posts the dismissal of
 * the waiting dialog back to the main looper.
 */
package app.ui.main.home.browser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import de.quavitec.tube.videodownloader.R;

import java.io.IOException;

/** Updates the ad filter list off the main thread, then dismisses the dialog shown meanwhile. */
public class AdFilterUpdateTask extends Thread {
    public final AdFilterManager adFilterManager;
    public final AlertDialog dialog;
    public final Context context;
    public final SharedPreferences preferences;
    public final String today;

    public AdFilterUpdateTask(AdFilterManager adFilterManager, AlertDialog dialog, Context context,
                              SharedPreferences preferences, String today) {
        this.adFilterManager = adFilterManager;
        this.dialog = dialog;
        this.context = context;
        this.preferences = preferences;
        this.today = today;
    }

    @Override
    public void run() {
        try {
            adFilterManager.update();
            // Stored only on success, so that the next start tries a failed update again.
            preferences.edit().putString(context.getString(R.string.adFiltersLastUpdated), today).apply();
        } catch (IOException e) {
            // Only IOException is caught here; the old list stays in use and the dialog is still
            // dismissed below.
            Log.w("VDDebug", "Ad filter update failed", e);
        }
        // The dialog is a UI object, so its dismissal is posted to the main thread instead of
        // being done on this worker thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }
}
