package io.realm;

/**
 * Stand-in for Realm's model base class (Realm's natives cannot run on the JVM). An object is
 * managed while it is held by an in-memory Realm; copies from copyFromRealm are not.
 */
public abstract class RealmObject implements RealmModel {
    /** The Realm store holding this object; null while unmanaged. Not a model field. */
    transient Realm.Store store;

    public void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.checkInTransaction();
        store.tables.get(getClass()).remove(this);
        store = null;
    }
}
