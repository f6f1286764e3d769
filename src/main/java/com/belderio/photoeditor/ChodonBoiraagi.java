/*
 * Receives push messages and registration events from the GCM client library as an intent service.
 * Registration and unregistration pass the registration id to Fel, and every event is passed to
 * Boga.displayMessage. Incoming messages and deleted-message counts are also shown as a system
 * notification, which generateNotification builds from a dollar-separated string.
 */
package com.belderio.photoeditor;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.belderio.photoeditor.Bessha.Boga;
import com.belderio.photoeditor.Bewarsi.shraddha;

import java.util.StringTokenizer;

public class ChodonBoiraagi extends GCMBaseIntentService {
    private static final String TAG = "ChodonBoiraagi";
    /**
     * Counts notifications whose flag is not "true". It is static, so it lasts only as long as the
     * process.
     */
    public static int notification_count = 0;

    public ChodonBoiraagi() {
        // The sender id is passed to the base class, which uses it when registering with GCM.
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onRegistered(Context context, String regId) {
        Log.i(TAG, "Device registered: regId = " + regId);
        Boga.displayMessage(context, "Your device registred with GCM");
        // Passes two empty strings along with the id to Fel.register.
        Fel.register(context, "", "", regId);
    }

    @Override
    protected void onUnregistered(Context context, String regId) {
        Log.i(TAG, "Device unregistered");
        Boga.displayMessage(context, getString(R.string.gcm_unregistered));
        Fel.unregister(context, regId);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.i(TAG, "Received message");
        // The notification text travels in the "price" extra and must follow the
        // flag$title$message$link format, or generateNotification shows nothing.
        String message = intent.getExtras().getString("price");
        Boga.displayMessage(context, message);
        generateNotification(context, message);
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.i(TAG, "Received deleted messages notification");
        // total is the number of messages the server dropped, formatted into the gcm_deleted
        // string.
        String message = getString(R.string.gcm_deleted, total);
        Boga.displayMessage(context, message);
        generateNotification(context, message);
    }

    @Override
    public void onError(Context context, String errorId) {

        Log.i(TAG, "Received error: " + errorId);
        Boga.displayMessage(context, getString(R.string.gcm_error, errorId));
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        Log.i(TAG, "Received recoverable error: " + errorId);
        Boga.displayMessage(context, getString(R.string.gcm_recoverable_error, errorId));
        // The base class's return value decides whether GCM retries, and it is passed through
        // unchanged.
        return super.onRecoverableError(context, errorId);
    }

    // Message format: flag$title$message$link
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void generateNotification(Context context, String message) {
        int icon = R.drawable.ic_launcher;
        long when = System.currentTimeMillis();
        try {
            // StringTokenizer merges adjacent "$" signs and needs four tokens. "true$Sale$Open
            // now$U" opens U in a viewer, and "false$Hi$New frames$x" opens shraddha.
            // "false$Hi$$x" yields only three tokens, so nextToken throws and the empty catch
            // skips the notification.
            StringTokenizer tokens = new StringTokenizer(message, "$");
            String sFlag = tokens.nextToken();
            String sTitle = tokens.nextToken();
            String sMessage = tokens.nextToken();
            String sURL = tokens.nextToken();
            Intent notificationIntent;
            // Only the exact lower-case string "true" chooses the link; the link token is still
            // required when it is not used.
            if (sFlag.equals("true")) {
                notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sURL));
            } else {
                notification_count++;
                notificationIntent = new Intent(context, shraddha.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            Notification notification = new Notification(icon, sTitle + "\n" + sMessage, when);
            // setFlags replaces all earlier flags, so the NEW_TASK added above does not survive
            // this call.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
            Bitmap icon1 = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_launcher);
            Notification n = new Notification.Builder(context)
                    .setContentTitle(sTitle)
                    .setContentText(sMessage)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setLargeIcon(icon1)
                    .setContentIntent(intent)
                    .build();

            // Auto-cancel removes the notification when it is tapped; the defaults add the system
            // sound and vibration.
            n.flags |= Notification.FLAG_AUTO_CANCEL;
            n.defaults |= Notification.DEFAULT_SOUND;
            n.defaults |= Notification.DEFAULT_VIBRATE;

            // The fixed id 0 makes each new notification replace the one still shown.
            notificationManager.notify(0, n);
        } catch (Exception e) {
        }
    }
}
