/*
 * Stand-in for Google Mobile Ads' InterstitialAd (also called c.e.b.a.a.k), an ad service that is not
 * rebuilt here: no ad ever loads, so isLoaded() is always false and its listener is never told
 * anything. As the app's code calls them, a() is isLoaded() and a.c() shows.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public final Internal a = new Internal();

    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean a() {
        return isLoaded();
    }

    public void show() {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public static class Internal {
        public void c() {
        }
    }
}
