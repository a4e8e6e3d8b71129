// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox.internal;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Finds (and keeps) the fields of entity classes by name, including inherited ones. */
public class ReflectionCache {
    private static final ReflectionCache INSTANCE = new ReflectionCache();

    private final Map<Class<?>, Map<String, Optional<Field>>> fields = new HashMap<>();

    public static ReflectionCache getInstance() {
        return INSTANCE;
    }

    /** The accessible field, or null when the class and its superclasses have none of that name. */
    public synchronized Field getField(Class<?> clazz, String name) {
        return fields.computeIfAbsent(clazz, c -> new HashMap<>()).computeIfAbsent(name, n -> {
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(n);
                    field.setAccessible(true);
                    return Optional.of(field);
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            return Optional.empty();
        }).orElse(null);
    }
}
