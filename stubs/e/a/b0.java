/*
 * Stand-in for Realm Java's Sort (e.a.b0).
 */
package e.a;

public enum b0 {
    ASCENDING,
    DESCENDING
}
