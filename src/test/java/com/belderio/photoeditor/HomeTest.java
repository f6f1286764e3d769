/*
 * Robolectric tests of the launcher against the server that WithAppServer provides. They check the
 * first fragment and the two services started in order, and the three edit buttons that set Cat
 * and open the image picker. They cover My Work with and without a saved image and its back
 * action, and the privacy fragment popped by back. They also cover the ad button, which goes to
 * the maker's store page when the grid list is empty and to the exit screen otherwise, and back
 * opening the exit menu.
 */
package com.belderio.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belderio.photoeditor.BabaChodaRendi.Bandii;
import com.belderio.photoeditor.Bewarsi.SaakThikaMuchapp;
import com.belderio.photoeditor.Bewarsi.SooleMaga;
import com.belderio.photoeditor.Maderchod.Betichod;
import com.belderio.photoeditor.Maderchod.Bhenchod;
import com.belderio.photoeditor.exit.SettingActivity;
import com.belderio.photoeditor.exit.services.AllApp;
import com.belderio.photoeditor.exit.services.Common;
import com.belderio.photoeditor.exit.services.SettingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends WithAppServer {

    private SooleMaga open() {
        return Robolectric.buildActivity(SooleMaga.class).setup().get();
    }

    /**
     * Idling lets posted work and fragment transactions finish before the started intent is read,
     * and the result is null when nothing was started.
     */
    private Intent click(SooleMaga home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeShowsBhenchodAndStartsSyncAndListLoader() {
        SooleMaga home = open();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof Bhenchod);
        // The queue keeps start order, so Bandii must come before SettingService.
        assertEquals(Bandii.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        assertEquals(SettingService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void editButtonsSetTheirCategoryAndOpenThePicker() {
        SooleMaga home = open();
        int[] buttons = {R.id.imgLight, R.id.imgGalary, R.id.imgGrad};
        // The buttons are Light, Gallery and Gradient, so index i maps to Cat i + 1, giving 1, 2
        // and 3.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(i + 1, SooleMaga.Cat);
            // The picker is started for a result, so it appears in the for-result queue and not
            // the plain one.
            ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.intent.getData());
        }
    }

    @Test
    public void myWorkShowsSavedImagesOrAWordWhenThereAreNone() throws Exception {
        SooleMaga home = open();
        // Opening My Work also finishes home.
        Intent myWork = click(home, R.id.imgMyWork);
        assertTrue(home.isFinishing());
        assertEquals(SaakThikaMuchapp.class.getName(), myWork.getComponent().getClassName());
        // The pictures folder starts with no files, so the first build shows the no-work text.
        SaakThikaMuchapp empty = Robolectric.buildActivity(SaakThikaMuchapp.class, myWork).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtNoWork).getVisibility());

        // The image is written to the same folder that SaakThikaMuchapp lists.
        File saved = new File(home.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "edit1.png");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            // An 8x8 PNG decodes to a bitmap, so the image view gets a drawable.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A fresh build is needed because the list is only filled in onCreate.
        SaakThikaMuchapp work = Robolectric.buildActivity(SaakThikaMuchapp.class, myWork).setup().get();
        LinearLayout list = (LinearLayout) work.findViewById(R.id.workList);
        assertEquals(View.GONE, work.findViewById(R.id.txtNoWork).getVisibility());
        // addView appends, so the single image lands after the one child the layout itself puts in
        // workList.
        assertTrue(((ImageView) list.getChildAt(1)).getDrawable() != null);

        work.onBackPressed();
        assertTrue(work.isFinishing());
        // Back from My Work reopens the launcher.
        assertEquals(SooleMaga.class.getName(), shadowOf(work).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyTextOpensThePolicyAndBackReturns() {
        SooleMaga home = open();
        click(home, R.id.txtpolicy);
        // The policy replaces Bhenchod and is on the back stack, so back pops it instead of
        // opening the exit menu.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof Betichod);
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof Bhenchod);
        // Popping starts no activity.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void adButtonOpensTheStoreWithoutAppsAndTheExitScreenWithThem() {
        SooleMaga home = open();
        assertEquals("market://search?q=pub:Belderio", click(home, R.id.imgAd).getDataString());

        // One entry in the static grid list is enough to switch the button's target.
        Common.allAppsArrayList.add(new AllApp("icons/app1.png", "Sketch", "com.example.sketch"));
        Intent exit = click(home, R.id.imgAd);
        assertEquals(SettingActivity.class.getName(), exit.getComponent().getClassName());
        assertEquals("OnClick", exit.getStringExtra("Exit Dialog"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void backOnHomeOpensTheExitMenu() {
        SooleMaga home = open();
        // With no fragment stacked, back opens the exit menu and doesn't finish the launcher.
        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), exit.getComponent().getClassName());
        assertEquals("Exit", exit.getStringExtra("Exit Dialog"));
    }
}
