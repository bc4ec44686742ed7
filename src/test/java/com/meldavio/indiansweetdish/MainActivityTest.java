/*
 * Robolectric tests of MainActivity's screens and buttons, plus static helpers that AdsTest and
 * ConnectivityReceiverTest import. launch builds the activity and idles it. The tests then check
 * the launch grid of dishes, opening a recipe by touch or from the popup recipe menu, back
 * navigation from a recipe and from the grid, and the share and store intents. A recipe page is
 * compared with AssetReader's read of the same asset, so the page and its expected HTML come from
 * one source.
 */
package com.meldavio.indiansweetdish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup runs create, start, resume and visible; the idle after it lets posted work, such as
     * fragment commits and the stub ads' load callbacks, finish before any assertion.
     */
    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs what is posted to the main thread, fragment commits and a layout pass included. */
    static void idle() {
        // One second covers immediate posts but not delayed ones such as the 20 s interstitial
        // reload, which the tests advance themselves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Fragment shownFragment(MainActivity activity) {
        // The fragment in R.id.replace tells which screen is showing: DishListFragment for the
        // grid, WebPageFragment for a recipe.
        return activity.getSupportFragmentManager().findFragmentById(R.id.replace);
    }

    static String header(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.head)).getText().toString();
    }

    static void assertRecipePage(MainActivity activity, String dishName, String title) {
        assertTrue(shownFragment(activity) instanceof WebPageFragment);
        WebView webView = activity.findViewById(R.id.webView1);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertEquals(new AssetReader().readText("file:///android_asset/" + dishName + ".html", activity), html);
        assertTrue(html.contains(title));
        // The header shows the title after four spaces.
        assertEquals("    " + title, header(activity));
        // On a recipe the recipe-menu button is hidden and the background is white; back on the
        // grid the button shows again.
        assertEquals(View.GONE, activity.findViewById(R.id.mapps).getVisibility());
        LinearLayout root = activity.findViewById(R.id.activity_main);
        assertEquals(Color.WHITE, ((ColorDrawable) root.getBackground()).getColor());
    }

    static void pickFromRecipeMenu(MainActivity activity, int itemId) {
        // Clicking mapps opens the popup; its listener is then called directly with the item
        // instead of a row being tapped.
        activity.findViewById(R.id.mapps).performClick();
        PopupMenu popupMenu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popupMenu).getOnMenuItemClickListener().onMenuItemClick(popupMenu.getMenu().findItem(itemId));
        idle();
    }

    @Test
    public void launchShowsTheGridOfDishes() {
        MainActivity activity = launch();

        assertTrue(MyApplication.getInstance() == activity.getApplication());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(shownFragment(activity) instanceof DishListFragment);
        LinearLayout root = activity.findViewById(R.id.activity_main);
        // The grid's background is #c9b467; recipe pages switch it to white.
        assertEquals(Color.parseColor("#c9b467"), ((ColorDrawable) root.getBackground()).getColor());
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // 44 tiles in two columns, while the recipe menu lists 39 items.
        assertEquals(44, grid.getAdapter().getItemCount());
        // getChildAt counts only the views on screen, so index 1 is the second dish only while the
        // grid sits at the top.
        View tile = grid.getChildAt(1);
        assertEquals("तिल के लड्डू", ((TextView) tile.findViewById(R.id.text)).getText().toString());
        assertNotNull(((ImageView) tile.findViewById(R.id.cake_image)).getDrawable());
    }

    @Test
    public void tapOnATileOpensItsRecipe() throws InterruptedException {
        MainActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        View tile = grid.getChildAt(3);
        // The tile's centre in the RecyclerView's own coordinates, which is what its
        // dispatchTouchEvent expects.
        float x = tile.getLeft() + tile.getWidth() / 2f;
        float y = tile.getTop() + tile.getHeight() / 2f;
        long downTime = SystemClock.uptimeMillis();
        // A down and an up at one point, 10 ms apart, read as a tap rather than a scroll or long
        // press.
        grid.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 10, MotionEvent.ACTION_UP, x, y, 0));

        // The page is opened from a background thread after 50 ms.
        for (int i = 0; i < 100 && !(shownFragment(activity) instanceof WebPageFragment); i++) {
            // Each round sleeps 20 ms of real time so the background thread can run, then idles
            // the looper; 100 rounds allow about 2 s.
            Thread.sleep(20);
            idle();
        }
        // Tile 3 opens dish002 and menu item rec18 opens dish012, so neither the tile position nor
        // the menu id maps straight to the asset number.
        assertRecipePage(activity, "dish002", "गुलाब जामुन");
    }

    @Test
    public void backFromARecipeReturnsToTheGridAtItsPosition() {
        MainActivity activity = launch();
        pickFromRecipeMenu(activity, R.id.rec39);

        activity.onBackPressed();
        idle();

        assertTrue(shownFragment(activity) instanceof DishListFragment);
        // Back rebuilds the grid with Key "38" for rec39, and position 38 must then be visible,
        // with the list scrolled past the top.
        assertEquals("38", shownFragment(activity).getArguments().getString("Key"));
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = (GridLayoutManager) grid.getLayoutManager();
        assertTrue(layoutManager.findFirstVisibleItemPosition() > 0);
        assertTrue(layoutManager.findFirstVisibleItemPosition() <= 38 && 38 <= layoutManager.findLastVisibleItemPosition());
        assertEquals("Indian Sweet Recipes", header(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mapps).getVisibility());
    }

    @Test
    public void backOnTheGridAsksBeforeExit() {
        MainActivity activity = launch();

        // Back on the grid opens a confirm dialog instead of leaving; No only closes it, and Yes
        // finishes the activity.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recipeMenuOpensThePickedRecipe() {
        MainActivity activity = launch();

        activity.findViewById(R.id.mapps).performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertEquals(39, menu.size());
        assertEquals("काजू कतली (काजू बर्फी)", menu.findItem(R.id.rec18).getTitle().toString());

        pickFromRecipeMenu(activity, R.id.rec18);
        assertRecipePage(activity, "dish012", "काजू कतली (काजू बर्फी)");
    }

    @Test
    public void shareStartsAChooserWithTheAppText() {
        MainActivity activity = launch();

        activity.findViewById(R.id.share).performClick();

        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // once and in order.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Indian Sweet Recipe", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text must carry this app's package as the store id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.meldavio.indiansweetdish"));
    }

    @Test
    public void storeButtonsOpenTheirStorePages() {
        MainActivity activity = launch();

        activity.findViewById(R.id.more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

        activity.findViewById(R.id.app).performClick();
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.meldavio.momosrecipe&hl=en", app.getDataString());
    }
}
