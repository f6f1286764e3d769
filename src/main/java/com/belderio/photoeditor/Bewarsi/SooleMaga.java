/*
 * Home activity that stores itself in the static activity field, so code without a Context, such
 * as pickFromGallery and AddOptimization, can reach it. On first creation it puts the Bhenchod
 * fragment in MainContainer, and on every creation it starts the Bandii and SettingService
 * services. Back pops a stacked fragment first, and only the bare home screen opens the exit menu.
 */
package com.belderio.photoeditor.Bewarsi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.belderio.photoeditor.BabaChodaRendi.Bandii;
import com.belderio.photoeditor.Maderchod.Bhenchod;
import com.belderio.photoeditor.R;
import com.belderio.photoeditor.exit.SettingActivity;
import com.belderio.photoeditor.exit.services.SettingService;

/**
 * Launcher activity: hosts the home screen and starts the sync and the app-list loader.
 */
public class SooleMaga extends AppCompatActivity {
    public static final int PICK_IMAGE = 1;
    /**
     * Holds the latest created instance, and it is set only in onCreate.
     */
    public static Activity activity;
    /** Which editing flow the picked image goes to: 1 Light, 2 Gallery, 3 Gradient. */
    public static int Cat;
    public static int counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.MainContainer, new Bhenchod()).commit();
        }
        // Both services start on every onCreate, rotations included.
        startService(new Intent(this, Bandii.class));
        startService(new Intent(this, SettingService.class));
    }

    public static void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image comes back to activity with request code PICK_IMAGE (1).
        activity.startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    public void onBackPressed() {
        // For example, with the privacy policy stacked, back returns to Bhenchod and nothing is
        // started.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        Intent intent = new Intent(this, SettingActivity.class);
        // The value "Exit" makes SettingActivity show its yes/no exit menu.
        intent.putExtra("Exit Dialog", "Exit");
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
