// Stand-in for the ad service's listener, which is not rebuilt here: onAdFailedToLoad is told of
// a failed load, onAdClosed of a closed ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {}

    public void onAdClosed() {}
}
