// Stand-in for the StartApp ad SDK, which no registry serves: it shows no ads, it only logs each call.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public enum AdMode { OFFERWALL, REWARDED_VIDEO }

    private static final String TAG = "StartAppAd";

    private AdMode mode;

    /**
     * Ignores the context, which the real SDK uses to load and show ads.
     */
    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode adMode) {
        mode = adMode;
        Log.i(TAG, "loadAd " + adMode);
    }

    public void showAd() {
        Log.i(TAG, "showAd " + mode);
    }

    public static void onBackPressed(Context context) {
        Log.i(TAG, "onBackPressed");
    }
}
