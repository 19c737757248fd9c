/*
 * Service whose onBind returns null, so a client that binds to it receives no IBinder.
 */
package de.quavitec.tube.videodownloader.download_feature;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The download service that VDApp names; nothing starts or binds it yet. */
public class DownloadManager extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
