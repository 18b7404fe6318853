/*
 * Wrapper that reacts only when task.f() is false: it posts an h to its executor, which passes
 * task.c() to the b_2 listener; a null listener skips it.
 */
package c.e.b.c.a.g;

import java.util.concurrent.Executor;

public final class i<ResultT> implements l<ResultT> {
    public final Object b = new Object();
    public final Executor a;
    public final b_2 c;

    public i(Executor executor, b_2 listener) {
        this.a = executor;
        this.c = listener;
    }

    @Override
    public final void a(r<ResultT> task) {
        if (task.f()) {
            return;
        }
        synchronized (b) {
            if (this.c == null) {
                return;
            }
        }
        a.execute(new h(this, task));
    }
}
