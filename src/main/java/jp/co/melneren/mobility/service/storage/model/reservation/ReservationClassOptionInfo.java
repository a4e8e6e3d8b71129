/*
 * Gives the ObjectBox store the layout of ReservationClassOption: seven properties keyed by id,
 * plus a cursor factory and an id accessor. Each row links to a ReservationOption through the
 * parentId column, using the metadata object ReservationOptionEntityInfo.instance as the target
 * side. The singleton is built before the properties that name it as owner. The overrides only
 * return static fields or constants.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

public final class ReservationClassOptionInfo implements EntityInfo<ReservationClassOption> {

    public static final Class<ReservationClassOption> entityClass = ReservationClassOption.class;

    public static final CursorFactory<ReservationClassOption> __CURSOR_FACTORY = new ReservationClassOptionCursor.Factory();

    @Internal
    static final ReservationClassOptionIdGetter __ID_GETTER = new ReservationClassOptionIdGetter();

    /**
     * Must precede the Property fields, because each one is constructed with this instance and
     * static fields are set top to bottom.
     */
    public final static ReservationClassOptionInfo __INSTANCE = new ReservationClassOptionInfo();

    /**
     * Ordinal 0 with model property id 7; the String column is converted by
     * OffsetDateTimeConverter.
     */
    public final static Property<ReservationClassOption> createDateTime = new Property<>(__INSTANCE, 0, 7, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * Key property: the true flag marks it, and __ID_PROPERTY and __ID_GETTER use the same field.
     */
    public final static Property<ReservationClassOption> id = new Property<>(__INSTANCE, 1, 1, long.class, "id", true, "id");

    /**
     * Plain int column; this class declares no ordering or index on it.
     */
    public final static Property<ReservationClassOption> sortKey = new Property<>(__INSTANCE, 2, 2, int.class, "sortKey");

    public final static Property<ReservationClassOption> optionId = new Property<>(__INSTANCE, 3, 3, String.class, "optionId");

    public final static Property<ReservationClassOption> optionName = new Property<>(__INSTANCE, 4, 4, String.class, "optionName");

    public final static Property<ReservationClassOption> count = new Property<>(__INSTANCE, 5, 5, int.class, "count");

    /**
     * Target id for parentRelation, holding the key of the linked ReservationOption.
     */
    public final static Property<ReservationClassOption> parentId = new Property<>(__INSTANCE, 6, 6, long.class, "parentId", true);

    /**
     * Entries sit at their ordinal, which for this entity is one less than each property id except
     * createDateTime.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ReservationClassOption>[] __ALL_PROPERTIES = new Property[]{
        createDateTime,
        id,
        sortKey,
        optionId,
        optionName,
        count,
        parentId
    };

    public final static Property<ReservationClassOption> __ID_PROPERTY = id;

    /**
     * ToOne from this row to a ReservationOption, keyed by parentId and read through the entity's
     * parent field.
     */
    public final static RelationInfo<ReservationClassOption, ReservationOption> parentRelation = new RelationInfo<>(__INSTANCE, ReservationOptionEntityInfo.instance, parentId, new ToOneGetter<ReservationClassOption, ReservationOption>() {
        public ToOne<ReservationOption> getToOne(ReservationClassOption entity) {
            return entity.parent;
        }
    });

    @Override
    public Property<ReservationClassOption>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ReservationClassOption> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ReservationClassOption> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ReservationClassOption> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "ReservationClassOption";
    }

    @Override
    public Class<ReservationClassOption> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id of this type in the store model.
        return 67;
    }

    @Override
    public String getEntityName() {
        return "ReservationClassOption";
    }

    @Internal
    static final class ReservationClassOptionIdGetter implements IdGetter<ReservationClassOption> {

        @Override
        public long getId(ReservationClassOption object) {
            // Reads the id field named by __ID_PROPERTY.
            return object.getId();
        }
    }
}
