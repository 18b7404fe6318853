/*
 * Stand-in for Google Mobile Ads' AdListener: onAdClosed() when the ad closes, onAdFailedToLoad(error)
 * when it fails to load. The ad stand-in never calls them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
