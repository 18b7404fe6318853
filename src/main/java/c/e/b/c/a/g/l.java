/*
 * Callback taking an r; implemented by g, i and k, queued by m.
 */
package c.e.b.c.a.g;

public interface l<ResultT> {
    void a(r<ResultT> task);
}
