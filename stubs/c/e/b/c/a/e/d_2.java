/*
 * Stand-in for Play Core's ReviewManager (c.e.b.c.a.e.d_2): a(activity, info) launches the review
 * flow, which has no UI here and completes at once.
 */
package c.e.b.c.a.e;

import android.app.Activity;

import c.e.b.c.a.g.n;
import c.e.b.c.a.g.r;

public final class d_2 {
    public final h a;

    public d_2(h service) {
        a = service;
    }

    public r<Void> a(Activity activity, a_2 reviewInfo) {
        n<Void> flow = new n<>();
        flow.a.b(null);
        return flow.a;
    }
}
