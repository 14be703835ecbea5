// Stand-in for the UC union ads SDK's interstitial (an ad service, not served here): logs its loads and shows.
package com.ucweb.union.ads;

import android.content.Context;
import android.util.Log;

public class g {
    private String adId;

    public g(Context context) {
    }

    public void a(d request) {
        adId = request.adId;
        Log.i("UCAds", "load interstitial " + adId);
    }

    public void b() {
        Log.i("UCAds", "show interstitial " + adId);
    }
}
