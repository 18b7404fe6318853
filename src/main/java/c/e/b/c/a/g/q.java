/*
 * Executor that posts each Runnable to a Handler on the main Looper, so it runs later on the UI
 * thread, never inline.
 */
package c.e.b.c.a.g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class q implements Executor {
    public final Handler b = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        b.post(runnable);
    }
}
