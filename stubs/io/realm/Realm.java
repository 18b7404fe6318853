/*
 * Stand-in for Realm Java's Realm, which no registry here serves: a small object store kept per
 * configuration (a file name in the app's files dir), loaded from that file when first opened in a
 * process and saved to it on each commit; change listeners are told on each commit.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    public static Context context;
    public static final Map<String, Store> stores = new HashMap<>();

    public final Store store;
    public final List<RealmChangeListener> listeners = new ArrayList<>();
    public boolean closed;

    public Realm(Store store) {
        this.store = store;
    }

    public static void init(Context context) {
        Realm.context = context.getApplicationContext();
    }

    /**
     * Each call gives a new instance with no thread check, whereas Realm reuses a
     * reference-counted instance per thread and ties it to that thread.
     */
    public static synchronized Realm getInstance(String config) {
        File file = new File(context.getFilesDir(), config);
        Store store = stores.computeIfAbsent(file.getPath(), path -> new Store(file));
        Realm realm = new Realm(store);
        store.instances.add(realm);
        return realm;
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    public void beginTransaction() {
        checkIfValid();
    }

    /**
     * Commits without checking that a transaction is open or that this instance is still open,
     * whereas Realm throws IllegalStateException in both cases.
     */
    public void commitTransaction() {
        store.commit();
    }

    public void deleteAll() {
        store.objects.clear();
    }

    /**
     * No open transaction is needed here, whereas Realm throws IllegalStateException when
     * createObject or deleteAll is called outside one.
     */
    public <E> E createObject(Class<E> type) {
        try {
            E object = type.getDeclaredConstructor().newInstance();
            store.objects.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    public void addChangeListener(RealmChangeListener listener) {
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    @Override
    public void close() {
        closed = true;
        store.instances.remove(this);
    }

    /** A transaction run by executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    /** The objects of one configuration and the instances open on it. */
    public static class Store {
        public final File file;
        public final List<Object> objects = new ArrayList<>();
        public final List<Realm> instances = new ArrayList<>();
        public int version;

        public Store(File file) {
            this.file = file;
            if (!file.exists()) {
                return;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                for (Object[] row : (List<Object[]>) in.readObject()) {
                    Object object = Class.forName((String) row[0]).getDeclaredConstructor().newInstance();
                    for (Map.Entry<String, Object> value : ((Map<String, Object>) row[1]).entrySet()) {
                        Field field = object.getClass().getDeclaredField(value.getKey());
                        field.setAccessible(true);
                        field.set(object, value.getValue());
                    }
                    objects.add(object);
                }
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }

        public void commit() {
            version++;
            List<Object[]> rows = new ArrayList<>();
            try {
                for (Object object : objects) {
                    HashMap<String, Serializable> values = new HashMap<>();
                    for (Field field : object.getClass().getDeclaredFields()) {
                        if (!Modifier.isStatic(field.getModifiers())) {
                            field.setAccessible(true);
                            values.put(field.getName(), (Serializable) field.get(object));
                        }
                    }
                    rows.add(new Object[]{object.getClass().getName(), values});
                }
                try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                    out.writeObject(rows);
                }
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot write " + file, e);
            }
            // Listeners run at once on the committing thread, including the committing instance's
            // own, whereas Realm delivers them later through each instance's Looper.
            for (Realm realm : new ArrayList<>(instances)) {
                for (RealmChangeListener listener : new ArrayList<>(realm.listeners)) {
                    listener.onChange(realm);
                }
            }
        }
    }
}
