package com.belderio.photoeditor.exit.services;

import android.content.Context;

import com.belderio.photoeditor.Bessha.Boga;
import com.belderio.photoeditor.Bhadvo.Bhosmarina;

import java.util.ArrayList;

/**
 * The app lists of the exit screen, filled by SettingService.
 */
public class Common {
    /** Where the server serves the icon and banner paths of AppMaster. */
    public static String PreviewURL = Boga.BaseUrl + "files/";
    /**
     * Shared by every screen. SettingService clears and refills these lists each time it starts,
     * on the main thread.
     */
    public static ArrayList<AllApp> allAppsArrayList = new ArrayList<AllApp>();
    public static ArrayList<CommonAllApp> commonAllAppsArrayList = new ArrayList<CommonAllApp>();
    public static ArrayList<Bhosmarina> withBannersArrayList = new ArrayList<Bhosmarina>();
    public static ArrayList<Bhosmarina> withoutBannersArrayList = new ArrayList<Bhosmarina>();

    public static void getApp(Context context, String packageName) {
        Boga.openStore(context, "details?id=" + packageName);
    }
}
