/*
 * Holder whose single field is a new r created with it.
 */
package c.e.b.c.a.g;

public final class n<ResultT> {
    public final r<ResultT> a = new r<ResultT>();
}
