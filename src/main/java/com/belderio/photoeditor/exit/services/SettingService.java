/*
 * Does its whole job synchronously in onStartCommand. It reads two app lists through Anuj,
 * rebuilds the four shared lists in Common and then stops. Each row of getAppdata goes into the
 * grid list and into exactly one banner list, depending on whether it has a banner path.
 */
package com.belderio.photoeditor.exit.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.belderio.photoeditor.Bhadvo.Bhosmarina;
import com.belderio.photoeditor.SnuSnu.Anuj;

/**
 * Started service that fills the Common lists from the synced tables, then stops itself.
 */
public class SettingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Anuj objDb = new Anuj(this);
        // Clearing first means a repeat start replaces the lists instead of appending duplicates.
        Common.allAppsArrayList.clear();
        Common.withBannersArrayList.clear();
        Common.withoutBannersArrayList.clear();
        Common.commonAllAppsArrayList.clear();
        for (Bhosmarina app : objDb.getAppdata()) {
            Common.allAppsArrayList.add(new AllApp(app.getIconPath(), app.getAppName(), app.getPackageName()));
            // isEmpty treats null and "" alike as no banner.
            if (TextUtils.isEmpty(app.getFullScreenPath())) {
                Common.withoutBannersArrayList.add(app);
            } else {
                Common.withBannersArrayList.add(app);
            }
        }
        for (Bhosmarina app : objDb.getTodayAppData()) {
            Common.commonAllAppsArrayList.add(new CommonAllApp(app.getIconPath(), app.getPackageName()));
        }
        stopSelf();
        // Not sticky, so the system won't restart the service after its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
