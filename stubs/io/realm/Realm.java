/*
 * Every instance opened for a configuration name shares that name's Store. Writes go through
 * executeTransaction, which snapshots each table with copyFromRealm first and puts the snapshot
 * back if the body throws.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * In-memory stand-in for Realm (Realm's natives run only on Android, not on the JVM), with only the
 * members the key-box SDK calls. Each configuration name is one store that lives for the process;
 * objects are kept as the model instances themselves and read through their fields. A transaction
 * that throws is rolled back.
 */
public class Realm {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static Context applicationContext;

    final Store store;
    private final RealmConfiguration configuration;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    /** One named store: its tables, its key and whether a transaction is open. */
    static final class Store {
        final byte[] encryptionKey;
        final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
        boolean inTransaction;

        Store(byte[] encryptionKey) {
            this.encryptionKey = encryptionKey;
        }

        void checkInTransaction() {
            if (!inTransaction) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
        }
    }

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Each call makes a new instance over the shared store, where Realm reuses one
     * reference-counted instance per thread; here close() shuts only that object.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        Store store = STORES.get(configuration.name);
        if (store == null) {
            store = new Store(configuration.encryptionKey);
            STORES.put(configuration.name, store);
        } else if (!Arrays.equals(store.encryptionKey, configuration.encryptionKey)) {
            throw new IllegalArgumentException("Realm " + configuration.name + " is encrypted with another key.");
        }
        return new Realm(configuration, store);
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * After a rollback the tables hold the snapshot copies, so objects read before the transaction
     * are no longer in the store, unlike Realm's managed objects; a nested call is not refused,
     * where Realm throws.
     */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        synchronized (store) {
            Map<Class<?>, List<RealmModel>> backup = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> table : store.tables.entrySet()) {
                backup.put(table.getKey(), copyFromRealm(table.getValue()));
            }
            store.inTransaction = true;
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                store.tables.clear();
                for (Map.Entry<Class<?>, List<RealmModel>> table : backup.entrySet()) {
                    for (RealmModel object : table.getValue()) {
                        manage(object);
                    }
                    store.tables.put(table.getKey(), table.getValue());
                }
                throw e;
            } finally {
                store.inTransaction = false;
            }
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        store.checkInTransaction();
        Field primaryKey = primaryKeyField(clazz);
        for (RealmModel existing : table(clazz)) {
            if (Objects.equals(read(primaryKey, existing), primaryKeyValue)) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
        }
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            primaryKey.set(object, primaryKeyValue);
            manage(object);
            table(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** An unmanaged copy whose fields no longer follow the store. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field field : modelFields(object.getClass())) {
                Object value = field.get(object);
                field.set(copy, value instanceof byte[] ? ((byte[]) value).clone() : value);
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName(), e);
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    List<RealmModel> table(Class<?> clazz) {
        checkOpen();
        if (!configuration.schema.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
        }
        List<RealmModel> table = store.tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            store.tables.put(clazz, table);
        }
        return table;
    }

    private void manage(RealmModel object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).store = store;
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : modelFields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field field : modelFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key.");
    }

    /** The fields a model declares itself: neither static nor transient. */
    private static List<Field> modelFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
