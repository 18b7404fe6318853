/*
 * Stand-in for Realm Java's RealmChangeListener (e.a.r): told the Realm instance after each commit.
 */
package e.a;

public interface r<T> {
    void a(T realm);
}
