/*
 * Robolectric harness that boots the launcher against a local app server and plays the system's
 * part for the services the launcher starts. It then prints the home screen's clickable controls
 * and every row of the AppMaster and TodayTrandingMaster tables, and saves a PNG screenshot.
 * runStartedServices drains the services queued with startService, and idleUntil pumps the main
 * looper while background threads work.
 */
package com.belderio.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderio.photoeditor.Bessha.Boga;
import com.belderio.photoeditor.Bewarsi.SooleMaga;
import com.belderio.photoeditor.SnuSnu.Anuj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/**
 * The start (no test): runs the app in Robolectric as Android would, against the stand-in app
 * server of stubs/server on a free port. Run it with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class Start {

    @Test
    public void start() throws Exception {
        // With port 0 the server takes a free port, and url() gives the resulting address.
        AppServer server = new AppServer(Paths.get("stubs/server/apps.tsv"), 0);
        // This must come before the activity is built, because PreviewURL and SettingUrl are
        // derived from the base only inside setBaseUrl.
        Boga.setBaseUrl(server.url());
        System.out.println("App server (stubs/server): " + server.url());
        // setup runs create, start and resume and makes the window visible, so the views are laid
        // out.
        SooleMaga home = Robolectric.buildActivity(SooleMaga.class).setup().get();
        // Robolectric only records startService calls, so without this step the sync and the list
        // loader would never run.
        runStartedServices();

        System.out.println("Home screen controls:");
        printControls(home.getWindow().getDecorView());
        // Opens the app's database file by the same name that Anuj uses.
        SQLiteDatabase db = home.openOrCreateDatabase(Anuj.DATABASE_NAME, 0, null);
        for (String table : new String[]{"AppMaster", "TodayTrandingMaster"}) {
            System.out.println("Rows the sync stored in " + table + ":");
            // getString returns every column type as text, so one loop prints mixed columns.
            Cursor cursor = db.rawQuery("SELECT * FROM " + table, null);
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder(" ");
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(' ').append(cursor.getColumnName(i)).append('=').append(cursor.getString(i));
                }
                System.out.println(row);
            }
            cursor.close();
        }
        db.close();

        View root = home.getWindow().getDecorView();
        // The decor view already has its size from setup's layout pass, and NATIVE graphics mode
        // makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target/ is relative to the working directory, which is the project root when Maven runs.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the home screen: target/home.png");
        server.stop();
    }

    /**
     * Plays Android's part for the services that the app started: creates and starts each, then
     * runs the main looper until every one has stopped itself.
     */
    public static void runStartedServices() throws ClassNotFoundException {
        // Services are kept so that the stop check below can inspect each one.
        final List<Service> services = new ArrayList<>();
        Intent intent;
        // Queued starts are taken in start order, which for the launcher means Bandii, then
        // SettingService.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // The intent's component names the class, and asSubclass rejects any class that is not
            // a Service.
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // Each service gets onCreate, then onStartCommand with flags 0 and startId 1.
            services.add(Robolectric.buildService(type, intent).create().startCommand(0, 1).get());
        }
        // A service that stops only after background work stops later, so the loop waits until
        // every one has called stopSelf.
        idleUntil(() -> services.stream().allMatch(service -> shadowOf(service).isStoppedBySelf()));
    }

    /** Runs the main looper, while background threads work, until done holds (at most 30 s). */
    public static void idleUntil(BooleanSupplier done) {
        // The deadline is fixed once, so a condition that never holds fails after about 30 s of
        // real time.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor advances the paused main looper by 100 ms and runs what is due, so delayed
            // posts fire, and the real 20 ms sleep gives worker threads time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void printControls(View view) {
        // A hidden view hides its subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The resource entry name needs an id, so clickable views without one aren't printed.
        if (view.isClickable() && view.getId() != View.NO_ID) {
            // A line looks like  btnYes (Button) "Yes", and views that are not text views get no
            // quoted part.
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " (" + view.getClass().getSimpleName() + ")" + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printControls(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
