/*
 * Concrete o subclass that carries a cause Throwable as its exception.
 */
package c.e.b.c.a.g;

public class d_2 extends o {

    public d_2(Throwable throwable) {
        super(throwable);
    }
}
