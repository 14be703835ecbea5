/*
 * Host activity. On each launch it reads several counters stored in SharedPreferences to decide
 * which ad sources run and whether the drawer starts open, then wires the FragmentDrawer and shows
 * the home screen. Drawer taps go through displayFragment, which swaps a fragment into
 * container_body and triggers one of two interstitial sources. onStart rebuilds the bannerAd view,
 * loads both banners and uses another stored value to alternate which one it makes visible.
 * onBackPressed steps a WebView back and, on a quick double press, offers to exit.
 */
package com.drarira.pizzaninja.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.drarira.pizzaninja.R;

public class MainActivity extends android.support.v7.app.AppCompatActivity implements FragmentDrawer.DrawerCallbacks, SplashFragment.OnButtonSelectedListener, SplashFragment.OnMenuClickListener {
    InterstitialAd interstitialAd;
    private FragmentDrawer drawerFragment;
    private Toolbar toolbar;
    DrawerLayout drawerLayout;
    private CoordinatorLayout coordinatorLayout;
    private com.ucweb.union.ads.e bannerAd;

    private long lastBackPressTime;
    /**
     * Set by the admob launch counter. onAdLoaded shows the interstitial once and clears the flag,
     * so later loads do not show by themselves.
     */
    private boolean showInterstitialWhenLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // launch counters: each ad network shows on the first launch and then every n-th launch
        SharedPreferences sprefs2 = this.getSharedPreferences("startapp", MODE_PRIVATE);
        // Defaults to 1, so a fresh install takes the show branch. The check below skips when the
        // count is neither 1 nor a multiple of 3, so counts 1, 3, 6 and 9 show, which means
        // launches one, three, six and nine. The count grows by one on every launch either way.
        int startappcount = sprefs2.getInt("startapp", 1);

        SharedPreferences.Editor editor2 = this.getSharedPreferences("startapp", MODE_PRIVATE).edit();

        if (startappcount % 3 != 0 && startappcount != 1) {
            startappcount++;
            editor2.putInt("startapp", startappcount);
            editor2.commit();

        } else {
            // StartApp is set up only on the launches that show its splash.
            StartAppSDK.init(this, getString(R.string.startapp), true);
            StartAppAd.showSplash(this, savedInstanceState);
            startappcount++;
            editor2.putInt("startapp", startappcount);
            editor2.commit();

        }
        setContentView(R.layout.activity_main);
        String adId = getString(R.string.appid);
        MobileAds.initialize(getApplicationContext(), adId);

        // Found before the menu counter, which may open the drawer straight away.
        drawerLayout=findViewById(R.id.drawer_layout);
        //menu
        SharedPreferences sprefs = this.getSharedPreferences("menu", MODE_PRIVATE);
        // Counts the same way as the startapp counter, so the drawer opens on launches one, three,
        // six, nine and so on.
        int menucount = sprefs.getInt("menu", 1);

        SharedPreferences.Editor editor = this.getSharedPreferences("menu", MODE_PRIVATE).edit();
        if (menucount % 3 != 0 && menucount != 1) {
            menucount++;
            editor.putInt("menu", menucount);
            editor.commit();

        } else {

            drawerLayout.openDrawer(Gravity.LEFT);
            //adding to preferences

            menucount++;
            editor.putInt("menu", menucount);
            editor.commit();
        }
        //uc
        SharedPreferences sprefsuc = this.getSharedPreferences("uc", MODE_PRIVATE);
        // This counter uses multiples of 4: counts 1, 4, 8 and 12 take the else branch, so
        // launches one, four, eight and twelve.
        int uccount = sprefsuc.getInt("uc", 1);

        SharedPreferences.Editor editoruc = this.getSharedPreferences("uc", MODE_PRIVATE).edit();
        if (uccount % 4 != 0 && uccount != 1) {
            uccount++;
            editoruc.putInt("uc", uccount);
            editoruc.commit();

        } else {
            String ucAdId = getString(R.string.ucinter);
            com.ucweb.union.ads.g ucInterstitialAd = new com.ucweb.union.ads.g(this);
            ucInterstitialAd.a(com.ucweb.union.ads.d.a().a(ucAdId).a());
            ucInterstitialAd.b();

            //adding to preferences
            uccount++;
            editoruc.putInt("uc", uccount);
            editoruc.commit();
        }

        //admob interstitial
        SharedPreferences sharedPrefss = this.getSharedPreferences("admob", MODE_PRIVATE);
        // With modulo 2 every even count also shows: counts 1, 2, 4 and 6 show while 3, 5 and 7
        // skip, so launches one, two, four, six and so on.
        int adm = sharedPrefss.getInt("admob", 1);

        SharedPreferences.Editor edits = this.getSharedPreferences("admob", MODE_PRIVATE).edit();
        String adIdInter = getString(R.string.admobinter);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adIdInter);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a fresh ad as soon as one closes, for the later show() calls in
                // displayFragment and onBackPressed.
                loadInterstitialAd();
            }

            @Override
            public void onAdLoaded() {
                // The launch counter's show waits until the ad has loaded.
                if (showInterstitialWhenLoaded) {
                    showInterstitialWhenLoaded = false;
                    interstitialAd.show();
                }
            }
        });
        // Loading starts before the counter decides. The show is deferred through
        // showInterstitialWhenLoaded instead of calling show() before the ad has arrived.
        loadInterstitialAd();

        if (adm % 2 != 0 && adm != 1) {
            adm++;
            edits.putInt("admob", adm);
            edits.commit();

        } else {
            showInterstitialWhenLoaded = true;
            //adding to preferences
            adm++;
            edits.putInt("admob", adm);
            edits.commit();
        }
        // log every extra passed in the launch intent
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                // Bundle.getString returns null for values that are not Strings, so those extras
                // log as null.
                String value = getIntent().getExtras().getString(key);
                Log.d("MainActivity", "Key: " + key + " Value: " + value); }}

        coordinatorLayout=findViewById(R.id.coordinatorLayout);





        Snackbar.make(coordinatorLayout, "Enjoy The Game :)", Snackbar.LENGTH_LONG)
                .setAction("Support Us", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();

        // The drawer fragment comes from the layout, so it exists once setContentView has run.
        // setUp and setListener must both come before a drawer tap reaches onItemClick.
        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, findViewById(R.id.drawer_layout), toolbar);
        drawerFragment.setListener(this);

        // display the first navigation drawer view on app launch
        displayFragment(0);
    }

    private void loadInterstitialAd() {
        // Requests are marked as test requests on the emulator.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Drawer positions map straight to the displayFragment cases, so the order of
        // nav_drawer_labels has to match the switch.
        displayFragment(position);
    }

    /**
     * Picks a fragment and action-bar title for the position and swaps the fragment into
     * container_body on the back stack. Positions 0, 2, 4, 6 and 7 call interstitialAd.show(), and
     * positions 1, 3, 5 and 8 use ucInterstitialAd. Any other position keeps the default
     * SplashFragment with the app name as title and triggers neither ad.
     */
    private void displayFragment(int position) {

        String ucAdId = getString(R.string.ucinter);
        com.ucweb.union.ads.g ucInterstitialAd = new com.ucweb.union.ads.g(this);
        // Built on every call, before the switch, and shared by the four ucInterstitialAd cases.
        com.ucweb.union.ads.d ucAdRequest = com.ucweb.union.ads.d.a().a(ucAdId).a();
        Fragment fragment = new SplashFragment();
        String title = getString(R.string.app_name);
        switch (position) {
            case 0:
                fragment = new SplashFragment();
                title = getString(R.string.title_home);
                interstitialAd.show();

                break;
            case 1:
                // Positions 1 and 6 both open a PortalFragment; only the title differs.
                fragment=new PortalFragment();
                title = getString(R.string.title_friends);
                ucInterstitialAd.a(ucAdRequest);
                ucInterstitialAd.b();

                break;
            case 2:
                fragment = new MessagesFragment();
                title = getString(R.string.title_messages);
                interstitialAd.show();

                break;
            case 3:
                fragment = new GoalkeeperFragment();
                title = getString(R.string.All);
                ucInterstitialAd.a(ucAdRequest);
                ucInterstitialAd.b();

                break;
            case 4:
                fragment = new SolitaireFragment();
                title = getString(R.string.Chat);
                interstitialAd.show();

                break;
            case 5:
                fragment = new DirectionsFragment();
                title = getString(R.string.Directions);
                ucInterstitialAd.a(ucAdRequest);
                ucInterstitialAd.b();

                break;
            case 6:
                fragment=new PortalFragment();
                title=getString(R.string.delhi);
                interstitialAd.show();

                break;
            case 7:
                fragment = new Game2048Fragment();
                title = getString(R.string.dekho);
                interstitialAd.show();

                break;

            case 8:
                fragment = new LoveTesterFragment();
                title = getString(R.string.allporn);
                ucInterstitialAd.a(ucAdRequest);
                ucInterstitialAd.b();

                break;


            default:
                break;
        }

        getSupportActionBar().setTitle(title);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * lastBackPressTime starts at 0, so the first press never opens the dialog. Example: presses
     * at 1000 ms and 1300 ms give 1000 + 500 > 1300, so the second press shows the dialog; a
     * second press at 1600 ms would not. The time is updated on every press, so each further quick
     * press asks again. super is not called, so back never pops the fragment back stack here.
     */
    @Override
    public void onBackPressed() {


        // Null unless the fragment being shown has a webView1, in which case back steps through
        // its page history.
        WebView webView = findViewById(R.id.webView1);

        // a second back press within 500 ms asks whether to exit
        if (this.lastBackPressTime + 500 > System.currentTimeMillis()) {

            AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
            alertbox.setTitle("Hope you enjoyed the game!!");
            alertbox.setMessage("Do you want to Exit?");
            alertbox.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);

                            MainActivity.this.getParent().finish();

                        }
                    });

            alertbox.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            alertbox.create().show();
            // The interstitial is shown together with the exit dialog.
            interstitialAd.show();


        }

        lastBackPressTime = System.currentTimeMillis();


        // Runs on every press, including the one that opens the dialog, so a quick double press
        // can also step the WebView back.
        if(webView != null && webView.canGoBack()) {
            webView.goBack();
        }

    }
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so each start puts a new banner
        // view in the container in place of the previous one.
        FrameLayout ucBannerContainer = findViewById(R.id.main_container1);
        String ucBannerId = getString(R.string.ucbanner);
        if (ucBannerContainer != null) {
            ucBannerContainer.removeView(bannerAd); // the previous start's banner, if any
            bannerAd = new com.ucweb.union.ads.e(this);
            // Full width, wrapped height, pinned to the bottom of the container.
            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            );

            ucBannerContainer.addView(bannerAd, adParams); //where ucBannerContainer is the main layout with enough empty space

        }
        // Starts screen reporting, which onStop ends with reportActivityStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

        com.ucweb.union.ads.d adrequest = com.ucweb.union.ads.d.a().a(ucBannerId).a();

        bannerAd.a(adrequest);

        // Look up the AdView as a resource and load a request.
        AdView adView = this.findViewById(R.id.adView);
        // The AdView gets a new request on every start, whichever banner is made visible below.
        adView.loadAd(new AdRequest.Builder().build());

        // alternate between the two banners on each start
        SharedPreferences settings = getSharedPreferences("SavedAd", MODE_PRIVATE);
        int nextBanner;
        // Defaults to 2, which falls into the else branch: the first start makes neither banner
        // visible here and stores 0. After that, a 0 makes ucBannerContainer visible and stores 1,
        // and a 1 makes adView visible and stores 0, and so on alternately. This code only ever
        // sets VISIBLE and never hides either banner.
        nextBanner = settings.getInt("ad", 2);
        SharedPreferences.Editor editor2 = getSharedPreferences("SavedAd", MODE_PRIVATE).edit();
        if (nextBanner == 0) {
            ucBannerContainer.setVisibility(View.VISIBLE);
            editor2.putInt("ad", 1);

            editor2.commit();
        } else if (nextBanner == 1) {
            adView.setVisibility(View.VISIBLE);
            editor2.putInt("ad", 0);

            editor2.commit();
        } else {
            editor2.putInt("ad", 0);

            editor2.commit();


        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public void onButtonSelected() {

        GameHomeFragment fragment = new GameHomeFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container_body, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onMenuClick() {
        drawerLayout.openDrawer(Gravity.LEFT);

    }
}
