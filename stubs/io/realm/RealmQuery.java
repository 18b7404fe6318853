/*
 * Stand-in for Realm Java's RealmQuery: the objects of one class whose fields equal the given values,
 * sorted by a field. b(field, value) is equalTo, a(field, sort) sort, a() findAll, b() findFirst.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import e.a.b0;
import e.a.o;
import e.a.y;

public class RealmQuery<E> {
    public final o realm;
    public final Class<E> type;
    public final Map<String, Object> equalTo = new LinkedHashMap<>();
    public String sortField;
    public b0 sortOrder;

    public RealmQuery(o realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public RealmQuery<E> b(String field, String value) {
        equalTo.put(field, value);
        return this;
    }

    public RealmQuery<E> a(String field, b0 order) {
        sortField = field;
        sortOrder = order;
        return this;
    }

    public y<E> a() {
        return new y<>(this);
    }

    public E b() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List<E> run() {
        realm.b();
        List<E> rows = new ArrayList<>();
        for (Object object : realm.store.objects) {
            if (type.isInstance(object) && matches(object)) {
                rows.add(type.cast(object));
            }
        }
        if (sortField != null) {
            Comparator<E> order = Comparator.comparing(row -> (Comparable) value(row, sortField));
            rows.sort(sortOrder == b0.DESCENDING ? order.reversed() : order);
        }
        return rows;
    }

    public boolean matches(Object object) {
        for (Map.Entry<String, Object> condition : equalTo.entrySet()) {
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
