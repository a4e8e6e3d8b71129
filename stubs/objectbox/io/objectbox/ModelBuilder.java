// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox;

import java.nio.charset.StandardCharsets;

/**
 * Builds the model (entities, their ids, properties and relations) as bytes for BoxStoreBuilder.
 * The bytes are lines of tab-separated text: "E name id uid flags lastPropertyId",
 * "P name type id flags indexId [target]",
 * "R name id targetEntityId" and a last "M lastEntityId lastIndexId lastRelationId" line.
 */
public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();
    private int lastEntityId;
    private int lastIndexId;
    private int lastRelationId;

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    /**
     * The uid arguments here, in lastIndexId, lastRelationId and the entity and property builders
     * are ignored in this stub, unlike ObjectBox's builder, which records each id with its uid.
     */
    public ModelBuilder lastEntityId(int id, long uid) {
        lastEntityId = id;
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        lastIndexId = id;
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        lastRelationId = id;
        return this;
    }

    /**
     * The model comes out as UTF-8 text lines in this stub, unlike ObjectBox's builder, which
     * returns a FlatBuffers model.
     */
    public byte[] build() {
        String text = model + "M\t" + lastEntityId + "\t" + lastIndexId + "\t" + lastRelationId + "\n";
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        private final String name;
        private final StringBuilder parts = new StringBuilder();
        private int id;
        private long uid;
        private int flags;
        private int lastPropertyId;
        private PropertyBuilder property;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            lastPropertyId = id;
            return this;
        }

        public EntityBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return property(name, null, null, type);
        }

        /**
         * virtualTarget is ignored in this stub, while ObjectBox's builder records it as the
         * property's virtual target.
         */
        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            finishProperty();
            property = new PropertyBuilder(name, targetEntityName, type);
            return property;
        }

        public RelationBuilder relation(String name, int relationId, long relationUid, int targetEntityId,
                                        long targetEntityUid) {
            finishProperty();
            RelationBuilder relation = new RelationBuilder(name, relationId, targetEntityId);
            parts.append(relation);
            return relation;
        }

        public ModelBuilder entityDone() {
            finishProperty();
            model.append("E\t").append(name).append('\t').append(id).append('\t').append(uid)
                    .append('\t').append(flags).append('\t').append(lastPropertyId).append('\n')
                    .append(parts);
            return ModelBuilder.this;
        }

        private void finishProperty() {
            if (property != null) parts.append(property);
            property = null;
        }
    }

    public static class PropertyBuilder {
        private final String name;
        private final String targetEntityName;
        private final int type;
        private int id;
        private int flags;
        private int indexId;

        PropertyBuilder(String name, String targetEntityName, int type) {
            this.name = name;
            this.targetEntityName = targetEntityName;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            indexId = id;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        @Override
        public String toString() {
            return "P\t" + name + '\t' + type + '\t' + id + '\t' + flags + '\t' + indexId
                    + (targetEntityName != null ? "\t" + targetEntityName : "") + '\n';
        }
    }

    public static class RelationBuilder {
        private final String name;
        private final int id;
        private final int targetEntityId;

        RelationBuilder(String name, int id, int targetEntityId) {
            this.name = name;
            this.id = id;
            this.targetEntityId = targetEntityId;
        }

        @Override
        public String toString() {
            return "R\t" + name + '\t' + id + '\t' + targetEntityId + '\n';
        }
    }
}
