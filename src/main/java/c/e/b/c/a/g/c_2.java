/*
 * Listener taking a result; k feeds it task.d() when f() is true.
 */
package c.e.b.c.a.g;

public interface c_2<ResultT>  {
    void a(ResultT result);
}
