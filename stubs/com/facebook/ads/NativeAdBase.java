// Stand-in for the ad service (Facebook Audience Network): no real ads, no network call.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAdBase implements Ad {

    public enum MediaCacheFlag { ALL }

    private final String placementId;
    private NativeAdListener listener;
    private boolean adLoaded;
    private List<View> clickableViews;

    NativeAdBase(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Answers the listener on the main thread, as the service does. */
    public void loadAd(MediaCacheFlag mediaCacheFlag) {
        // Every load succeeds here; the library may call onError instead.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adLoaded = true;
                if (listener != null) {
                    listener.onAdLoaded(NativeAdBase.this);
                }
            }
        });
    }

    /**
     * Fixed text here; the library returns the loaded ad's own text.
     */
    public String getAdvertiserName() {
        return adLoaded ? "Stand-in ad" : null;
    }

    public String getAdSocialContext() {
        return adLoaded ? "Placement " + placementId : null;
    }

    public String getAdCallToAction() {
        return adLoaded ? "Stand-in" : null;
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    /** Clicks on the given views reach the listener until unregisterView. */
    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        // Ignores view and mediaView here; the library tracks the whole ad view.
        this.clickableViews = clickableViews;
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAdBase.this);
                }
            });
        }
    }

    public void unregisterView() {
        if (clickableViews != null) {
            for (View clickable : clickableViews) {
                clickable.setOnClickListener(null);
            }
            clickableViews = null;
        }
    }
}
