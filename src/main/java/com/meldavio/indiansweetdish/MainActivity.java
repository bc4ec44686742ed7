/*
 * Runs the app's single screen: a fragment container that starts with DishListFragment, a header
 * icon whose popup menu swaps in a WebPageFragment for one of 39 dishes, three floating buttons
 * that share the app or open external pages, and a native banner plus an interstitial ad. Ads are
 * requested in onCreate only when a network is active, and requested again whenever
 * onConnectivityChanged reports a connection. onResume makes this activity the connectivity
 * listener through MyApplication and schedules one interstitial reload after 20 seconds, which
 * onPause or a lost connection cancels. Fragments register through onSelected and onDeselected
 * into a list of weak references, and back presses reach them first; when any of them handles one,
 * only the header text and menu icon are restored. The interstitial is shown at the start of each
 * popup menu selection, but only once it has finished loading.
 */
package com.meldavio.indiansweetdish;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldavio.indiansweetdish.connection.ConnectivityReceiver;
import com.meldavio.indiansweetdish.events.Selectable;
import com.meldavio.indiansweetdish.events.SelectionListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public class MainActivity extends AppCompatActivity implements SelectionListener, ConnectivityReceiver.ConnectivityListener {

    /**
     * Log tag built from the simple class name, used for ad load results and the destroy message.
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Inflated once in onCreate from native_banner_ad_unit without being attached; the banner's
     * onAdLoaded adds it to adContainer on the first loaded ad and rebinds its child views on
     * every later load.
     */
    private LinearLayout adUnitView;
    /**
     * Registered Selectable fragments, held weakly so this list does not keep a removed fragment
     * alive. Entries whose referent was collected are skipped by fragmentHandledBackPress.
     * onDeselected removes only the entries that point to the fragment it is given.
     */
    private ArrayList<WeakReference<Selectable>> fragments = new ArrayList<>();
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * activity. Its only job is the delayed interstitial reload.
     */
    private Handler handler = new Handler();
    /**
     * Set on the first loaded banner and never reset, so adUnitView is added to adContainer once
     * and later loads only rebind the views already attached.
     */
    private boolean bannerAdAdded;
    /**
     * Public static so other classes can reach the floating menu. It is assigned in onCreate, so
     * it is null before the first onCreate and holds the newest activity's view after a recreate.
     */
    static public FloatingActionMenu fabMenu;
    /**
     * The three buttons inside fabMenu, assigned in onCreate; their listeners share the app, open
     * the developer page and open another app's page.
     */
    static public FloatingActionButton shareButton, moreButton, appButton;
    /**
     * View from activity_main that receives adUnitView; it is also passed as the ad view to
     * registerViewForInteraction and to AdOptionsView.
     */
    private NativeAdLayout adContainer;
    /**
     * Current native banner. Each loadBannerAd call replaces it, and onAdLoaded compares the
     * callback's ad against this field to drop results from an earlier request or after onDestroy
     * cleared it.
     */
    private NativeBannerAd bannerAd;
    /**
     * At most one live instance: loadInterstitialAd destroys the previous one before creating the
     * next, and onDestroy destroys and clears it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Holder inside adUnitView for the AdChoices icon; it is emptied before each new icon is
     * added, so repeated loads show only one.
     */
    private RelativeLayout adChoicesContainer;
    /**
     * Header icon that opens the recipe popup; onBackPressed looks up the same id again to make it
     * visible after a fragment handles back.
     */
    private ImageView menuIcon;
    /**
     * Asset names for WebPageFragment, 39 entries, parallel to dishNames: popup item recN uses
     * index N-1 of both arrays. Reordering or inserting an entry here needs the same change in
     * dishNames and in the menu branches, or titles and pages drift apart.
     */
    private String[] dishIds = {"dish1", "dish2", "dish02", "dish002", "dish0002", "dish00002", "dish3", "dish03", "dish4", "dish5", "dish6", "dish7", "dish8", "dish9", "dish10", "dish11", "dish12", "dish012", "dish0012", "dish00012", "dish14", "dish15", "dish16", "dish17", "dish19", "dish20", "dish21", "dish22", "dish23", "dish24", "dish25", "dish26", "dish27", "dish28", "dish29", "dish30", "dish31", "dish32", "rasmalaiRecipe"};
    /**
     * Titles for the same 39 positions as dishIds; the selected one goes to
     * WebPageFragment.setTitle.
     */
    private String[] dishNames = {"\u092e\u093e\u0935\u093e \u0917\u0941\u091c\u093f\u092f\u093e \u0930\u0947\u0938\u093f\u092a\u0940",
            "\u0924\u093f\u0932 \u0915\u0947 \u0932\u0921\u094d\u0921\u0942",
            "\u092c\u0947\u0938\u0928 \u0915\u0940 \u092c\u0930\u094d\u092b\u0940",
            "\u0917\u0941\u0932\u093e\u092c \u091c\u093e\u092e\u0941\u0928",
            "\u092c\u0942\u0902\u0926\u0940 \u0915\u0947 \u0932\u0921\u094d\u0921",
            "\u092e\u093e\u0932\u092a\u0941\u0906 \u0930\u0947\u0938\u093f\u092a\u0940",
            "\u092c\u094d\u0930\u0947\u0921 \u0915\u0947 \u0917\u0941\u0932\u093e\u092c \u091c\u093e\u092e\u0941\u0928",
            "\u0918\u0947\u0935\u0930 \u0930\u0947\u0938\u093f\u092a\u0940",
            "\u092c\u093e\u0926\u093e\u092e \u0915\u093e \u0939\u0932\u0935\u093e",
            "\u0938\u0947\u092c \u0915\u0940 \u0916\u0940\u0930",
            "\u0938\u0942\u091c\u0940 \u0915\u0940 \u0916\u0940\u0930",
            "\u0930\u092c\u0921\u0940\u093c \u0916\u0940\u0930",
            "\u092a\u0928\u0940\u0930 \u0915\u0940 \u0916\u0940\u0930",
            "\u092b\u094d\u0930\u0942\u091f \u0915\u0938\u094d\u091f\u0930\u094d\u0921 \u0930\u0947\u0938\u093f\u092a\u0940",
            "\u0917\u0941\u0921\u093c, \u0928\u093e\u0930\u093f\u092f\u0932 \u0914\u0930 \u0938\u0942\u091c\u0940 \u0915\u0940 \u092e\u093f\u0920\u093e\u0908",
            "\u0915\u093e\u0932\u0940 \u0924\u093f\u0932 \u0915\u0947 \u0932\u0921\u094d\u0921\u0942",
            "\u0924\u093f\u0932 \u0938\u0942\u091c\u0940 \u0915\u0940 \u092c\u0930\u094d\u092b\u0940",
            "\u0915\u093e\u091c\u0942 \u0915\u0924\u0932\u0940 (\u0915\u093e\u091c\u0942 \u092c\u0930\u094d\u092b\u0940)",
            "\u092a\u0930\u0935\u0932 \u0915\u0940 \u092e\u093f\u0920\u093e\u0908",
            "\u0938\u0902\u0926\u0947\u0936 \u092c\u0902\u0917\u093e\u0932\u0940 \u092e\u093f\u0920\u093e\u0908",
            "\u091a\u0928\u093e \u0926\u093e\u0932 \u0916\u0940\u0930",
            "\u092c\u094d\u0930\u0947\u0921 \u092e\u093e\u0932\u092a\u0941\u0906",
            "\u092e\u0948\u0926\u0947 \u0915\u0940 \u092c\u0930\u094d\u092b\u0940",
            "\u0932\u094c\u0915\u0940 \u0915\u0940 \u092c\u0930\u094d\u092b\u0940",
            "\u091a\u0949\u0915\u0932\u0947\u091f \u0928\u093e\u0930\u093f\u092f\u0932 \u0932\u0921\u094d\u0921\u0942",
            "\u0936\u0915\u0930\u0915\u0902\u0926\u0940 \u0915\u093e \u0939\u0932\u0935\u093e",
            "\u0917\u0941\u0921\u093c \u092a\u094b\u0939\u093e",
            "\u0938\u0947\u092c \u0915\u093e \u0939\u0932\u0935\u093e",
            "\u091a\u093e\u0935\u0932 \u0915\u0940 \u0915\u0947\u0938\u0930\u093f\u092f\u093e \u0916\u0940\u0930",
            "\u0906\u092e \u0915\u0940 \u092b\u093f\u0930\u0928\u0940",
            "\u0917\u0941\u0921\u093c \u0915\u0940 \u0916\u0940\u0930", "\u091b\u0948\u0928\u093e \u0916\u0940\u0930",
            "\u0938\u094d\u0935\u0940\u091f \u0915\u0949\u0930\u094d\u0928 \u0916\u0940\u0930",
            "\u0936\u093e\u0939\u0940 \u091f\u0941\u0915\u0921\u093c\u093e",
            "\u0938\u093e\u092c\u0942\u0926\u093e\u0928\u093e \u0930\u092c\u0921\u093c\u0940",
            "\u0915\u0947\u0938\u0930 \u092e\u0916\u093e\u0928\u093e \u092b\u093f\u0930\u0928\u0940",
            "\u0926\u0942\u0927 \u092a\u0947\u0921\u093c\u093e \u0930\u0947\u0938\u093f\u092a\u0940",
            "\u092c\u093e\u0938\u0941\u0902\u0926\u0940 \u0930\u0947\u0938\u093f\u092a\u0940",
            "\u0930\u0938\u092e\u0932\u093e\u0908 \u0930\u0947\u0938\u093f\u092a\u0940"};
    /**
     * Posted 20000 ms after onResume when an interstitial exists, and replaces it with a freshly
     * loaded one. It does not repost itself, so each resume causes at most one reload. onPause and
     * a lost connection remove it before it runs.
     */
    private Runnable reloadInterstitialTask = new Runnable() {
        @Override
        public void run() {
            loadInterstitialAd();
        }
    };

    /**
     * Fills the inflated banner unit from the ad's metadata and registers it for interaction.
     * Called from onAdLoaded after the unit is attached and the AdChoices icon is placed.
     */
    private void bindNativeAdViews(NativeBannerAd nativeAd, View adUnitView) {

        // Create native UI using the ad metadata.
        
        TextView titleView = adUnitView.findViewById(R.id.native_ad_title);
        // All views are looked up inside the passed unit, not the activity layout, so these ids
        // must exist in native_banner_ad_unit; a missing id gives null and the setText calls below
        // throw NullPointerException.
        TextView socialContextView = adUnitView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabelView = adUnitView.findViewById(R.id.native_ad_sponsored_label);
        MediaView icon = adUnitView.findViewById(R.id.native_icon_view);
        Button action = adUnitView.findViewById(R.id.native_ad_call_to_action);

        action.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout when the ad has
        // no call to action.
        action.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        titleView.setText(nativeAd.getAdvertiserName());
        socialContextView.setText(nativeAd.getAdSocialContext());


        // Only the call-to-action button is passed as a clickable view; the title, social context
        // and sponsored label are not in the list.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(action);

        // Registers adContainer as the ad view and the MediaView as the icon; onAdLoaded calls
        // unregisterView on this ad before binding.
        nativeAd.registerViewForInteraction(adContainer, icon, clickableViews);
        // The sponsored label comes from a string resource, not from the ad, so it is the same for
        // every banner.
        sponsoredLabelView.setText(R.string.sponsored);
    }

    /**
     * Replaces the interstitial with a new one for the placement in R.string.interstitial and
     * starts loading it. It is called from onCreate when connected, from onConnectivityChanged on
     * a connection, and from reloadInterstitialTask. showInterstitial acts only after isAdLoaded
     * turns true, so a menu tap while loading shows nothing.
     */
    private void loadInterstitialAd() {
        // The previous instance is destroyed before the field is overwritten; otherwise each
        // reload would leave an older ad and its listener alive with no reference to release them.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        // Uses the application context rather than the activity, so the ad does not hold this
        // activity.
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.interstitial));
        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            // Only onError and onAdLoaded do anything, and both just log. Displaying the ad is
            // left entirely to showInterstitial.
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            // A failed load is only logged; no retry happens here, and the next attempt comes from
            // reloadInterstitialTask or a connectivity callback.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial Ad failed to load:" + adError.getErrorMessage());
            }

            // Loaded state is not stored here; showInterstitial reads it through isAdLoaded on the
            // same instance.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e(TAG, "Interstitial Ad  loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });


        // The CacheFlag.VIDEO set asks the SDK to fetch video assets during the load.
        interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }


    /**
     * Creates a new native banner for the placement in R.string.bannerbottom and requests it with
     * all media cached. Each call replaces bannerAd, so a callback still pending from an earlier
     * request is dropped by the identity check in onAdLoaded.
     */
    private void loadBannerAd() {

        // Uses the application context rather than the activity, as the interstitial does.
        bannerAd = new NativeBannerAd(getApplicationContext(), getString(R.string.bannerbottom));
        bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors are only logged; adContainer keeps whatever it showed before, and stays
                // empty if no banner has loaded yet.
                Log.e(TAG, "native ad error" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops the callback after onDestroy has cleared bannerAd, or when the ad is from
                // a request replaced by a later loadBannerAd call, for example a connectivity
                // reload issued while the first load was still pending.
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }

                // Adds the unit only on the first load. Adding the same view to a parent a second
                // time would throw IllegalStateException, because a view can have only one parent.
                if (!bannerAdAdded) {
                    bannerAdAdded = true;
                    adContainer.addView(adUnitView);
                }
                // Unregister last ad

                bannerAd.unregisterView();
                // Add the AdChoices icon
                AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), bannerAd, adContainer, AdOptionsView.Orientation.HORIZONTAL, 30);
                // Removes the icon from the previous load first, so repeated loads do not stack
                // AdChoices icons.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView);

                // Binding comes last, after the unit is attached and the icon is placed, so
                // registration sees the final view tree.
                bindNativeAdViews(bannerAd, adUnitView);

            }

            // The click, impression and media-download callbacks are empty; only onError and
            // onAdLoaded affect the screen.
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });

        // Request an ad
        bannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }


    /**
     * True if any fragment still alive handled the back press. References already cleared by GC
     * are skipped, and an empty list gives false. onBackPressed is still called on every live
     * fragment after a match.
     */
    private boolean fragmentHandledBackPress() {
        boolean handled = false;
        for (WeakReference<Selectable> reference : fragments) {
            Selectable fragment = reference.get();
            if (fragment != null) {
                boolean fragmentHandled = fragment.onBackPressed();
                if (!handled) {
                    handled = fragmentHandled;
                }
            }
        }
        return handled;
    }


    /**
     * Appends without checking for an existing entry, so a fragment selected twice is held twice.
     * Its onBackPressed then runs twice per back press until it is deselected.
     */
    @Override
    public void onSelected(Selectable fragment) {

        this.fragments.add(new WeakReference<Selectable>(fragment));

    }

    /**
     * Compares by identity, not equals, and removes every match, including duplicates, through the
     * iterator, which is what avoids a ConcurrentModificationException. Cleared references match
     * only when the argument itself is null.
     */
    @Override
    public void onDeselected(Selectable fragment) {
        Iterator<WeakReference<Selectable>> it = fragments.iterator();
        while (it.hasNext()) {
            if (it.next().get() == fragment) {
                it.remove();
            }
        }
    }


    /**
     * Implements ConnectivityReceiver.ConnectivityListener; this activity becomes the registered
     * listener in onResume through MyApplication.
     */
    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {

            // Each reported connection requests both ads from scratch: a new banner replaces
            // bannerAd, and the interstitial is destroyed and recreated even if one had already
            // loaded.
            loadBannerAd();
            loadInterstitialAd();
        } else {

            // Losing the connection only cancels a pending reload; ads already loaded are kept,
            // and nothing is reloaded until the next connected callback or the next resume.
            handler.removeCallbacks(reloadInterstitialTask);
        }

    }

    /**
     * Runs at the start of every popup menu selection. It does nothing when no interstitial
     * exists, while one is loading, or after a failed load.
     */
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {

            interstitialAd.show();

        }
    }

    /**
     * Used only in onCreate to decide whether to start ad loads. It returns true also while a
     * network is still connecting.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no default network is active, which the null
        // check on the next line turns into false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // When a fragment handles back, back does not pop or finish anything here. It only restores
        // the header text and shows the menu icon again. Default back runs only when no fragment
        // handles it.
        if (!fragmentHandledBackPress()) {
            // The replace transactions in this class are not added to the back stack, so default
            // back does not undo them.
            super.onBackPressed();
        } else {
            TextView t = findViewById(R.id.head);
            t.setText("Indian Sweet Recipes");
            ImageView i = findViewById(R.id.mapps);
            i.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Sets up a full-screen window and the layout, wires the menu icon and the floating buttons,
     * prepares the banner views, starts the ad loads when online, and finally shows
     * DishListFragment in R.id.replace.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full-screen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        menuIcon = findViewById(R.id.mapps);
        menuIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A new PopupMenu is built on each tap, anchored to the menu icon and filled from
                // R.menu.mymenu.
                final PopupMenu popupMenu = new PopupMenu(MainActivity.this, menuIcon);
                //Inflating the Popup using xml file
                popupMenu.getMenuInflater().inflate(R.menu.mymenu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                         @Override
                                                         public boolean onMenuItemClick(MenuItem item) {
                                                             // Called before the item id is checked, so even an
                                                             // item without a recipe branch shows a loaded
                                                             // interstitial.
                                                             showInterstitial();
                                                             int id = item.getItemId();
                                                             // Defaults of no fragment and an empty title; the
                                                             // final else returns before either would be used, so
                                                             // setTitle never receives the empty name.
                                                             WebPageFragment w = null;
                                                             String name = "";
                                                             // Each branch maps item recN to index N-1 and sets
                                                             // the asset name, position and title from that same
                                                             // index. For example, rec3 gives dishIds[2],
                                                             // position 2 and dishNames[2]. A new menu item needs
                                                             // its own branch plus entries in both arrays; an
                                                             // index past 38 throws
                                                             // ArrayIndexOutOfBoundsException.
                                                             if (id == R.id.rec1) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[0]);
                                                                 w.setPosition(0);
                                                                 name = dishNames[0];
                                                             } else if (id == R.id.rec2) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[1]);
                                                                 w.setPosition(1);
                                                                 name = dishNames[1];
                                                             } else if (id == R.id.rec3) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[2]);
                                                                 w.setPosition(2);
                                                                 name = dishNames[2];
                                                             } else if (id == R.id.rec4) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[3]);
                                                                 w.setPosition(3);
                                                                 name = dishNames[3];
                                                             } else if (id == R.id.rec5) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[4]);
                                                                 w.setPosition(4);
                                                                 name = dishNames[4];
                                                             } else if (id == R.id.rec6) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[5]);
                                                                 w.setPosition(5);
                                                                 name = dishNames[5];
                                                             } else if (id == R.id.rec7) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[6]);
                                                                 w.setPosition(6);
                                                                 name = dishNames[6];
                                                             } else if (id == R.id.rec8) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[7]);
                                                                 w.setPosition(7);
                                                                 name = dishNames[7];
                                                             } else if (id == R.id.rec9) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[8]);
                                                                 w.setPosition(8);
                                                                 name = dishNames[8];
                                                             } else if (id == R.id.rec10) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[9]);
                                                                 w.setPosition(9);
                                                                 name = dishNames[9];
                                                             } else if (id == R.id.rec11) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[10]);
                                                                 w.setPosition(10);
                                                                 name = dishNames[10];
                                                             } else if (id == R.id.rec12) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[11]);
                                                                 w.setPosition(11);
                                                                 name = dishNames[11];
                                                             } else if (id == R.id.rec13) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[12]);
                                                                 w.setPosition(12);
                                                                 name = dishNames[12];
                                                             } else if (id == R.id.rec14) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[13]);
                                                                 w.setPosition(13);
                                                                 name = dishNames[13];
                                                             } else if (id == R.id.rec15) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[14]);
                                                                 w.setPosition(14);
                                                                 name = dishNames[14];
                                                             } else if (id == R.id.rec16) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[15]);
                                                                 w.setPosition(15);
                                                                 name = dishNames[15];
                                                             } else if (id == R.id.rec17) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[16]);
                                                                 w.setPosition(16);
                                                                 name = dishNames[16];
                                                             } else if (id == R.id.rec18) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[17]);
                                                                 w.setPosition(17);
                                                                 name = dishNames[17];
                                                             } else if (id == R.id.rec19) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[18]);
                                                                 w.setPosition(18);
                                                                 name = dishNames[18];
                                                             } else if (id == R.id.rec20) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[19]);
                                                                 w.setPosition(19);
                                                                 name = dishNames[19];
                                                             } else if (id == R.id.rec21) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[20]);
                                                                 w.setPosition(20);
                                                                 name = dishNames[20];
                                                             } else if (id == R.id.rec22) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[21]);
                                                                 w.setPosition(21);
                                                                 name = dishNames[21];
                                                             } else if (id == R.id.rec23) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[22]);
                                                                 w.setPosition(22);
                                                                 name = dishNames[22];
                                                             } else if (id == R.id.rec24) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[23]);
                                                                 w.setPosition(23);
                                                                 name = dishNames[23];
                                                             } else if (id == R.id.rec25) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[24]);
                                                                 w.setPosition(24);
                                                                 name = dishNames[24];
                                                             } else if (id == R.id.rec26) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[25]);
                                                                 w.setPosition(25);
                                                                 name = dishNames[25];
                                                             } else if (id == R.id.rec27) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[26]);
                                                                 w.setPosition(26);
                                                                 name = dishNames[26];
                                                             } else if (id == R.id.rec28) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[27]);
                                                                 w.setPosition(27);
                                                                 name = dishNames[27];
                                                             } else if (id == R.id.rec29) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[28]);
                                                                 w.setPosition(28);
                                                                 name = dishNames[28];
                                                             } else if (id == R.id.rec30) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[29]);
                                                                 w.setPosition(29);
                                                                 name = dishNames[29];
                                                             } else if (id == R.id.rec31) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[30]);
                                                                 w.setPosition(30);
                                                                 name = dishNames[30];
                                                             } else if (id == R.id.rec32) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[31]);
                                                                 w.setPosition(31);
                                                                 name = dishNames[31];
                                                             } else if (id == R.id.rec33) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[32]);
                                                                 w.setPosition(32);
                                                                 name = dishNames[32];
                                                             } else if (id == R.id.rec34) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[33]);
                                                                 w.setPosition(33);
                                                                 name = dishNames[33];
                                                             } else if (id == R.id.rec35) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[34]);
                                                                 w.setPosition(34);
                                                                 name = dishNames[34];
                                                             } else if (id == R.id.rec36) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[35]);
                                                                 w.setPosition(35);
                                                                 name = dishNames[35];
                                                             } else if (id == R.id.rec37) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[36]);
                                                                 w.setPosition(36);
                                                                 name = dishNames[36];
                                                             } else if (id == R.id.rec38) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[37]);
                                                                 w.setPosition(37);
                                                                 name = dishNames[37];
                                                             } else if (id == R.id.rec39) {
                                                                 w = new WebPageFragment();
                                                                 w.setAssetName(dishIds[38]);
                                                                 w.setPosition(38);
                                                                 name = dishNames[38];
                                                             } else {
                                                                 // Items without a branch are reported as handled but
                                                                 // change no fragment.
                                                                 return true;
                                                             }


                                                             // The title is set once after the branches, so every
                                                             // recipe shares this step.
                                                             w.setTitle(name);
                                                             // Replaces whatever occupies R.id.replace, with the
                                                             // tag "WebPage", and without addToBackStack. commit
                                                             // is asynchronous, so the fragment attaches after
                                                             // this listener returns.
                                                             getSupportFragmentManager().beginTransaction().replace(R.id.replace, w, "WebPage").commit();

                                                             // Returning true marks the click as consumed.
                                                             return true;
                                                         }
                                                     }
                );
                popupMenu.show();
            }
        });

        // These ids must exist in activity_main; a missing one leaves its field null, and the
        // setOnClickListener calls below throw NullPointerException.
        fabMenu = findViewById(R.id.menu);
        shareButton = findViewById(R.id.share);
        moreButton = findViewById(R.id.more);
        appButton = findViewById(R.id.app);

        // Builds a plain-text send intent carrying a subject and a share message, and opens it
        // through a chooser so the user picks the target app.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Indian Sweet Recipe");
                String shareText = "Please Download the Android App 'Indian Sweet Recipe'  App Link is: https://play.google.com/store/apps/details?id=com.meldavio.indiansweetdish";
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(intent, "https://play.google.com/store/apps/details?id=com.meldavio.indiansweetdish"));
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the developer page with ACTION_VIEW. If no app can handle the intent,
                // startActivity throws ActivityNotFoundException, which is not caught here.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Developer&hl=en"));
                startActivity(i);
            }

        });

        appButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as moreButton, opening another app's page.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.meldavio.momosrecipe&hl=en"));
                startActivity(i);
            }

        });

        // SDK initialization runs before any ad object is created further down in onCreate.
        AudienceNetworkAds.initialize(this);


        adContainer = findViewById(R.id.native_banner_ad_container);
        // Inflated with adContainer as the parent for layout params but attachToRoot false;
        // attaching waits for the first loaded banner, which bannerAdAdded tracks.
        adUnitView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit, adContainer, false);
        // Looked up here, before any load starts, because onAdLoaded uses it on every banner.
        adChoicesContainer = adUnitView.findViewById(R.id.ad_choices_container);

        // Connectivity is checked only here; when the app starts offline, ads wait for a connected
        // callback from onConnectivityChanged.
        if (isNetworkConnected()) {
            loadBannerAd();
            loadInterstitialAd();
        }

        // Runs on every onCreate, including a recreate with saved state, so the container is reset
        // to a new DishListFragment each time.
        getSupportFragmentManager().beginTransaction().replace(R.id.replace, new DishListFragment(), "Main").commit();
    }

    /**
     * Releases both ads before the activity goes away. Clearing bannerAd also makes a late
     * onAdLoaded for it return at its null check.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.unregisterView();
            bannerAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
        Log.e(TAG, "OnDestory called");
    }

    /**
     * Cancels the pending reload before pausing, so no interstitial reload starts while the
     * activity is in the background.
     */
    @Override
    public void onPause() {
        handler.removeCallbacks(reloadInterstitialTask);
        super.onPause();
    }

    /**
     * Schedules a single reload 20000 ms later, but only if an interstitial was created. For
     * example, after starting offline interstitialAd is null, so nothing is scheduled until a
     * connection triggers loadInterstitialAd.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (interstitialAd != null) {
            handler.postDelayed(reloadInterstitialTask, 20000);
        }
        // The application holds one listener, so registering on every resume makes the most
        // recently resumed activity the one that receives connectivity changes.
        MyApplication.getInstance().setConnectivityListener(this);
    }


}
