/*
 * Keeps the settings an in-memory Realm here is opened with: a name, a private copy of the 64-byte
 * key, the schema version and one set holding the classes listed by every module.
 */
package io.realm;

import io.realm.annotations.RealmModule;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Realm's configuration (Realm's natives cannot run on the JVM): names the in-memory
 * store, its key and the model classes of its modules.
 */
public class RealmConfiguration {
    final String name;
    final byte[] encryptionKey;
    final long schemaVersion;
    final Set<Class<?>> schema;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        encryptionKey = builder.encryptionKey;
        schemaVersion = builder.schemaVersion;
        schema = builder.schema;
    }

    public static class Builder {
        private String name = "default.realm";
        private byte[] encryptionKey;
        private long schemaVersion;
        private final Set<Class<?>> schema = new HashSet<>();

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** Realm keys are 64 bytes. */
        public Builder encryptionKey(byte[] key) {
            if (key == null || key.length != 64) {
                throw new IllegalArgumentException("The provided key must be 64 bytes.");
            }
            this.encryptionKey = key.clone();
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            schema.clear();
            addModule(baseModule);
            for (Object module : additionalModules) {
                addModule(module);
            }
            return this;
        }

        private void addModule(Object module) {
            RealmModule annotation = module.getClass().getAnnotation(RealmModule.class);
            if (annotation == null) {
                throw new IllegalArgumentException(module.getClass().getName() + " is not a RealmModule.");
            }
            schema.addAll(Arrays.asList(annotation.classes()));
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
