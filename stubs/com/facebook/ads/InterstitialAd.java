// Stand-in for the ad service (Facebook Audience Network): no real ads, no network call.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean adLoaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Answers the listener on the main thread, as the service does. */
    public void loadAd(EnumSet<CacheFlag> cacheFlags) {
        // Every load succeeds here; the library may answer with onError instead.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    adLoaded = true;
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public boolean show() {
        if (!adLoaded) {
            return false;
        }
        // An interstitial is shown once; another needs a new load.
        adLoaded = false;
        // Only onInterstitialDisplayed fires here; the library also calls onInterstitialDismissed
        // when the ad is closed.
        listener.onInterstitialDisplayed(this);
        return true;
    }

    public void destroy() {
        adLoaded = false;
        listener = null;
    }
}
