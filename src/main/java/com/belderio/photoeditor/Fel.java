/*
 * Sends form-encoded POSTs to the register and unregister endpoints under Boga.BaseUrl, and each
 * call blocks until the response status arrives. Any failure, including a status other than 200,
 * is logged under the tag Fel and not rethrown, so callers get no result either way.
 */
package com.belderio.photoeditor;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.belderio.photoeditor.Bessha.Boga;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Tells the app's server about the device's push registration. Runs on the caller's thread, which
 * must not be the main thread.
 */
public final class Fel {
    private static final String TAG = "Fel";

    public static void register(Context context, String name, String email, String regId) {
        // Uri.Builder is used only to percent-encode the form body, and no scheme or path is set.
        post("register", new Uri.Builder()
                .appendQueryParameter("name", name)
                .appendQueryParameter("email", email)
                .appendQueryParameter("regId", regId));
    }

    public static void unregister(Context context, String regId) {
        post("unregister", new Uri.Builder().appendQueryParameter("regId", regId));
    }

    private static void post(String endpoint, Uri.Builder params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Boga.BaseUrl + endpoint).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            // The encoded query looks like name=A&email=a%40b.c&regId=x.
            out.write(params.build().getEncodedQuery().getBytes("UTF-8"));
            out.close();
            // getResponseCode sends the request and waits for the status line.
            int status = connection.getResponseCode();
            connection.disconnect();
            if (status != HttpURLConnection.HTTP_OK) {
                // This is thrown only so that non-200 statuses reach the same catch and get
                // logged.
                throw new IllegalStateException("HTTP " + status);
            }
            Log.i(TAG, endpoint + " posted");
        } catch (Exception e) {
            Log.e(TAG, endpoint + " failed", e);
        }
    }
}
