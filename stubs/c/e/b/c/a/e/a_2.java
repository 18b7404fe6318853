/*
 * Stand-in for Play Core's ReviewInfo (c.e.b.c.a.e.a_2), from a Play Store service not rebuilt here.
 */
package c.e.b.c.a.e;

public final class a_2 {
}
