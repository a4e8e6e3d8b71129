/*
 * Describes the PreReservationClassOption entity to ObjectBox: six stored properties, the id
 * property, a cursor factory, and one to-one relation back to PreReservationOptions. __INSTANCE is
 * built before the properties that reference it, and __ALL_PROPERTIES after them. The relation
 * comes last, since it needs preReservationOptionsId. The overridden methods return these static
 * constants and fixed names.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

@SuppressWarnings("all")
public final class PreReservationClassOptionEntityInfo implements io.objectbox.EntityInfo<PreReservationClassOption> {

    public static final Class<PreReservationClassOption> entityClass = PreReservationClassOption.class;

    public static final io.objectbox.internal.CursorFactory<PreReservationClassOption> __CURSOR_FACTORY = new PreReservationClassOptionCursor.Factory();

    @io.objectbox.annotation.apihint.Internal
    static final PreReservationClassOptionIdGetter __ID_GETTER = new PreReservationClassOptionIdGetter();

    /**
     * Declared ahead of the properties because each one passes it in; a property placed above it
     * would be built with null.
     */
    public final static PreReservationClassOptionEntityInfo __INSTANCE = new PreReservationClassOptionEntityInfo();

    /**
     * The first number is the position in __ALL_PROPERTIES and the second is the schema id. For
     * id, sortKey and optionId they differ by one, but optionName pairs 3 with 6, while count and
     * preReservationOptionsId use equal pairs.
     */
    public static final io.objectbox.Property<PreReservationClassOption> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<PreReservationClassOption> sortKey = new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "sortKey");

    public static final io.objectbox.Property<PreReservationClassOption> optionId = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "optionId");

    /**
     * Ordinal 3 but schema id 6, so a schema id cannot be found from a property's position in this
     * list.
     */
    public static final io.objectbox.Property<PreReservationClassOption> optionName = new io.objectbox.Property<>(__INSTANCE, 3, 6, String.class, "optionName");

    public static final io.objectbox.Property<PreReservationClassOption> count = new io.objectbox.Property<>(__INSTANCE, 4, 4, int.class, "count");

    /**
     * Stores the parent PreReservationOptions id used by preReservationOptionsRelation. The final
     * true sets the virtual flag, so no plain entity field of this name is read.
     */
    public static final io.objectbox.Property<PreReservationClassOption> preReservationOptionsId = new io.objectbox.Property<>(__INSTANCE, 5, 5, long.class, "preReservationOptionsId", true);

    /**
     * Each property's ordinal is its index here, so inserting one in the middle means renumbering
     * every ordinal after it.
     */
    public static final io.objectbox.Property<PreReservationClassOption>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            sortKey,
            optionId,
            optionName,
            count,
            preReservationOptionsId
    };

    public static final io.objectbox.Property<PreReservationClassOption> __ID_PROPERTY = id;

    public static final io.objectbox.relation.RelationInfo<PreReservationClassOption, PreReservationOptions> preReservationOptionsRelation = new io.objectbox.relation.RelationInfo<>(__INSTANCE, PreReservationOptionsInfo.instance, preReservationOptionsId, new io.objectbox.internal.ToOneGetter<PreReservationClassOption, PreReservationOptions>() {
        @Override
        public io.objectbox.relation.ToOne<PreReservationOptions> getToOne(PreReservationClassOption entity) {
            // Hands back the entity's preReservationOptions ToOne; the target's id lives in
            // preReservationOptionsId, passed as the relation's key property.
            return entity.preReservationOptions;
        }
    });

    @Override
    public io.objectbox.Property<PreReservationClassOption>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<PreReservationClassOption> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<PreReservationClassOption> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<PreReservationClassOption> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "PreReservationClassOption";
    }

    @Override
    public String getEntityName() {
        return "PreReservationClassOption";
    }

    @Override
    public Class<PreReservationClassOption> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Entity id 54, distinct from the 52 and 55 used by the neighbouring pre-reservation
        // entities.
        return 54;
    }

    @io.objectbox.annotation.apihint.Internal
    static final class PreReservationClassOptionIdGetter implements io.objectbox.internal.IdGetter<PreReservationClassOption> {
        @Override
        public long getId(PreReservationClassOption object) {
            // Reads the id through getId(); an id of 0 is how ObjectBox tells an object not yet
            // put from a stored one.
            return object.getId();
        }
    }

}
