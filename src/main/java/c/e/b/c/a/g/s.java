/*
 * Listener for both results and exceptions whose latch opens on the first call of either; the byte
 * array given to the constructor is ignored.
 */
package c.e.b.c.a.g;

import java.util.concurrent.CountDownLatch;

public final class s implements c_2, b_2 {
    public final CountDownLatch a = new CountDownLatch(1);
    public s(byte[] bytes) {
    }

    @Override
    public final void a(Exception exception) {
        a.countDown();
    }

    @Override
    public final void a(Object result) {
        a.countDown();
    }
}
