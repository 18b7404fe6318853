package c.e.b.c.a.g;

import java.util.concurrent.Executor;

/**
 * Wrapper that reacts only when task.f() is true: it posts a j to its executor, which passes
 * task.d() to the c_2 listener; a null listener or false f() skips it.
 */
public final class k<ResultT> implements l<ResultT> {
    public final Object b = new Object();
    public final Executor a;
    public final c_2<? super ResultT> c;

    public k(Executor executor, c_2<? super ResultT> listener) {
        this.a = executor;
        this.c = listener;
    }

    @Override
    public final void a(r<ResultT> task) {
        if (!task.f()) {
            return;
        }
        synchronized (b) {
            if (this.c == null) {
                return;
            }
        }
        a.execute(new j(this, task));
    }
}
