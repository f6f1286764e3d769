package com.belderio.photoeditor.Bessha;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belderio.photoeditor.exit.services.Common;

/**
 * The app's settings: its server's addresses, the maker's account and the ad ids.
 */
public class Boga {
    /** The app's server; setBaseUrl points every address that is built on it elsewhere. */
    public static String BaseUrl = "http://localhost:8080/";
    /**
     * Built once here from BaseUrl. Assigning BaseUrl alone leaves this stale, so change the
     * address through setBaseUrl.
     */
    public static String SettingUrl = BaseUrl + "settings?";
    /** The maker's account id on the app's server: the exit screen lists only its apps. */
    public static String DAID = "7";
    /** The maker's name on the store, for its page of all the maker's apps. */
    public static String Publisher = "Belderio";

    public static String AM_BANNER_ON_HOME = "ca-app-pub-3940256099942544/6300978111";
    public static String AM_INTERTITIAL = "ca-app-pub-3940256099942544/1033173712";
    public static String BG_Intertitial_KEY = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String TestDeviceID = "TEST_DEVICE_ID";
    public static String TestDeviceFB = "TEST_DEVICE_ID";

    /**
     * baseUrl must end in a slash. A base of B/ gives SettingUrl B/settings? and Common.PreviewURL
     * B/files/.
     */
    public static void setBaseUrl(String baseUrl) {
        BaseUrl = baseUrl;
        SettingUrl = baseUrl + "settings?";
        Common.PreviewURL = baseUrl + "files/";
    }

    /** Shows the message in the app; callers may run on a worker thread. */
    public static void displayMessage(final Context context, final String message) {
        // A Toast needs a looper thread, so it is posted to the main one.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void moreApps(Activity activity) {
        // For publisher Belderio the page is search?q=pub:Belderio.
        openStore(activity, "search?q=pub:" + Publisher);
    }

    /** Opens the store app at the given page, or the store's web site when there is no store app. */
    public static void openStore(Context context, String page) {
        try {
            // Throws ActivityNotFoundException when no app handles the market scheme. The catch
            // then opens the same page on the web.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + page)));
        }
    }
}
