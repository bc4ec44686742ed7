/*
 * Robolectric tests of MainActivity's two ads, run against the stub ad classes, whose loads
 * succeed on the next main-looper turn and whose show clears the loaded flag. Helpers read
 * MainActivity's private ad fields by reflection, cut the shadow network and read text from ad
 * views. The tests cover the banner's bound views, the interstitial's show and reload across pause
 * and resume, and that nothing is requested while offline.
 */
package com.meldavio.indiansweetdish;

import static com.meldavio.indiansweetdish.MainActivityTest.idle;
import static com.meldavio.indiansweetdish.MainActivityTest.launch;
import static com.meldavio.indiansweetdish.MainActivityTest.pickFromRecipeMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Looks the field up by name, so renaming bannerAd or interstitialAd in MainActivity fails
     * here with NoSuchFieldException, not at compile time.
     */
    static Object adField(MainActivity activity, String name) throws Exception {
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    static void goOffline() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // ConnectivityReceiver reads a null active network as offline; this changes only the test
        // application's shadow ConnectivityManager.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerJoinsItsContainerOnceWithItsViewsBound() {
        MainActivity activity = launch();

        NativeAdLayout container = activity.findViewById(R.id.native_banner_ad_container);
        // One child means the banner unit was added once, not once per load.
        assertEquals(1, container.getChildCount());
        View unit = container.getChildAt(0);
        RelativeLayout adChoices = unit.findViewById(R.id.ad_choices_container);
        assertEquals(1, adChoices.getChildCount());
        assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);
        assertFalse(text(unit, R.id.native_ad_title).isEmpty());
        // With the stub, getAdSocialContext gives "Placement " followed by the placement id.
        assertTrue(text(unit, R.id.native_ad_social_context).contains(activity.getString(R.string.bannerbottom)));
        assertEquals(activity.getString(R.string.sponsored), text(unit, R.id.native_ad_sponsored_label));
        Button action = unit.findViewById(R.id.native_ad_call_to_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertFalse(action.getText().toString().isEmpty());

        // A later load binds the same unit again, with a single AdChoices icon.
        activity.onConnectivityChanged(true);
        // Runs the stub's posted onAdLoaded, so the rebinding is done before the children are
        // counted.
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(1, adChoices.getChildCount());
    }

    @Test
    public void interstitialIsShownWhenLoadedAndReloadedAfterResume() throws Exception {
        // Built by hand rather than with launch, so the controller can later pause, resume and
        // destroy the activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        InterstitialAd first = (InterstitialAd) adField(activity, "interstitialAd");
        assertTrue(first.isAdLoaded());

        pickFromRecipeMenu(activity, R.id.rec1);
        // Picking a recipe showed the interstitial, and the stub's show clears its loaded flag.
        assertFalse(first.isAdLoaded());

        // A pause cancels the reload that the resume scheduled.
        controller.pause();
        // 25 s is past the 20 s that the resume waits before reloading, so the same object means
        // nothing was reloaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertSame(first, adField(activity, "interstitialAd"));

        controller.resume();
        // Exactly the 20 s delay; the new ad's posted load also runs within this idle, so the ad
        // already reports loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        InterstitialAd reloaded = (InterstitialAd) adField(activity, "interstitialAd");
        assertNotSame(first, reloaded);
        assertTrue(reloaded.isAdLoaded());

        activity.onBackPressed();
        assertFalse(reloaded.isAdLoaded());

        // Destroy must null both fields, not only destroy the ads.
        controller.pause().stop().destroy();
        assertNull(adField(activity, "interstitialAd"));
        assertNull(adField(activity, "bannerAd"));
    }

    @Test
    public void noAdIsRequestedWhenOfflineAtStart() throws Exception {
        // Set before launch, so the very first connectivity check sees no network.
        goOffline();
        MainActivity activity = launch();

        assertNull(adField(activity, "interstitialAd"));
        assertNull(adField(activity, "bannerAd"));
        assertEquals(0, ((NativeAdLayout) activity.findViewById(R.id.native_banner_ad_container)).getChildCount());
    }
}
