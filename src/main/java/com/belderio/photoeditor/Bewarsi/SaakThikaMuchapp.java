/*
 * Builds the My Work screen at run time from the files in the app-specific external pictures
 * folder, one full-width image view per regular file in path order. When no file is added, the
 * no-work text is made visible. Back finishes this screen and reopens the launcher.
 */
package com.belderio.photoeditor.Bewarsi;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belderio.photoeditor.R;

import java.io.File;
import java.util.Arrays;

/**
 * "My Work": the images saved in the app's pictures folder, one under the other.
 */
public class SaakThikaMuchapp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);
        LinearLayout workList = (LinearLayout) findViewById(R.id.workList);
        // listFiles gives null when the folder cannot be listed, and the null check below covers
        // that.
        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        int shown = 0;
        if (files != null) {
            // File compares by path name, so edit1.png comes before edit2.png.
            Arrays.sort(files);
            for (File file : files) {
                // Subfolders are skipped and are not counted.
                if (!file.isFile()) {
                    continue;
                }
                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                // A file that does not decode gives a null bitmap, but its view is still added and
                // counted.
                imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                workList.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                shown++;
            }
        }
        // If only subfolders exist, shown stays 0 and the text appears.
        if (shown == 0) {
            findViewById(R.id.txtNoWork).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing first keeps this screen off the back stack behind home.
        finish();
        startActivity(new Intent(this, SooleMaga.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
