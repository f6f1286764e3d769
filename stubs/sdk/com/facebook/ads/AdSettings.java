/*
 * Stand-in for Facebook's SDK, which no run here may call: it sends nothing, and no ad ever fills.
 */
package com.facebook.ads;

public final class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
