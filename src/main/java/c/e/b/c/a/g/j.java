/*
 * Runnable posted by k: under k's lock it passes task.d() to k's c_2 listener, if one is set.
 */
package c.e.b.c.a.g;

public final class j implements Runnable {
    public final k c;
    public final r b;

    public j(k task, r result) {
        this.c = task;
        this.b = result;
    }

    @Override
    public final void run() {
        synchronized (c.b) {
            if (c.c != null) {
                c.c.a(b.d());
            }
        }
    }
}
