/*
 * Stand-in for Google Mobile Ads' LoadAdError (c.e.b.a.a.l).
 */
package c.e.b.a.a;

public class l {
}
