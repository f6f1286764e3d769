/*
 * Stand-in for Google's ad SDK (play-services-ads), which no registry serves and no run here may call:
 * no ad network is here, so no ad ever fills.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
