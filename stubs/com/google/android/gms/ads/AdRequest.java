// Stand-in for the AdMob SDK (not served here), written from the app's calls; no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
