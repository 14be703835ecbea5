// Stand-in for the StartApp SDK's ads (an ad service, not served here): logs the splash it is asked for.
package com.startapp.android.publish;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {
    /**
     * Only logs, where the real call shows a full-screen splash ad.
     */
    public static void showSplash(Activity activity, Bundle savedInstanceState) {
        Log.i("StartApp", "show splash");
    }
}
