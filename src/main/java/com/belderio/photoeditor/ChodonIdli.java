/*
 * Application subclass that, when the process starts, keeps static references to itself and its
 * context and calls createDatabase on an Anuj helper, logging any failure instead of stopping
 * startup.
 */
package com.belderio.photoeditor;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.belderio.photoeditor.SnuSnu.Anuj;

public class ChodonIdli extends Application {
    private static ChodonIdli mInstance;
    private static Context mContext;
    private RequestQueue mRequestQueue;
    Anuj objDb;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            mContext = this.getApplicationContext();
            mInstance = this;
            objDb = new Anuj(this.getApplicationContext());
            objDb.createDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
