/* Stand-in for the ad network's SDK, which is not rebuilt here: it has no ad to give. */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Never loads, so isLoaded() stays false and show() has nothing to show.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
