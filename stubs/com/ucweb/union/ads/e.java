// Stand-in for the UC union ads SDK's banner view (an ad service, not served here): an empty view that logs its loads.
package com.ucweb.union.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class e extends View {
    public e(Context context) {
        super(context);
    }

    public void a(d request) {
        Log.i("UCAds", "load banner " + request.adId);
    }
}
