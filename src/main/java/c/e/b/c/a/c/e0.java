/*
 * A generic supplier contract: each call to a() yields a value of type T.
 */
package c.e.b.c.a.c;

/**
 * Provides a value each time a() is called.
 */
public interface e0<T> {
    T a();
}
