// Stand-in for Google Mobile Ads' InterstitialAd: an ad service, not rebuilt here. It only logs its loads and shows,
// and tells the listener that a load has finished on the main thread's next turn.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i("AdMob", "load interstitial " + adUnitId);
        // Always reports a successful load on the next main-loop turn; the real ad loads over the
        // network and may call onAdFailedToLoad instead.
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onAdLoaded);
        }
    }

    public void show() {
        Log.i("AdMob", "show interstitial " + adUnitId);
    }
}
