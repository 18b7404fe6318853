/*
 * Queue of l listeners, each notified once with an r: a(listener) enqueues, creating the deque on
 * first use, and a(task) polls and calls them until the queue is empty.
 */
package c.e.b.c.a.g;

import java.util.ArrayDeque;
import java.util.Queue;

public final class m<ResultT>{
    public final Object a = new Object();
    public Queue<l<ResultT>> b;
    public boolean c;

    public final void a(l<ResultT> listener) {
        synchronized (a) {
            if (b == null)
                b = new ArrayDeque<>();
            b.add(listener);
        }
    }

    // Drains the queued listeners; only one caller dispatches at a time.
    public final void a(r<ResultT> task) {
        synchronized (a) {
            if (b == null || c) {
                return;
            }
            c = true;
        }
        for (; ; ) {
            l<ResultT> listener;
            synchronized (a) {
                listener = b.poll();
                if (listener == null) {
                    c = false;
                    return;
                }
            }
            // Called outside the lock so other threads can enqueue during the callback; listeners
            // added then are picked up by this same loop.
            listener.a(task);
        }
    }
}
