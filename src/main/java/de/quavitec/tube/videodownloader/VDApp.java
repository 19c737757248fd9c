/*
 * Exposes the application object through a static field and prepares an Intent aimed at
 * DownloadManager, giving activities shared access to the back listener.
 */
package de.quavitec.tube.videodownloader;

import android.app.Application;
import android.content.Intent;

import de.quavitec.tube.videodownloader.download_feature.DownloadManager;

public class VDApp extends Application {
    public static VDApp instance;
    public Intent downloadServiceIntent;
    public MainActivity.BackPressListener backListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned during Application.onCreate, which runs before any activity is created, so
        // MainActivity can always read it.
        instance = this;

        downloadServiceIntent = new Intent(getApplicationContext(), DownloadManager.class);
    }
}
