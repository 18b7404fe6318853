/*
 * Listener wrapper that passes each r given to a on to its a_2 listener through the chosen
 * Executor, posting an f; a null listener skips dispatch.
 */
package c.e.b.c.a.g;

import java.util.concurrent.Executor;

public final class g<ResultT> implements l<ResultT> {
    public final Object b = new Object();
    public final Executor a;
    public final a_2<ResultT> c;

    public g(Executor executor, a_2<ResultT> listener) {
        this.a = executor;
        this.c = listener;
    }

    @Override
    public final void a(r<ResultT> task) {
        synchronized (b) {
            if (this.c == null) {
                return;
            }
        }
        a.execute(new f(this, task));
    }
}
