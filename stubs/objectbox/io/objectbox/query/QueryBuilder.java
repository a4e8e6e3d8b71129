// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.internal.ReflectionCache;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Collects the conditions (all must hold) and the order of a Query. A condition reads the
 * property's value from the object's field of that name, as stored (through the property's
 * converter when it has one).
 */
public class QueryBuilder<T> {
    public static final int DESCENDING = 1;
    public static final int CASE_SENSITIVE = 2;
    public static final int NULLS_LAST = 8;

    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private final List<Predicate<T>> conditions = new ArrayList<>();
    private Comparator<T> comparator;
    private final List<RelationInfo<T, ?>> eagerRelations = new ArrayList<>();

    public QueryBuilder(Box<T> box, long storeHandle, String entityName) {
        this.box = box;
    }

    public Query<T> build() {
        List<Predicate<T>> all = new ArrayList<>(conditions);
        return new Query<>(box, entity -> all.stream().allMatch(condition -> condition.test(entity)), comparator,
                new ArrayList<>(eagerRelations));
    }

    /** The stored value of property in entity. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object valueOf(Property<?> property, Object entity) {
        try {
            // A virtual property (the target id of a ToOne named like it without "Id") is read from that ToOne.
            String name = property.isVirtual ? property.name.substring(0, property.name.length() - 2) : property.name;
            Field field = ReflectionCache.getInstance().getField(entity.getClass(), name);
            if (field == null) throw new IllegalStateException("No field " + name + " in " + entity.getClass());
            Object value = property.isVirtual ? ((ToOne<?>) field.get(entity)).getTargetId() : field.get(entity);
            if (value != null && property.converterClass != null) {
                PropertyConverter converter = property.converterClass.getDeclaredConstructor().newInstance();
                value = converter.convertToDatabaseValue(value);
            }
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + property, e);
        }
    }

    private QueryBuilder<T> where(Property<T> property, Predicate<Object> test) {
        conditions.add(entity -> test.test(valueOf(property, entity)));
        return this;
    }

    private static long asLong(Object value) {
        return value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue();
    }

    public QueryBuilder<T> notNull(Property<T> property) {
        return where(property, value -> value != null);
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return where(property, v -> v != null && asLong(v) == value);
    }

    public QueryBuilder<T> notEqual(Property<T> property, long value) {
        return where(property, v -> v != null && asLong(v) != value);
    }

    public QueryBuilder<T> notIn(Property<T> property, long[] values) {
        return where(property, v -> v != null && Arrays.stream(values).noneMatch(value -> value == asLong(v)));
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return where(property, v -> v != null && (order == StringOrder.CASE_SENSITIVE
                ? v.toString().equals(value) : v.toString().equalsIgnoreCase(value)));
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(property, DESCENDING);
    }

    /**
     * Orders by property (after the orders given before it). Nulls come first unless NULLS_LAST;
     * strings compare ignoring case unless CASE_SENSITIVE.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public QueryBuilder<T> order(Property<T> property, int flags) {
        Comparator<Object> values = (a, b) -> {
            if (a instanceof String && (flags & CASE_SENSITIVE) == 0) {
                return String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
            }
            return ((Comparable) a).compareTo(b);
        };
        if ((flags & DESCENDING) != 0) values = values.reversed();
        Comparator<Object> withNulls = (flags & NULLS_LAST) != 0
                ? Comparator.nullsLast(values) : Comparator.nullsFirst(values);
        Comparator<T> byProperty = (a, b) -> withNulls.compare(valueOf(property, a), valueOf(property, b));
        comparator = comparator == null ? byProperty : comparator.thenComparing(byProperty);
        return this;
    }

    /** Resolves these relations of each result as the query runs. */
    @SuppressWarnings("unchecked")
    public QueryBuilder<T> eager(RelationInfo relationInfo, RelationInfo... more) {
        eagerRelations.add(relationInfo);
        for (RelationInfo info : more) eagerRelations.add(info);
        return this;
    }
}
