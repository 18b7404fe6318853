/*
 * Stand-in for Play Core's review request (c.e.b.c.a.e.f): completes the request's task with a
 * ReviewInfo, as the store would.
 */
package c.e.b.c.a.e;

import c.e.b.c.a.g.n;

public final class f implements Runnable {
    public final h a;
    public final n<a_2> b;
    public final n<a_2> c;

    public f(h service, n<a_2> source, n<a_2> result) {
        a = service;
        b = source;
        c = result;
    }

    @Override
    public void run() {
        c.a.b(new a_2());
    }
}
