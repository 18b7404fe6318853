/*
 * Stand-in for Play Core's in-app review service (c.e.b.c.a.e.h), the Play Store service not rebuilt
 * here: b is the app's package, a the connection to the store, c the logger.
 */
package c.e.b.c.a.e;

import android.content.Context;
import android.util.Log;

public final class h {
    public static final Logger c = new Logger();
    public final Connection a = new Connection();
    public final String b;

    public h(Context context) {
        b = context.getPackageName();
    }

    public static final class Logger {
        public void a(int priority, String format, Object[] args) {
            Log.println(priority, "PlayCore", String.format(format, args));
        }
    }

    /** With no store to bind to, each request runs at once. */
    public static final class Connection {
        public void a(Runnable request) {
            request.run();
        }
    }
}
