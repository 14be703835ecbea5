// Stand-in for the StartApp SDK's set-up (an ad service, not served here): does nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    /**
     * Does nothing, where the real init sets up the SDK.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
