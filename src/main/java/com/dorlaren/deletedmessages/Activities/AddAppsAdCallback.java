package com.dorlaren.deletedmessages.Activities;

import c.e.b.a.a.c_2;
import c.e.b.a.a.l;

/** Ad listener that opens AddApps once the interstitial is closed or fails. */
public class AddAppsAdCallback extends c_2 {

    public final AddAppsClickListener listener;

    public AddAppsAdCallback(AddAppsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Closing and failing lead to the same navigation, so AddApps opens whether or not the ad
     * shows.
     */
    @Override
    public void J() {
        AddAppsClickListener.finishAndOpenAddApps(listener);
    }

    @Override
    public void a(l adError) {
        AddAppsClickListener.finishAndOpenAddApps(listener);
    }
}
