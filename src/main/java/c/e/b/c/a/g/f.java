/*
 * Runnable posted by g: under g's lock it hands the r itself to g's listener, if one is set.
 */
package c.e.b.c.a.g;

public final class f implements Runnable {
    public final g c;
    public final r b;

    public f(g task, r result) {
        this.c = task;
        this.b = result;
    }

    @Override
    public final void run() {
        synchronized (c.b) {
            if (c.c != null) {
                c.c.a(b);
            }
        }
    }
}
