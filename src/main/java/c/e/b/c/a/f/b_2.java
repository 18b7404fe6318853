/*
 * Provider that, on each a() call, gets a Context from the wrapped e0 and returns a new a_2 built
 * with it.
 */
package c.e.b.c.a.f;

import android.content.Context;

import c.e.b.c.a.c.e0;

public final class b_2 implements e0 {
    public final e0<Context> a;

    public b_2(e0<Context> contextProvider) {
        this.a = contextProvider;
    }

    @Override
    public final Object a() {
        e0<Context> contextProvider = this.a;
        return new a_2(contextProvider.a());
    }
}
