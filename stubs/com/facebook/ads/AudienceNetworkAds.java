// Stand-in for the ad service (Facebook Audience Network): no real ads, no network call.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here; the library starts its SDK from this call.
     */
    public static void initialize(Context context) {
    }
}
