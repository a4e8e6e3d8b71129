/*
 * Describes the User entity to ObjectBox: 56 properties, each tying a position in __ALL_PROPERTIES
 * to a property id in the stored model, with converters for the timestamp, status, gender and two
 * dates. It also defines the to-many link from a User to its DenialDescription rows, backed by
 * DenialDescription's parentId and parent field. Static fields initialize in textual order:
 * __INSTANCE, then the properties that capture it, then the array, the id property and the
 * relation. UserCursor reads its property ids from here, so this class is initialized before any
 * User is written.
 */
package jp.co.melneren.mobility.service.storage.model.user;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

import jp.co.melneren.mobility.service.service.enumeration.user.Gender;
import jp.co.melneren.mobility.service.service.enumeration.user.UserStatus;
import jp.co.melneren.mobility.service.storage.convert.GenderConverter;
import jp.co.melneren.mobility.service.storage.convert.LocalDateConverter;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.UserStatusConverter;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

/**
 * Properties for entity "User". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserEntityInfo implements EntityInfo<User> {

    public static final Class<User> entityClass = User.class;

    /**
     * Factory for UserCursor objects, which write User rows.
     */
    public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();
    @Internal
    static final UserIdGetter __ID_GETTER = new UserIdGetter();

    /**
     * Must stay above the properties because each Property constructor receives it; declared after
     * them, they would capture null.
     */
    public final static UserEntityInfo __INSTANCE = new UserEntityInfo();

    /**
     * Arguments are the entity, the position in __ALL_PROPERTIES, the property id in the stored
     * model, the stored type, the name, the id flag, the column name, the converter and the
     * in-memory type. createDateTime is stored as a String and read back as OffsetDateTime.
     */
    public static final Property<User> createDateTime = new Property<>(__INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    /**
     * The key sits at position 1 but has property id 34, so positions and property ids do not run
     * in step and neither can be derived from the other.
     */
    public static final Property<User> id = new Property<>(__INSTANCE, 1, 34, long.class, "id", true, "id");

    /**
     * Stored as int and read back as UserStatus through UserStatusConverter; UserCursor writes the
     * converter's int result into a long slot.
     */
    public static final Property<User> userStatus = new Property<>(__INSTANCE, 2, 35, int.class, "userStatus", false, "userStatus", UserStatusConverter.class, UserStatus.class);

    public static final Property<User> userStatusName = new Property<>(__INSTANCE, 3, 36, String.class, "userStatusName");

    /**
     * userSurName has property id 3 at position 4; from here ids run one below the position up to
     * position 10, and then userMail jumps to 54.
     */
    public static final Property<User> userSurName = new Property<>(__INSTANCE, 4, 3, String.class, "userSurName");

    public static final Property<User> userName = new Property<>(__INSTANCE, 5, 4, String.class, "userName");

    public static final Property<User> userSurNameKana = new Property<>(__INSTANCE, 6, 5, String.class, "userSurNameKana");

    public static final Property<User> userNameKana = new Property<>(__INSTANCE, 7, 6, String.class, "userNameKana");

    /**
     * Stored as int through GenderConverter; a null Gender is left out when written.
     */
    public static final Property<User> gender = new Property<>(__INSTANCE, 8, 7, int.class, "gender", false, "gender", GenderConverter.class, Gender.class);

    public static final Property<User> mobileNumber = new Property<>(__INSTANCE, 9, 8, String.class, "mobileNumber");

    public static final Property<User> toyotaRentCarID = new Property<>(__INSTANCE, 10, 9, String.class, "toyotaRentCarID");

    public static final Property<User> userMail = new Property<>(__INSTANCE, 11, 54, String.class, "userMail");

    /**
     * Integer rather than int, so the value may be absent; UserCursor skips it when null.
     */
    public static final Property<User> licenseType = new Property<>(__INSTANCE, 12, 10, Integer.class, "licenseType");

    public static final Property<User> licenseTypeName = new Property<>(__INSTANCE, 13, 37, String.class, "licenseTypeName");

    /**
     * Boolean wrapper: null is skipped, true is written as 1 and false as 0.
     */
    public static final Property<User> atVehiclesOnly = new Property<>(__INSTANCE, 14, 11, Boolean.class, "atVehiclesOnly");

    public static final Property<User> licenseNumber = new Property<>(__INSTANCE, 15, 12, String.class, "licenseNumber");

    /**
     * licenceExpiration and birthday are stored as Strings through LocalDateConverter and read
     * back as LocalDate.
     */
    public static final Property<User> licenceExpiration = new Property<>(__INSTANCE, 16, 13, String.class, "licenceExpiration", false, "licenceExpiration", LocalDateConverter.class, LocalDate.class);

    /**
     * Shares LocalDateConverter with licenceExpiration, while UserCursor keeps a separate
     * converter instance for each of them.
     */
    public static final Property<User> birthday = new Property<>(__INSTANCE, 17, 14, String.class, "birthday", false, "birthday", LocalDateConverter.class, LocalDate.class);

    public static final Property<User> zipcode = new Property<>(__INSTANCE, 18, 15, String.class, "zipcode");

    public static final Property<User> addressState = new Property<>(__INSTANCE, 19, 16, String.class, "addressState");

    public static final Property<User> address1 = new Property<>(__INSTANCE, 20, 17, String.class, "address1");

    public static final Property<User> address2 = new Property<>(__INSTANCE, 21, 18, String.class, "address2");

    /**
     * Primitive boolean, so UserCursor always writes it; its property id 57 is far from its
     * position 22.
     */
    public static final Property<User> businessActivity = new Property<>(__INSTANCE, 22, 57, boolean.class, "businessActivity");

    /**
     * The flag properties are boolean.class and cannot be null, so each is written on every put.
     */
    public static final Property<User> userNameFlag = new Property<>(__INSTANCE, 23, 20, boolean.class, "userNameFlag");

    public static final Property<User> userNameKanaFlag = new Property<>(__INSTANCE, 24, 21, boolean.class, "userNameKanaFlag");

    public static final Property<User> genderFlag = new Property<>(__INSTANCE, 25, 22, boolean.class, "genderFlag");

    public static final Property<User> mobileNumberFlag = new Property<>(__INSTANCE, 26, 23, boolean.class, "mobileNumberFlag");

    public static final Property<User> toyotaRentCarIDFlag = new Property<>(__INSTANCE, 27, 24, boolean.class, "toyotaRentCarIDFlag");

    public static final Property<User> userMailFlag = new Property<>(__INSTANCE, 28, 55, boolean.class, "userMailFlag");

    public static final Property<User> licenseTypeFlag = new Property<>(__INSTANCE, 29, 25, boolean.class, "licenseTypeFlag");

    /**
     * atVehiclesOnlyFlag has property id 38 while its neighbours have 25 and 26, another place
     * where id order differs from position order.
     */
    public static final Property<User> atVehiclesOnlyFlag = new Property<>(__INSTANCE, 30, 38, boolean.class, "atVehiclesOnlyFlag");

    public static final Property<User> licenseNumberFlag = new Property<>(__INSTANCE, 31, 26, boolean.class, "licenseNumberFlag");

    public static final Property<User> licenceExpirationFlag = new Property<>(__INSTANCE, 32, 27, boolean.class, "licenceExpirationFlag");

    public static final Property<User> birthdayFlag = new Property<>(__INSTANCE, 33, 28, boolean.class, "birthdayFlag");

    public static final Property<User> zipcodeFlag = new Property<>(__INSTANCE, 34, 29, boolean.class, "zipcodeFlag");

    public static final Property<User> addressStateFlag = new Property<>(__INSTANCE, 35, 30, boolean.class, "addressStateFlag");

    public static final Property<User> address1Flag = new Property<>(__INSTANCE, 36, 31, boolean.class, "address1Flag");

    public static final Property<User> address2Flag = new Property<>(__INSTANCE, 37, 32, boolean.class, "address2Flag");

    public static final Property<User> address3Flag = new Property<>(__INSTANCE, 38, 33, boolean.class, "address3Flag");

    public static final Property<User> businessActivityFlag = new Property<>(__INSTANCE, 39, 58, boolean.class, "businessActivityFlag");

    /**
     * The licence update flags start at property id 39 for position 40 and again run one below
     * their positions until userMailUpdateFlag, which takes 56.
     */
    public static final Property<User> userNameLicenceUpdateFlag = new Property<>(__INSTANCE, 40, 39, boolean.class, "userNameLicenceUpdateFlag");

    public static final Property<User> userNameKanaLicenceUpdateFlag = new Property<>(__INSTANCE, 41, 40, boolean.class, "userNameKanaLicenceUpdateFlag");

    public static final Property<User> genderLicenceUpdateFlag = new Property<>(__INSTANCE, 42, 41, boolean.class, "genderLicenceUpdateFlag");

    public static final Property<User> mobileNumberLicenceUpdateFlag = new Property<>(__INSTANCE, 43, 42, boolean.class, "mobileNumberLicenceUpdateFlag");

    public static final Property<User> toyotaRentCarIDLicenceUpdateFlag = new Property<>(__INSTANCE, 44, 43, boolean.class, "toyotaRentCarIDLicenceUpdateFlag");

    public static final Property<User> userMailUpdateFlag = new Property<>(__INSTANCE, 45, 56, boolean.class, "userMailUpdateFlag");

    public static final Property<User> licenseTypeLicenceUpdateFlag = new Property<>(__INSTANCE, 46, 44, boolean.class, "licenseTypeLicenceUpdateFlag");

    public static final Property<User> atVehiclesOnlyLicenceUpdateFlag = new Property<>(__INSTANCE, 47, 45, boolean.class, "atVehiclesOnlyLicenceUpdateFlag");

    public static final Property<User> licenseNumberLicenceUpdateFlag = new Property<>(__INSTANCE, 48, 46, boolean.class, "licenseNumberLicenceUpdateFlag");

    public static final Property<User> licenceExpirationLicenceUpdateFlag = new Property<>(__INSTANCE, 49, 47, boolean.class, "licenceExpirationLicenceUpdateFlag");

    public static final Property<User> birthdayLicenceUpdateFlag = new Property<>(__INSTANCE, 50, 48, boolean.class, "birthdayLicenceUpdateFlag");

    public static final Property<User> zipcodeLicenceUpdateFlag = new Property<>(__INSTANCE, 51, 49, boolean.class, "zipcodeLicenceUpdateFlag");

    public static final Property<User> addressStateLicenceUpdateFlag = new Property<>(__INSTANCE, 52, 50, boolean.class, "addressStateLicenceUpdateFlag");

    public static final Property<User> address1LicenceUpdateFlag = new Property<>(__INSTANCE, 53, 51, boolean.class, "address1LicenceUpdateFlag");

    public static final Property<User> address2LicenceUpdateFlag = new Property<>(__INSTANCE, 54, 52, boolean.class, "address2LicenceUpdateFlag");

    /**
     * Position 55 is the last, matching the final entry of __ALL_PROPERTIES.
     */
    public static final Property<User> businessActivityLicenceUpdateFlag = new Property<>(__INSTANCE, 55, 59, boolean.class, "businessActivityLicenceUpdateFlag");

    /**
     * Index order must equal each Property's position argument, from createDateTime at 0 to
     * businessActivityLicenceUpdateFlag at 55; inserting a property means renumbering every later
     * position.
     */
    public final static Property<User>[] __ALL_PROPERTIES = new Property[]{
            createDateTime,
            id,
            userStatus,
            userStatusName,
            userSurName,
            userName,
            userSurNameKana,
            userNameKana,
            gender,
            mobileNumber,
            toyotaRentCarID,
            userMail,
            licenseType,
            licenseTypeName,
            atVehiclesOnly,
            licenseNumber,
            licenceExpiration,
            birthday,
            zipcode,
            addressState,
            address1,
            address2,
            businessActivity,
            userNameFlag,
            userNameKanaFlag,
            genderFlag,
            mobileNumberFlag,
            toyotaRentCarIDFlag,
            userMailFlag,
            licenseTypeFlag,
            atVehiclesOnlyFlag,
            licenseNumberFlag,
            licenceExpirationFlag,
            birthdayFlag,
            zipcodeFlag,
            addressStateFlag,
            address1Flag,
            address2Flag,
            address3Flag,
            businessActivityFlag,
            userNameLicenceUpdateFlag,
            userNameKanaLicenceUpdateFlag,
            genderLicenceUpdateFlag,
            mobileNumberLicenceUpdateFlag,
            toyotaRentCarIDLicenceUpdateFlag,
            userMailUpdateFlag,
            licenseTypeLicenceUpdateFlag,
            atVehiclesOnlyLicenceUpdateFlag,
            licenseNumberLicenceUpdateFlag,
            licenceExpirationLicenceUpdateFlag,
            birthdayLicenceUpdateFlag,
            zipcodeLicenceUpdateFlag,
            addressStateLicenceUpdateFlag,
            address1LicenceUpdateFlag,
            address2LicenceUpdateFlag,
            businessActivityLicenceUpdateFlag
    };

    /**
     * getIdProperty returns this, and the id getter reads the same key from each entity.
     */
    public final static Property<User> __ID_PROPERTY = id;

    /**
     * Binds User to its DenialDescription rows as a backlink: the list comes from
     * denialDescriptionList, membership is decided by each DenialDescription's parentId, and the
     * ToOne getter reaches the same parent field that DenialDescriptionEntityInfo.parentRelation
     * uses.
     */
    @SuppressWarnings("unchecked")
    public final static RelationInfo<User, DenialDescription> denialDescriptionRelation = new RelationInfo<>(__INSTANCE, DenialDescriptionEntityInfo.__INSTANCE,
            new ToManyGetter<User, DenialDescription>() {
                @Override
                public List<DenialDescription> getToMany(User entity) {
                    return entity.denialDescriptionList;
                }
            }, DenialDescriptionEntityInfo.parentId,
            new ToOneGetter<DenialDescription, User>() {
                @Override
                public ToOne<User> getToOne(DenialDescription entity) {
                    return entity.parent;
                }
            });

    /**
     * Returns the shared array itself, so a caller that changes it changes it for every user of
     * this class.
     */
    @Override
    public Property<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Name of the entity in the store, the same string as getEntityName.
     */
    @Override
    public String getDbName() {
        return "User";
    }

    @Override
    public Class<User> getEntityClass() {
        return entityClass;
    }

    /**
     * Entity id in the stored model; the property ids above are scoped to this entity.
     */
    @Override
    public int getEntityId() {
        return 16;
    }

    @Override
    public String getEntityName() {
        return "User";
    }

    @Internal
    static final class UserIdGetter implements IdGetter<User> {
        /**
         * Used by the store and by UserCursor.getId to read each User's key.
         */
        @Override
        public long getId(User object) {
            return object.getId();
        }
    }
}
