/*
 * Runs MainActivity under Robolectric and checks what a launch shows: the start screen, which
 * launches show which ads, which banner is visible and how back behaves. Ads and analytics are
 * seen only through the log lines their classes write, counted by logged once launch has brought
 * the main looper to idle. Within one test, successive launches show different ads, so the launch
 * counters outlive each activity. Each test starts again from the first launch. ScreensTest reuses
 * launch and logged.
 */
package com.drarira.pizzaninja.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarira.pizzaninja.Analytics;
import com.drarira.pizzaninja.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Launch of MainActivity as the app joins it: start screen, launch counters, banners and back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start, resume and visible. Idling the main looper then runs posted
     * work, such as the onAdLoaded that InterstitialAd posts, so an ad shown on load has logged
     * before the caller checks.
     */
    static MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Counts entries under tag whose message equals message exactly, so a different ad id never
     * counts; with no entries it returns 0.
     */
    static int logged(String tag, String message) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void launchShowsStartScreenAndSnackbar() {
        // Analytics must be the application class and must hand out a tracker before any launch.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Analytics);
        assertNotNull(Analytics.getTracker());
        // The level extra is expected to be logged exactly once as a key and value pair.
        MainActivity activity = launch(new Intent().putExtra("level", "3"));

        // The first launch puts the start screen in container_body, titled Home, with a snackbar
        // carrying a Support Us action.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body)
                instanceof SplashFragment);
        assertEquals("Home", activity.getSupportActionBar().getTitle());
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Enjoy The Game :)", text.getText().toString());
        TextView action = activity.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("Support Us", action.getText().toString());
        assertEquals(1, logged("MainActivity", "Key: level Value: 3"));
    }

    @Test
    public void launchCountersPickTheLaunchesThatShowAds() {
        // Each list collects the launch numbers, from 1 to 12, on which that ad showed or the
        // drawer was open.
        List<Integer> startApp = new ArrayList<>(), drawer = new ArrayList<>();
        List<Integer> uc = new ArrayList<>(), admob = new ArrayList<>();
        for (int launch = 1; launch <= 12; launch++) {
            // Cleared on every pass, so each count covers one launch only.
            ShadowLog.clear();
            MainActivity activity = launch(new Intent());
            if (logged("StartApp", "show splash") == 1) startApp.add(launch);
            if (((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
                drawer.add(launch);
            }
            if (logged("UCAds", "show interstitial uc-interstitial-id") == 1) uc.add(launch);
            // displayFragment(0) shows the AdMob interstitial on every launch; the counter adds one.
            if (logged("AdMob", "show interstitial admob-interstitial-id") == 2) admob.add(launch);
        }
        // StartApp's splash and the open drawer come together on launch 1 and then every third
        // launch; UC comes on 1 and then every fourth; AdMob's extra show comes on 1 and every
        // even launch.
        assertEquals(List.of(1, 3, 6, 9, 12), startApp);
        assertEquals(List.of(1, 3, 6, 9, 12), drawer);
        assertEquals(List.of(1, 4, 8, 12), uc);
        assertEquals(List.of(1, 2, 4, 6, 8, 10, 12), admob);
    }

    @Test
    public void bannersTakeTurnsFromTheSecondStart() {
        // visible[start] holds the visibility of main_container1 and of adView for starts 0, 1 and
        // 2.
        int[][] visible = new int[3][];
        for (int start = 0; start < 3; start++) {
            ShadowLog.clear();
            MainActivity activity = launch(new Intent());
            visible[start] = new int[] {activity.findViewById(R.id.main_container1).getVisibility(),
                    activity.findViewById(R.id.adView).getVisibility()};
            // Both banners load on every start, whichever of them is shown.
            assertEquals(1, logged("UCAds", "load banner uc-banner-id"));
            assertEquals(1, logged("AdMob", "load banner"));
        }
        // Start 0 hides both banners, start 1 shows only main_container1, and start 2 shows only
        // adView.
        assertEquals(View.GONE, visible[0][0]);
        assertEquals(View.GONE, visible[0][1]);
        assertEquals(View.VISIBLE, visible[1][0]);
        assertEquals(View.GONE, visible[1][1]);
        assertEquals(View.GONE, visible[2][0]);
        assertEquals(View.VISIBLE, visible[2][1]);
    }

    @Test
    public void backStepsTheWebViewAndTwoQuickPressesAskToExit() throws InterruptedException {
        MainActivity activity = launch(new Intent());
        activity.onBackPressed(); // the start screen has no WebView
        assertNull(ShadowDialog.getLatestDialog());

        // Moves to a screen that holds webView1.
        activity.onButtonSelected();
        ShadowLooper.idleMainLooper();
        WebView webView = activity.findViewById(R.id.webView1);
        // With history reported, back is expected to step the page back rather than ask to exit.
        shadowOf(webView).setCanGoBack(true);
        Thread.sleep(600); // the back presses read the wall clock
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());

        // Pressed again soon after the first press, back now opens the exit dialog.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage().toString());
        // The negative button only closes the dialog and the activity stays; by then goBack has
        // run twice in all.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(2, shadowOf(webView).getGoBackInvocations());
    }
}
