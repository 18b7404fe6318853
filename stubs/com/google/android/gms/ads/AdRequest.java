/*
 * Stand-in for Google Mobile Ads' AdRequest (also called c.e.b.a.a.e_2), an ad service that is not
 * rebuilt here; a holds the request's extras.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public final Bundle a = new Bundle();

    /** Builder (also called e_2.a_2): build() or a() gives the request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }

        public AdRequest a() {
            return build();
        }
    }
}
