/*
 * Robolectric tests that feed the push service ChodonBoiraagi GCM intents the way the client
 * library delivers them, then check the stub server's registration set, the posted notifications
 * and the toasts. handle starts the service with one intent, waits until the service has stopped
 * itself, then drains the main looper. message wraps a '$'-separated payload (flag, title, text,
 * link) in a RECEIVE intent and returns only the notifications that payload posted.
 */
package com.belderio.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belderio.photoeditor.Bewarsi.SooleMaga;
import com.belderio.photoeditor.Bewarsi.shraddha;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends WithAppServer {

    /** Starts the push service with a GCM intent, as the GCM client does, and waits until it is handled. */
    private void handle(Intent intent) {
        // Flags 0 and start id 1 go to onStartCommand; the intent is handled away from the test
        // thread, so the next line polls until the service calls stopSelf.
        ChodonBoiraagi service = Robolectric.buildService(ChodonBoiraagi.class, intent).create().startCommand(0, 1).get();
        Start.idleUntil(() -> shadowOf(service).isStoppedBySelf());
        // Draining the main looper lets work posted back to the main thread, such as a toast, run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> message(String payload) {
        handle(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("price", payload));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Cancelling clears the shadow's list, so the next call's get(0) sees only its own
        // notification.
        manager.cancelAll();
        return posted;
    }

    @Test
    public void registrationPostsTheIdAndUnregistrationRemovesIt() {
        handle(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "device-1"));
        assertTrue(server.registrations.contains("device-1"));
        // The "unregistered" extra takes the unregister branch, which removes the same id from the
        // server's set.
        handle(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", "device-1"));
        assertTrue(server.registrations.isEmpty());
    }

    @Test
    public void messagesPostNotificationsThatOpenTheAppOrTheLink() {
        // The counter is static, so the test checks for a rise of one rather than an absolute
        // value.
        int count = ChodonBoiraagi.notification_count;
        // With the flag false, the notification opens the shraddha screen even though a link is
        // present.
        Notification inApp = message("false$Title$Text$http://x").get(0);
        Intent opens = shadowOf(inApp.contentIntent).getSavedIntent();
        assertEquals(shraddha.class.getName(), opens.getComponent().getClassName());
        assertEquals(count + 1, ChodonBoiraagi.notification_count);
        // Creating shraddha with that intent forwards to the home screen SooleMaga and finishes
        // itself.
        shraddha screen = Robolectric.buildActivity(shraddha.class, opens).create().get();
        assertEquals(SooleMaga.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        Notification link = message("true$Title$Text$" + server.url()).get(0);
        assertEquals(Intent.ACTION_VIEW, shadowOf(link.contentIntent).getSavedIntent().getAction());
        assertEquals(server.url(), shadowOf(link.contentIntent).getSavedIntent().getDataString());

        // A payload with only three fields posts no notification.
        assertTrue(message("false$Title$Text").isEmpty());
    }

    @Test
    public void deletedMessagesAndErrorsShowTheirStrings() {
        handle(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3"));
        assertEquals("The server deleted 3 pending messages.", ShadowToast.getTextOfLatestToast());
        // SERVICE_NOT_AVAILABLE goes to onRecoverableError and any other error goes to onError, so
        // the two toasts carry different prefixes.
        handle(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
        assertEquals("Recoverable error: SERVICE_NOT_AVAILABLE", ShadowToast.getTextOfLatestToast());
        handle(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "INVALID_SENDER"));
        assertEquals("Error: INVALID_SENDER", ShadowToast.getTextOfLatestToast());
    }
}
