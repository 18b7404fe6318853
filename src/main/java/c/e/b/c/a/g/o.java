/*
 * Abstract unchecked exception base, built from either a message or a cause.
 */
package c.e.b.c.a.g;

public abstract class o extends RuntimeException {

    public o(String message) {
        super(message);
    }
    public o(Throwable throwable) {
        super(throwable);
    }
}
