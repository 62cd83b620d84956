package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for StartApp's ad service, whose SDK is not served here: the calls the app makes, and
 * no ad, no network.
 */
public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
