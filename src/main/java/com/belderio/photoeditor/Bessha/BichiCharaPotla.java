/*
 * Keeps a single string in a private preferences file named BichiCharaPotla.
 */
package com.belderio.photoeditor.Bessha;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences that keep the AMID of the last AppMaster row synced.
 */
public class BichiCharaPotla {
    private static final String LAST_AMID = "LastAMID";
    private final SharedPreferences preferences;

    public BichiCharaPotla(Context context) {
        preferences = context.getSharedPreferences("BichiCharaPotla", Context.MODE_PRIVATE);
    }

    public String getLastAMID() {
        // Before any set, the default "" comes back.
        return preferences.getString(LAST_AMID, "");
    }

    public void setLastAMID(String amid) {
        // apply writes to disk in the background, but later reads see the new value at once.
        preferences.edit().putString(LAST_AMID, amid).apply();
    }
}
