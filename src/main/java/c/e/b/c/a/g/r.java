package c.e.b.c.a.g;

/**
 * The task the other classes of this package work on: it completes once, with a result or an
 * Exception, and then tells the listeners queued in m.
 */
public final class r<ResultT> {
    public final Object lock = new Object();
    public final m<ResultT> listeners = new m<>();
    public boolean complete;
    public ResultT result;
    public Exception exception;

    // Queues the listener to run on the main thread; a task that is already complete tells it at once.
    public final void a(a_2<ResultT> listener) {
        listeners.a(new g<>(e_2.a, listener));
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.a(this);
    }

    public final void b(ResultT value) {
        complete(value, null);
    }

    public final void a(Exception error) {
        complete(null, error);
    }

    private void complete(ResultT value, Exception error) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = error;
        }
        listeners.a(this);
    }

    public final boolean f() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public final ResultT d() {
        synchronized (lock) {
            return result;
        }
    }

    public final Exception c() {
        synchronized (lock) {
            return exception;
        }
    }
}
