/*
 * Stand-in for Google Mobile Ads' AdSize (also called c.e.b.a.a.f): i is the banner size.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize i = new AdSize();
}
