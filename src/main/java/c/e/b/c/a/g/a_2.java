/*
 * Listener handed the whole r; g posts it through an executor.
 */
package c.e.b.c.a.g;

public interface a_2<ResultT> {
    void a(r<ResultT> task);
}
