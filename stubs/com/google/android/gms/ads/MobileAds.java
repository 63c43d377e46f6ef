// Stand-in for the AdMob SDK (not served here), written from the app's calls; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
