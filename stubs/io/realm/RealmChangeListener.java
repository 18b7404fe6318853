/*
 * Stand-in for Realm Java's RealmChangeListener: told the Realm instance after each commit.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T realm);
}
