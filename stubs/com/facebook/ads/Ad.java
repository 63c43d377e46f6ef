// Stand-in for the Facebook ads SDK (cannot run here), written from the app's calls; no ad ever loads.
package com.facebook.ads;

public interface Ad {
}
