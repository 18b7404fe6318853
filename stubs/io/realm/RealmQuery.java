/*
 * Stand-in for Realm Java's RealmQuery: the objects of one class whose fields equal the given values,
 * sorted by a field.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E> {
    public final Realm realm;
    public final Class<E> type;
    public final Map<String, Object> conditions = new LinkedHashMap<>();
    public String sortField;
    public Sort sortOrder;

    public RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    /**
     * Unlike Realm, which rejects an unknown field name here, this stub fails only in value during
     * a run, and not at all when no object of the type is stored.
     */
    public RealmQuery<E> equalTo(String field, String value) {
        conditions.put(field, value);
        return this;
    }

    public RealmQuery<E> sort(String field, Sort order) {
        sortField = field;
        sortOrder = order;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List<E> run() {
        realm.checkIfValid();
        List<E> rows = new ArrayList<>();
        for (Object object : realm.store.objects) {
            if (type.isInstance(object) && matches(object)) {
                rows.add(type.cast(object));
            }
        }
        if (sortField != null) {
            Comparator<E> order = Comparator.comparing(row -> (Comparable) value(row, sortField));
            rows.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return rows;
    }

    public boolean matches(Object object) {
        for (Map.Entry<String, Object> condition : conditions.entrySet()) {
            if (!Objects.equals(value(object, condition.getKey()), condition.getValue())) {
                return false;
            }
        }
        return true;
    }

    public static Object value(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown field " + name, e);
        }
    }
}
