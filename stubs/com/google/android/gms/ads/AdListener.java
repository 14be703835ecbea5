// Stand-in for Google Mobile Ads' AdListener: an ad service, not rebuilt here. Callbacks to override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
