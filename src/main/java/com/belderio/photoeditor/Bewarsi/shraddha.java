package com.belderio.photoeditor.Bewarsi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened from an in-app notification: goes to the home screen.
 */
public class shraddha extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SooleMaga.class));
        // Finished so that back from home does not return to this blank screen.
        finish();
    }
}
