/*
 * Robolectric tests of SettingActivity, which is opened with its "Exit Dialog" extra: "OnClick"
 * gives the app-list screen and "Exit" gives the yes/no menu. The class extends WithAppServer and
 * uses its launch method to start the launcher. The tests check the banner, trending and grid
 * counts and the store link on a tap. They also check that the banner timer thread ends on
 * destroy, the offline warning and where back and the menu buttons lead.
 */
package com.belderio.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belderio.photoeditor.Bewarsi.SooleMaga;
import com.belderio.photoeditor.exit.SettingActivity;
import com.belderio.photoeditor.exit.services.SettingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ExitTest extends WithAppServer {

    /**
     * setup runs create, start and resume with this intent, so the screen's onCreate sees the
     * extra.
     */
    private SettingActivity open(String exitDialog) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("Exit Dialog", exitDialog);
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void onlineShowsBannersTrendingAndGridAndATapOpensTheStore() throws Exception {
        // Bandii starts before SettingService, which reads Anuj at once, so the first launch's
        // loader can run before the synced rows exist, while the second launch's loader can read
        // them.
        launch();
        SooleMaga home = launch();
        SettingActivity exit = open("OnClick");
        // One simulated second lets the work the screen posted on creation run before the counts
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The expected numbers follow the stub data: two apps with a banner path, two trending
        // entries and four apps in the grid.
        assertEquals(2, ((ViewPager) exit.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) exit.findViewById(R.id.horizontal_recycler_view)).getAdapter().getItemCount());
        RecyclerView grid = (RecyclerView) exit.findViewById(R.id.AllApps_recycler_view);
        assertEquals(4, grid.getAdapter().getItemCount());
        // Opening the exit screen must also finish the home returned by the second launch.
        assertTrue(home.isFinishing());

        // Child 1 is the second laid-out grid cell, whose package in the stub data is
        // com.example.collage.
        grid.getChildAt(1).findViewById(R.id.image).performClick();
        assertEquals("market://details?id=com.example.collage", shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void leavingTheScreenStopsTheBannerTimer() throws Exception {
        launch();
        launch();
        // Threads alive before are excluded, so timers left by earlier launches aren't counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<SettingActivity> exit = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("Exit Dialog", "OnClick")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<Thread> timers = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().startsWith("Timer-") && !before.contains(thread)).collect(Collectors.toList());
        assertEquals(1, timers.size());
        // Destroying the screen must end the timer thread, and join waits at most 5 s for that.
        exit.destroy();
        timers.get(0).join(5000);
        assertFalse(timers.get(0).isAlive());
    }

    @Test
    public void backWithoutTheExitExtraGoesHome() {
        // A null extra means back just returns home.
        SettingActivity exit = open(null);
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
        assertEquals(SooleMaga.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineWarnsAndContinueStartsTheListLoader() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes ConnectionDetector report offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SettingActivity exit = open("OnClick");
        // The warning is a SweetAlert dialog, and its confirm button continues.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(exit.isFinishing());
        // Continuing starts SettingService to load the lists.
        assertEquals(SettingService.class.getName(), shadowOf(exit).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void exitMenuYesClosesAndNoGoesHome() {
        // "Exit" shows the yes/no menu.
        SettingActivity yes = open("Exit");
        assertEquals(View.VISIBLE, yes.findViewById(R.id.ExitMenu).getVisibility());
        yes.findViewById(R.id.btnYes).performClick();
        assertTrue(yes.isFinishing());
        // Yes starts nothing, so the app closes without returning home.
        assertEquals(null, shadowOf(yes).getNextStartedActivity());

        SettingActivity no = open("Exit");
        // No finishes the screen and reopens the launcher.
        no.findViewById(R.id.btnNo).performClick();
        assertTrue(no.isFinishing());
        assertEquals(SooleMaga.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
    }
}
