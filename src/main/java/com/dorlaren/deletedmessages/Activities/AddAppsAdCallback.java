/*
 * An interstitial listener. When the ad closes or fails to load, it finishes the click listener's
 * MainScreen and starts AddApps through AddAppsClickListener.finishAndOpenAddApps.
 */
package com.dorlaren.deletedmessages.Activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Ad listener that opens AddApps once the interstitial is closed or fails. */
public class AddAppsAdCallback extends AdListener {

    /**
     * Holds the screen to finish. Both callbacks pass it on unchanged.
     */
    public final AddAppsClickListener listener;

    public AddAppsAdCallback(AddAppsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        AddAppsClickListener.finishAndOpenAddApps(listener);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        AddAppsClickListener.finishAndOpenAddApps(listener);
    }
}
