// Stand-in for the ad service (Facebook Audience Network): no real ads, no network call.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdOptionsView extends View {

    public enum Orientation { HORIZONTAL }

    /**
     * Ignores the ad here; the library's view ties its icon to that ad.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout, Orientation orientation, int iconSizeDp) {
        super(context);
        // A small square in place of the AdChoices icon.
        int size = Math.round(iconSizeDp * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
        setBackgroundColor(Color.GRAY);
    }
}
