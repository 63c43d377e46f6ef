// Stand-in for the AdMob SDK (not served here), written from the app's calls; no ad ever loads.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
