/*
 * Filters one class's objects by exact equality on fields read by reflection, keeps those that
 * match every filter and sorts them ascending when asked; findAll gives a fixed list, unlike
 * Realm, whose results update live.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Realm's query (Realm's natives cannot run on the JVM): equality filters and an
 * ascending sort over one class's objects in the in-memory store.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> equalFields = new ArrayList<>();
    private final List<Object> equalValues = new ArrayList<>();
    private Field sortField;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        equalFields.add(Realm.field(clazz, fieldName));
        equalValues.add(value);
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        sortField = Realm.field(clazz, fieldName);
        return this;
    }

    /** The largest value of a numeric field among the matches, or null when nothing matches. */
    public Number max(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Number max = null;
        for (E object : matches()) {
            Number value = (Number) Realm.read(field, object);
            if (max == null || value.doubleValue() > max.doubleValue()) {
                max = value;
            }
        }
        return max;
    }

    public E findFirst() {
        List<E> matches = matches();
        return matches.isEmpty() ? null : matches.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, matches());
    }

    @SuppressWarnings("unchecked")
    private List<E> matches() {
        List<E> matches = new ArrayList<>();
        for (RealmModel object : realm.table(clazz)) {
            boolean match = true;
            for (int i = 0; i < equalFields.size() && match; i++) {
                match = Objects.equals(Realm.read(equalFields.get(i), object), equalValues.get(i));
            }
            if (match) {
                matches.add((E) object);
            }
        }
        if (sortField != null) {
            sortAscending(matches, sortField);
        }
        return matches;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E> void sortAscending(List<E> objects, final Field field) {
        Collections.sort(objects, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                return ((Comparable) Realm.read(field, a)).compareTo(Realm.read(field, b));
            }
        });
    }
}
