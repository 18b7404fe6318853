/*
 * Handles the Add App button on MainScreen. When MainScreen.mInterstitialAd.a() returns false, it
 * finishes the screen and opens AddApps at once; otherwise it calls mInterstitialAd.a.c(). Either
 * way it then installs an AddAppsAdCallback, which performs the same finish-and-open step later.
 */
package com.dorlaren.deletedmessages.Activities;

import android.content.Intent;
import android.view.View;

/**
 * Click listener for the Add App button in MainScreen.
 * Shows an interstitial ad, then navigates to AddApps.
 */
public class AddAppsClickListener implements View.OnClickListener {

    public final MainScreen screen;

    public AddAppsClickListener(MainScreen screen) {
        this.screen = screen;
    }

    /**
     * Shared with AddAppsAdCallback so both paths end the same way: the screen is finished first,
     * then AddApps is started from it.
     */
    public static void finishAndOpenAddApps(AddAppsClickListener listener) {
        listener.screen.finish();
        Intent intent = new Intent(listener.screen, AddApps.class);
        listener.screen.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if (MainScreen.mInterstitialAd.a()) {
            MainScreen.mInterstitialAd.a.c();
        } else {
            screen.finish();
            Intent intent = new Intent(screen, AddApps.class);
            screen.startActivity(intent);
        }
        // mInterstitialAd is a static set in MainScreen.onCreate, so that onCreate must run before
        // any click reaches here.
        MainScreen.mInterstitialAd.setAdListener(new AddAppsAdCallback(this));
    }
}
