/* Stand-in for the ad network's SDK, which is not rebuilt here: it has no ad to give. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
