/*
 * Writes User entities into the store: put reads every field, converts the timestamp, dates,
 * status and gender to their stored form, and sends them as property-id and value pairs through a
 * chain of collect calls on the native cursor. The chain must start with PUT_FLAG_FIRST and end
 * with PUT_FLAG_COMPLETE; only the final call carries the entity's own id and returns the stored
 * id. That id is written back to the entity, the store is attached to it, and queued changes in
 * its denialDescriptionList are then applied. Property ids are copied from UserEntityInfo once,
 * when the class loads.
 */
package jp.co.melneren.mobility.service.storage.model.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import jp.co.melneren.mobility.service.service.enumeration.user.Gender;
import jp.co.melneren.mobility.service.service.enumeration.user.UserStatus;
import jp.co.melneren.mobility.service.storage.convert.GenderConverter;
import jp.co.melneren.mobility.service.storage.convert.LocalDateConverter;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.UserStatusConverter;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

public final class UserCursor extends Cursor<User> {
    /**
     * Shared with UserEntityInfo, so getId here and that class's getIdGetter read the key the same
     * way.
     */
    private static final UserEntityInfo.UserIdGetter ID_GETTER = UserEntityInfo.__ID_GETTER;

    /**
     * Property ids cached from UserEntityInfo; reading them forces that class to initialize first,
     * so each value is the id in the stored model, for example __ID_userStatus is 35 and
     * __ID_userMail is 54.
     */
    private static final int __ID_createDateTime = UserEntityInfo.createDateTime.id;
    private static final int __ID_userStatus = UserEntityInfo.userStatus.id;
    private static final int __ID_userStatusName = UserEntityInfo.userStatusName.id;
    private static final int __ID_userSurName = UserEntityInfo.userSurName.id;
    private static final int __ID_userName = UserEntityInfo.userName.id;
    private static final int __ID_userSurNameKana = UserEntityInfo.userSurNameKana.id;
    private static final int __ID_userNameKana = UserEntityInfo.userNameKana.id;
    private static final int __ID_gender = UserEntityInfo.gender.id;
    private static final int __ID_mobileNumber = UserEntityInfo.mobileNumber.id;
    private static final int __ID_toyotaRentCarID = UserEntityInfo.toyotaRentCarID.id;
    private static final int __ID_userMail = UserEntityInfo.userMail.id;
    private static final int __ID_licenseType = UserEntityInfo.licenseType.id;
    private static final int __ID_licenseTypeName = UserEntityInfo.licenseTypeName.id;
    private static final int __ID_atVehiclesOnly = UserEntityInfo.atVehiclesOnly.id;
    private static final int __ID_licenseNumber = UserEntityInfo.licenseNumber.id;
    private static final int __ID_licenceExpiration = UserEntityInfo.licenceExpiration.id;
    private static final int __ID_birthday = UserEntityInfo.birthday.id;
    private static final int __ID_zipcode = UserEntityInfo.zipcode.id;
    private static final int __ID_addressState = UserEntityInfo.addressState.id;
    private static final int __ID_address1 = UserEntityInfo.address1.id;
    private static final int __ID_address2 = UserEntityInfo.address2.id;
    private static final int __ID_businessActivity = UserEntityInfo.businessActivity.id;
    private static final int __ID_userNameFlag = UserEntityInfo.userNameFlag.id;
    private static final int __ID_userNameKanaFlag = UserEntityInfo.userNameKanaFlag.id;
    private static final int __ID_genderFlag = UserEntityInfo.genderFlag.id;
    private static final int __ID_mobileNumberFlag = UserEntityInfo.mobileNumberFlag.id;
    private static final int __ID_toyotaRentCarIDFlag = UserEntityInfo.toyotaRentCarIDFlag.id;
    private static final int __ID_userMailFlag = UserEntityInfo.userMailFlag.id;
    private static final int __ID_licenseTypeFlag = UserEntityInfo.licenseTypeFlag.id;
    private static final int __ID_atVehiclesOnlyFlag = UserEntityInfo.atVehiclesOnlyFlag.id;
    private static final int __ID_licenseNumberFlag = UserEntityInfo.licenseNumberFlag.id;
    private static final int __ID_licenceExpirationFlag = UserEntityInfo.licenceExpirationFlag.id;
    private static final int __ID_birthdayFlag = UserEntityInfo.birthdayFlag.id;
    private static final int __ID_zipcodeFlag = UserEntityInfo.zipcodeFlag.id;
    private static final int __ID_addressStateFlag = UserEntityInfo.addressStateFlag.id;
    private static final int __ID_address1Flag = UserEntityInfo.address1Flag.id;
    private static final int __ID_address2Flag = UserEntityInfo.address2Flag.id;
    private static final int __ID_address3Flag = UserEntityInfo.address3Flag.id;
    private static final int __ID_businessActivityFlag = UserEntityInfo.businessActivityFlag.id;
    private static final int __ID_userNameLicenceUpdateFlag = UserEntityInfo.userNameLicenceUpdateFlag.id;
    private static final int __ID_userNameKanaLicenceUpdateFlag = UserEntityInfo.userNameKanaLicenceUpdateFlag.id;
    private static final int __ID_genderLicenceUpdateFlag = UserEntityInfo.genderLicenceUpdateFlag.id;
    private static final int __ID_mobileNumberLicenceUpdateFlag = UserEntityInfo.mobileNumberLicenceUpdateFlag.id;
    private static final int __ID_toyotaRentCarIDLicenceUpdateFlag = UserEntityInfo.toyotaRentCarIDLicenceUpdateFlag.id;
    private static final int __ID_userMailUpdateFlag = UserEntityInfo.userMailUpdateFlag.id;
    private static final int __ID_licenseTypeLicenceUpdateFlag = UserEntityInfo.licenseTypeLicenceUpdateFlag.id;
    private static final int __ID_atVehiclesOnlyLicenceUpdateFlag = UserEntityInfo.atVehiclesOnlyLicenceUpdateFlag.id;
    private static final int __ID_licenseNumberLicenceUpdateFlag = UserEntityInfo.licenseNumberLicenceUpdateFlag.id;
    private static final int __ID_licenceExpirationLicenceUpdateFlag = UserEntityInfo.licenceExpirationLicenceUpdateFlag.id;
    private static final int __ID_birthdayLicenceUpdateFlag = UserEntityInfo.birthdayLicenceUpdateFlag.id;
    private static final int __ID_zipcodeLicenceUpdateFlag = UserEntityInfo.zipcodeLicenceUpdateFlag.id;
    private static final int __ID_addressStateLicenceUpdateFlag = UserEntityInfo.addressStateLicenceUpdateFlag.id;
    private static final int __ID_address1LicenceUpdateFlag = UserEntityInfo.address1LicenceUpdateFlag.id;
    private static final int __ID_address2LicenceUpdateFlag = UserEntityInfo.address2LicenceUpdateFlag.id;
    private static final int __ID_businessActivityLicenceUpdateFlag = UserEntityInfo.businessActivityLicenceUpdateFlag.id;

    /**
     * Converters belong to this cursor instance; licenceExpiration and birthday each get their own
     * LocalDateConverter object.
     */
    private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();
    private final UserStatusConverter userStatusConverter = new UserStatusConverter();
    private final GenderConverter genderConverter = new GenderConverter();
    private final LocalDateConverter licenceExpirationConverter = new LocalDateConverter();
    private final LocalDateConverter birthdayConverter = new LocalDateConverter();

    /**
     * Works inside the given transaction and native cursor handle, bound to the User entity info.
     */
    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserEntityInfo.__INSTANCE, boxStore);
    }

    /**
     * Gives the entity the cursor's box store; put calls this only after the id is known.
     */
    private void attachBoxStore(User entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(User entity) {
        // Delegates to the shared id getter, which returns entity.getId().
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(User entity) {
        // Each nullable value gets its property id only when present; an id of 0 tells collect to
        // skip that slot, so a null field is left out of the stored row rather than written as a
        // value.
        OffsetDateTime createDateTime = entity.getCreateDateTime();
        // Example: with userName null and userSurName set, userNameId is 0 and its value null, so
        // from that pair only userSurName reaches the store.
        int createDateTimeId = createDateTime != null ? __ID_createDateTime : 0;
        String userStatusName = entity.getUserStatusName();
        int userStatusNameId = userStatusName != null ? __ID_userStatusName : 0;
        String userSurName = entity.getUserSurName();
        int userSurNameId = userSurName != null ? __ID_userSurName : 0;
        String userName = entity.getUserName();
        int userNameId = userName != null ? __ID_userName : 0;

        // Properties are written in batches; only the last call completes the put and yields the id
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                createDateTimeId, createDateTimeId != 0 ? offsetDateTimeConverter.convertToDatabaseValue(createDateTime) : null,
                userStatusNameId, userStatusNameId != 0 ? userStatusName : null,
                userSurNameId, userSurNameId != 0 ? userSurName : null,
                userNameId, userNameId != 0 ? userName : null);
        // Second batch of four strings; the key and flags of 0 make it add to the put begun above
        // without starting or finishing it.
        String userSurNameKana = entity.getUserSurNameKana();
        int userSurNameKanaId = userSurNameKana != null ? __ID_userSurNameKana : 0;
        String userNameKana = entity.getUserNameKana();
        int userNameKanaId = userNameKana != null ? __ID_userNameKana : 0;
        String mobileNumber = entity.getMobileNumber();
        int mobileNumberId = mobileNumber != null ? __ID_mobileNumber : 0;
        String toyotaRentCarID = entity.getToyotaRentCarID();
        int toyotaRentCarIDId = toyotaRentCarID != null ? __ID_toyotaRentCarID : 0;

        collect400000(cursor, 0, 0,
                userSurNameKanaId, userSurNameKanaId != 0 ? userSurNameKana : null,
                userNameKanaId, userNameKanaId != 0 ? userNameKana : null,
                mobileNumberId, mobileNumberId != 0 ? mobileNumber : null,
                toyotaRentCarIDId, toyotaRentCarIDId != 0 ? toyotaRentCarID : null);
        String userMail = entity.getUserMail();
        int userMailId = userMail != null ? __ID_userMail : 0;
        String licenseTypeName = entity.getLicenseTypeName();
        int licenseTypeNameId = licenseTypeName != null ? __ID_licenseTypeName : 0;
        String licenseNumber = entity.getLicenseNumber();
        int licenseNumberId = licenseNumber != null ? __ID_licenseNumber : 0;
        // The two LocalDate fields are converted to their stored String form only after the null
        // check, so the converter is never handed null.
        LocalDate licenceExpiration = entity.getLicenceExpiration();
        int licenceExpirationId = licenceExpiration != null ? __ID_licenceExpiration : 0;

        collect400000(cursor, 0, 0,
                userMailId, userMailId != 0 ? userMail : null,
                licenseTypeNameId, licenseTypeNameId != 0 ? licenseTypeName : null,
                licenseNumberId, licenseNumberId != 0 ? licenseNumber : null,
                licenceExpirationId, licenceExpirationId != 0 ? licenceExpirationConverter.convertToDatabaseValue(licenceExpiration) : null);
        LocalDate birthday = entity.getBirthday();
        int birthdayId = birthday != null ? __ID_birthday : 0;
        String zipcode = entity.getZipcode();
        int zipcodeId = zipcode != null ? __ID_zipcode : 0;
        String addressState = entity.getAddressState();
        int addressStateId = addressState != null ? __ID_addressState : 0;
        String address1 = entity.getAddress1();
        int address1Id = address1 != null ? __ID_address1 : 0;

        collect400000(cursor, 0, 0,
                birthdayId, birthdayId != 0 ? birthdayConverter.convertToDatabaseValue(birthday) : null,
                zipcodeId, zipcodeId != 0 ? zipcode : null,
                addressStateId, addressStateId != 0 ? addressState : null,
                address1Id, address1Id != 0 ? address1 : null);
        // The fifth batch mixes types: address2 fills the one used string slot, the byte-array
        // slot is empty, the enum, Integer and Boolean values take the numeric slots, and the
        // float and double slots stay unused.
        String address2 = entity.getAddress2();
        int address2Id = address2 != null ? __ID_address2 : 0;
        UserStatus userStatus = entity.getUserStatus();
        int userStatusId = userStatus != null ? __ID_userStatus : 0;
        // Gender and UserStatus are stored as the int their converters return; a null enum is sent
        // as id 0 with value 0 and so is skipped.
        Gender gender = entity.getGender();
        int genderId = gender != null ? __ID_gender : 0;
        Integer licenseType = entity.getLicenseType();
        int licenseTypeId = licenseType != null ? __ID_licenseType : 0;
        // atVehiclesOnly may be null: null gives id 0 and nothing is stored, while true gives 1
        // and false gives 0 under its real id.
        Boolean atVehiclesOnly = entity.getAtVehiclesOnly();
        int atVehiclesOnlyId = atVehiclesOnly != null ? __ID_atVehiclesOnly : 0;

        // Primitive boolean fields such as businessActivity and userNameFlag always pass their
        // real id, so false is stored as 0 instead of being left out.
        collect313311(cursor, 0, 0,
                address2Id, address2Id != 0 ? address2 : null, 0, null, 0, null,
                0, null,
                userStatusId, userStatusId != 0 ? userStatusConverter.convertToDatabaseValue(userStatus).intValue() : 0L,
                genderId, genderId != 0 ? genderConverter.convertToDatabaseValue(gender).intValue() : 0L,
                licenseTypeId, licenseTypeId != 0 ? licenseType.intValue() : 0L,
                atVehiclesOnlyId, atVehiclesOnlyId != 0 && atVehiclesOnly.booleanValue() ? 1 : 0,
                __ID_businessActivity, entity.getBusinessActivity() ? 1 : 0,
                __ID_userNameFlag, entity.getUserNameFlag() ? 1 : 0,
                0, 0.0F, 0, 0.0);
        // The following flag batches each carry six booleans as 1 or 0, with every string,
        // byte-array, float and double slot unused, and follow the order of __ALL_PROPERTIES.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_userNameKanaFlag, entity.getUserNameKanaFlag() ? 1 : 0L,
                __ID_genderFlag, entity.getGenderFlag() ? 1 : 0L,
                __ID_mobileNumberFlag, entity.getMobileNumberFlag() ? 1 : 0L,
                __ID_toyotaRentCarIDFlag, entity.getToyotaRentCarIDFlag() ? 1 : 0,
                __ID_userMailFlag, entity.getUserMailFlag() ? 1 : 0,
                __ID_licenseTypeFlag, entity.getLicenseTypeFlag() ? 1 : 0,
                0, 0.0F, 0, 0.0);
        // Continues the flag list from atVehiclesOnlyFlag through addressStateFlag.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_atVehiclesOnlyFlag, entity.getAtVehiclesOnlyFlag() ? 1 : 0L,
                __ID_licenseNumberFlag, entity.getLicenseNumberFlag() ? 1 : 0L,
                __ID_licenceExpirationFlag, entity.getLicenceExpirationFlag() ? 1 : 0L,
                __ID_birthdayFlag, entity.getBirthdayFlag() ? 1 : 0,
                __ID_zipcodeFlag, entity.getZipcodeFlag() ? 1 : 0,
                __ID_addressStateFlag, entity.getAddressStateFlag() ? 1 : 0,
                0, 0.0F, 0, 0.0);
        // Continues from address1Flag through userNameKanaLicenceUpdateFlag.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_address1Flag, entity.getAddress1Flag() ? 1 : 0L,
                __ID_address2Flag, entity.getAddress2Flag() ? 1 : 0L,
                __ID_address3Flag, entity.getAddress3Flag() ? 1 : 0L,
                __ID_businessActivityFlag, entity.getBusinessActivityFlag() ? 1 : 0,
                __ID_userNameLicenceUpdateFlag, entity.getUserNameLicenceUpdateFlag() ? 1 : 0,
                __ID_userNameKanaLicenceUpdateFlag, entity.getUserNameKanaLicenceUpdateFlag() ? 1 : 0,
                0, 0.0F, 0, 0.0);
        // Continues with the licence update flags from genderLicenceUpdateFlag through
        // atVehiclesOnlyLicenceUpdateFlag.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_genderLicenceUpdateFlag, entity.getGenderLicenceUpdateFlag() ? 1 : 0L,
                __ID_mobileNumberLicenceUpdateFlag, entity.getMobileNumberLicenceUpdateFlag() ? 1 : 0L,
                __ID_toyotaRentCarIDLicenceUpdateFlag, entity.getToyotaRentCarIDLicenceUpdateFlag() ? 1 : 0L,
                __ID_userMailUpdateFlag, entity.getUserMailUpdateFlag() ? 1 : 0,
                __ID_licenseTypeLicenceUpdateFlag, entity.getLicenseTypeLicenceUpdateFlag() ? 1 : 0,
                __ID_atVehiclesOnlyLicenceUpdateFlag, entity.getAtVehiclesOnlyLicenceUpdateFlag() ? 1 : 0,
                0, 0.0F, 0, 0.0);
        // collect004000 carries only four long pairs, so the last eight update flags are split
        // over two calls.
        collect004000(cursor, 0, 0,
                __ID_licenseNumberLicenceUpdateFlag, entity.getLicenseNumberLicenceUpdateFlag() ? 1 : 0L,
                __ID_licenceExpirationLicenceUpdateFlag, entity.getLicenceExpirationLicenceUpdateFlag() ? 1 : 0L,
                __ID_birthdayLicenceUpdateFlag, entity.getBirthdayLicenceUpdateFlag() ? 1 : 0L,
                __ID_zipcodeLicenceUpdateFlag, entity.getZipcodeLicenceUpdateFlag() ? 1 : 0L);
        // The final call passes entity.getId() as the key with PUT_FLAG_COMPLETE; with key 0 the
        // store assigns a new id, otherwise it writes the row under that id, and either way the id
        // used is returned.
        long insertId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_addressStateLicenceUpdateFlag, entity.getAddressStateLicenceUpdateFlag() ? 1 : 0L,
                __ID_address1LicenceUpdateFlag, entity.getAddress1LicenceUpdateFlag() ? 1 : 0L,
                __ID_address2LicenceUpdateFlag, entity.getAddress2LicenceUpdateFlag() ? 1 : 0L,
                __ID_businessActivityLicenceUpdateFlag, entity.getBusinessActivityLicenceUpdateFlag() ? 1 : 0L);
        // Writing the id back means a later put of the same object targets the same row instead of
        // creating a new one.
        entity.setId(insertId);
        // The entity keeps a reference to the store, which its relation fields rely on.
        attachBoxStore(entity);
        // Runs only after the User row is complete and its id is set, so changes queued in
        // denialDescriptionList can be stored against this User.
        checkApplyToManyToDb(entity.denialDescriptionList, DenialDescription.class);
        return insertId;
    }

    @Internal
    static final class Factory implements CursorFactory<User> {
        @Override
        public Cursor<User> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserCursor(tx, cursor, boxStore);
        }
    }
}
