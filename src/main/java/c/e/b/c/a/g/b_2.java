/*
 * Listener taking an Exception; i feeds it task.c() when f() is false.
 */
package c.e.b.c.a.g;

public interface b_2 {
    void a(Exception exception);
}
