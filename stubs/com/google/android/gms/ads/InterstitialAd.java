// Stand-in for the ad service's full-screen ad, which is not rebuilt here. It never has an ad:
// isLoaded answers false, show shows nothing, and loadAd tells the listener that the load failed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdListener listener;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {}
}
