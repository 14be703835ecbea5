// Stand-in for Google Mobile Ads' banner AdView: an ad service, not rebuilt here. An empty view that logs its loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs, where the real AdView fetches a banner and shows it.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdMob", "load banner");
    }
}
