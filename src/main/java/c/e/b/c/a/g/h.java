/*
 * Runnable posted by i: under i's lock it passes task.c() to i's b_2 listener, if one is set.
 */
package c.e.b.c.a.g;

public final class h implements Runnable {
    public final i c;
    public final r b;

    public h(i task, r result) {
        this.c = task;
        this.b = result;
    }

    @Override
    public final void run() {
        synchronized (c.b) {
            if (c.c != null) {
                c.c.a(b.c());
            }
        }
    }
}
