/*
 * Drives MainActivity's start-screen buttons, drawer rows and web game screens under Robolectric.
 * For each action it checks the fragment shown, the title, the URL loaded and which interstitial
 * appeared. Before each test the four launch counters are preset and the log is cleared, so only
 * ads from the action under test are counted. Taps reach the drawer's RecyclerView as touch
 * events, and settleDrawer steps the drawer's slide by hand because nothing is drawn in these
 * tests. launch and logged come from MainActivityTest.
 */
package com.drarira.pizzaninja.activity;

import static com.drarira.pizzaninja.activity.MainActivityTest.launch;
import static com.drarira.pizzaninja.activity.MainActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarira.pizzaninja.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start screen's buttons, the drawer and the web game screens, reached from MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // tall enough for all nine drawer rows
public class ScreensTest {
    /**
     * Holds the expected URL for each drawer row. Row 0 is the start screen, which has no WebView,
     * so its entry is null; rows 1 and 6 both load the portal page.
     */
    private static final String[] URLS = {null, "https://androidweb.portals.famobi.com/",
            "https://play.famobi.com/bubble-shooter/FAMOBI_AFFILIATE_ID",
            "https://play.famobi.com/goalkeeper-challenge/FAMOBI_AFFILIATE_ID",
            "https://play.famobi.com/solitaire-classic/FAMOBI_AFFILIATE_ID",
            "https://play.famobi.com/mahjong/FAMOBI_AFFILIATE_ID", "https://androidweb.portals.famobi.com/",
            "https://play.famobi.com/2048/FAMOBI_AFFILIATE_ID",
            "https://play.famobi.com/lovetester/FAMOBI_AFFILIATE_ID"};
    /**
     * These are the exact log lines for one AdMob or one UC interstitial show, carrying the ad ids
     * the activity passes.
     */
    private static final String ADMOB = "show interstitial admob-interstitial-id";
    private static final String UC = "show interstitial uc-interstitial-id";

    private MainActivity activity;
    private DrawerLayout drawer;

    @Before
    public void launchWithNoLaunchAds() {
        // Launch counters past their first launch, so that the drawer stays closed at start.
        for (String counter : new String[] {"startapp", "menu", "uc", "admob"}) {
            // commit() writes synchronously, so the values are in place before launch reads them.
            RuntimeEnvironment.getApplication().getSharedPreferences(counter, Context.MODE_PRIVATE)
                    .edit().putInt(counter, 5).commit();
        }
        activity = launch(new Intent());
        drawer = activity.findViewById(R.id.drawer_layout);
        // Drops the launch-time log lines, so counts start from the action under test.
        ShadowLog.clear();
    }

    /**
     * Looked up on every call because each screen change brings a new webView1.
     */
    private WebView webView() {
        return activity.findViewById(R.id.webView1);
    }

    /**
     * Runs the drawer's posted and delayed work for one second of main-looper time, then runs
     * whatever the manual scroll step posts.
     */
    private void settleDrawer() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll(); // nothing is drawn here, so the drawer's slide is stepped by hand
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sends a tap at x = 10 and at the row's vertical middle; a row at top 100 with height 48
     * gives y = 124. findViewByPosition gives null for a row that is not laid out, which is why
     * the class asks for a tall screen.
     */
    private void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The up comes 50 ms after the down, at the same point, so the pair is a quick tap rather
        // than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void playShowsTheMainGameAndOneInterstitial() {
        activity.findViewById(R.id.play).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body)
                instanceof GameHomeFragment);
        // Play loads R.string.gameurl into the game's WebView.
        assertEquals(activity.getString(R.string.gameurl), shadowOf(webView()).getLastLoadedUrl());
        RoboWebSettings settings = (RoboWebSettings) webView().getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getAppCacheEnabled()); // the last of the settings set through reflection
        // 8388608 bytes is 8 × 1024 × 1024, that is 8 MiB.
        assertEquals(8388608, settings.getAppCacheMaxSize());
        // The two counts are summed so the test holds whichever network the activity picks, as
        // long as exactly one interstitial shows.
        assertEquals(1, logged("AdMob", ADMOB) + logged("UCAds", UC));
        // The hit prints in insertion order: category, action, label.
        assertEquals(1, logged("Analytics",
                "send UA-XXXXXXXX-X {category=ui, action=open, label=GladragsWebViewNew}"));
    }

    @Test
    public void menuOpensTheDrawerAndShowsTheAdMobInterstitial() {
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        activity.findViewById(R.id.menu).performClick();
        settleDrawer();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The menu button shows the AdMob interstitial and not the UC one.
        assertEquals(1, logged("AdMob", ADMOB));
        assertEquals(0, logged("UCAds", UC));
    }

    @Test
    public void eachDrawerRowShowsItsScreenTitleAndAd() {
        String[] labels = activity.getResources().getStringArray(R.array.nav_drawer_labels);
        // Lists the expected fragment class for each row; PortalFragment serves both row 1 and row
        // 6.
        Class<?>[] screens = {SplashFragment.class, PortalFragment.class, MessagesFragment.class,
                GoalkeeperFragment.class, SolitaireFragment.class, DirectionsFragment.class,
                PortalFragment.class, Game2048Fragment.class, LoveTesterFragment.class};
        RecyclerView list = activity.findViewById(R.id.fragment_navigation_drawer);
        assertEquals(9, list.getAdapter().getItemCount());
        for (int row = 0; row < 9; row++) {
            ShadowLog.clear();
            // Reopened on every pass because picking a row closes the drawer.
            activity.onMenuClick();
            settleDrawer();
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            tapRow(list, row);
            settleDrawer();
            // The row's own text must match the label array, so the adapter keeps the array's
            // order.
            assertEquals(labels[row], ((TextView) list.getLayoutManager().findViewByPosition(row)).getText());

            Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
            assertEquals(screens[row], screen.getClass());
            assertEquals(labels[row], activity.getSupportActionBar().getTitle());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            // Rows 0, 2, 4, 6 and 7 show the AdMob interstitial and rows 1, 3, 5 and 8 show the UC
            // one; each row shows exactly one.
            boolean admobRow = row == 0 || row == 2 || row == 4 || row == 6 || row == 7;
            assertEquals(admobRow ? 1 : 0, logged("AdMob", ADMOB));
            assertEquals(admobRow ? 0 : 1, logged("UCAds", UC));
            // Row 0 is SplashFragment, which has no WebView to check.
            if (row > 0) {
                assertEquals(URLS[row], shadowOf(webView()).getLastLoadedUrl());
                assertTrue(webView().getSettings().getJavaScriptEnabled());
            }
        }
    }

    @Test
    public void gameScreenKeepsWebLinksAndShowsTheIndicatorWhileLoading() {
        // Picks position 7, Game2048Fragment, without going through the drawer, and passes null
        // for the view.
        activity.onItemClick(null, 7);
        ShadowLooper.idleMainLooper();
        WebView webView = webView();
        // A link with a host returns false, so the WebView loads it itself and no activity is
        // started.
        assertFalse(shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "https://example.org/other-game"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // a link with no host, such as mailto:, goes to another app
        assertTrue(shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "mailto:team@example.org"));
        // A link with no host is handed to another app as an ACTION_VIEW intent whose data is the
        // link.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:team@example.org", mail.getDataString());

        View indicator = activity.findViewById(R.id.avloadingIndicatorView);
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Progress 100 hides the indicator and anything below 100 shows it again, so the indicator
        // follows each new load.
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, indicator.getVisibility());
        chrome.onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, indicator.getVisibility());
    }

    @Test
    public void withNoNetworkGameScreensShowTheOfflinePage() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no active network counts as being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.onItemClick(null, 7);
        ShadowLooper.idleMainLooper();
        // Offline, the game screen loads the bundled oops.html asset instead of its URL.
        assertEquals("file:///android_asset/oops.html", shadowOf(webView()).getLastLoadedUrl());

        // onButtonSelected leads to the same offline page.
        activity.onButtonSelected();
        ShadowLooper.idleMainLooper();
        assertEquals("file:///android_asset/oops.html", shadowOf(webView()).getLastLoadedUrl());
    }
}
