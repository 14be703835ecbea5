// Stand-in for the UC union ads SDK's set-up entry point (an ad service, not served here): does nothing.
package com.ucweb.union.ads;

import android.content.Context;

public class j {
    public static void a(Context context) {
    }
}
