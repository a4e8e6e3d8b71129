package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's query results (Realm's natives cannot run on the JVM): a fixed list of
 * managed objects from the in-memory store.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(Realm realm, Class<E> clazz, List<E> objects) {
        this.realm = realm;
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    public E first() {
        if (objects.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return objects.get(0);
    }

    public RealmResults<E> sort(String fieldName) {
        List<E> sorted = new ArrayList<>(objects);
        RealmQuery.sortAscending(sorted, Realm.field(clazz, fieldName));
        return new RealmResults<>(realm, clazz, sorted);
    }

    /** Deletes every object in these results from the store; true if there was any. */
    public boolean deleteAllFromRealm() {
        realm.store.checkInTransaction();
        boolean deleted = !objects.isEmpty();
        realm.table(clazz).removeAll(objects);
        for (E object : objects) {
            if (object instanceof RealmObject) {
                ((RealmObject) object).store = null;
            }
        }
        objects.clear();
        return deleted;
    }
}
