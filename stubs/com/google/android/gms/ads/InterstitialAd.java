// Stand-in for Google Mobile Ads' InterstitialAd: an ad service, not rebuilt here. It only logs its loads and shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        Log.i("AdMob", "load interstitial " + adUnitId);
    }

    public void show() {
        Log.i("AdMob", "show interstitial " + adUnitId);
    }
}
