/*
 * Stand-in for Facebook's SDK, which no run here may call: it sends nothing, and no ad ever fills.
 */
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
