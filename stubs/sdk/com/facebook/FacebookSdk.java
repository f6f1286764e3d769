/*
 * Stand-in for Facebook's SDK, which no run here may call: it sends nothing, and no ad ever fills.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
