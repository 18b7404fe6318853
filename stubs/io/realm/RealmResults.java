/*
 * Stand-in for Realm Java's RealmResults: the live result of a query, run again whenever a
 * commit has changed the store since it was last read.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    public final RealmQuery<E> query;
    public List<E> rows;
    public int version = -1;

    public RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    /**
     * Unlike Realm's findAll, which queries at once, rows are first computed on the first get or
     * size call.
     */
    public List<E> rows() {
        if (version != query.realm.store.version) {
            version = query.realm.store.version;
            rows = query.run();
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }
}
