/*
 * Stand-in for Google Mobile Ads' AdListener (c.e.b.a.a.c_2): J() when the ad closes, a(error) when it
 * fails to load. The ad stand-in never calls them.
 */
package c.e.b.a.a;

public abstract class c_2 {
    public void J() {
    }

    public void a(l error) {
    }
}
