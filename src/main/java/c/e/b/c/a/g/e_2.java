/*
 * Shared executors: a posts to the main thread, b runs inline.
 */
package c.e.b.c.a.g;

import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor a = new q();
    public static final Executor b = new p();
}
