/*
 * Executor that runs each Runnable immediately on the calling thread.
 */
package c.e.b.c.a.g;

import java.util.concurrent.Executor;

public final class p implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
