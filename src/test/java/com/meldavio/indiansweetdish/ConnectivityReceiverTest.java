/*
 * Sends real CONNECTIVITY_ACTION broadcasts to a launched MainActivity and checks, by reflection
 * on its ad fields, that a broadcast while online replaces both ads and that one while offline
 * stops the delayed interstitial reload.
 */
package com.meldavio.indiansweetdish;

import static com.meldavio.indiansweetdish.AdsTest.adField;
import static com.meldavio.indiansweetdish.AdsTest.goOffline;
import static com.meldavio.indiansweetdish.MainActivityTest.idle;
import static com.meldavio.indiansweetdish.MainActivityTest.launch;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

    @Test
    public void connectivityChangeReloadsAdsOrCancelsTheReload() throws Exception {
        MainActivity activity = launch();
        Object banner = adField(activity, "bannerAd");
        Object interstitial = adField(activity, "interstitialAd");

        // The shadow network is still online here; idle delivers the broadcast and runs the new
        // ads' posted loads.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // New objects show that both ads were requested again, not reused.
        assertNotSame(banner, adField(activity, "bannerAd"));
        assertNotSame(interstitial, adField(activity, "interstitialAd"));

        // Offline, the reload that the resume scheduled 20 s on never comes.
        interstitial = adField(activity, "interstitialAd");
        goOffline();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // 25 s is past the 20 s delay, so a reload would already have replaced the field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertSame(interstitial, adField(activity, "interstitialAd"));
    }
}
