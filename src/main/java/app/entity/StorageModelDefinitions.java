/*
 * Describes, in ObjectBox's binary model format, the local tables for reservations,
 * pre-reservations, station and vehicle search results, search filters, users and lending records,
 * and pairs that model with the EntityInfo singletons in a BoxStoreBuilder. createBoxStoreBuilder
 * is the public entry. It calls buildModelBytes, which sets the model-wide last entity, index and
 * relation ids and then runs one private define method per entity against a single shared
 * ModelBuilder. Each define method opens an entity, adds its properties and closes it with
 * entityDone before the next one starts. Every entity, property, index and relation carries a
 * small local id plus a long uid that the store checks against the schema already in its database,
 * so these pairs and the last-id markers must stay stable and consistent. Most child entities link
 * to a parent through an indexed to-one property, and some parents hold to-ones back to their
 * children, which ties the tables into trees.
 */
package app.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

import jp.co.melneren.mobility.service.storage.model.auth.AuthEntityInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfoEntityInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfoRefineInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.LendingDrabeBexEntityInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.LendingAdditionalDriversListEntityInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.LendingLicenceInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationArrivalStationInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCardInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationChargeEntityInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationChargeOptionInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationClassOptionEntityInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationDepartureStationEntityInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationGroupInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationOptionsInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationVehicleInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationVehicleOptionInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationDrabeBexInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationAdditionalDriversListInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStationInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationChargeInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationChargeOptionInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationClassOptionInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationCreditCardInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationDepartureStationInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationGroupInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationListInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationOptionEntityInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicleClassOptionConditionEntityInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicleClassOptionInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicleInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicleOptionInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.SearchReturnableStationInfoEntityInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.VeldeVexDepartureStationInfoEntityInfo;
import jp.co.melneren.mobility.service.storage.model.reservation.VeldeVexReturnStationInfoEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.CampaignDataRefineEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.PriceDataRefineEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.ReserveImpInfoEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.ReserveImpVehicleClassOptionConditionListInfo;
import jp.co.melneren.mobility.service.storage.model.search.ReserveImpVehicleClassOptionConditionListRefineEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.ReserveImpVehicleListInfo;
import jp.co.melneren.mobility.service.storage.model.search.ReserveImpVehicleListRefineInfo;
import jp.co.melneren.mobility.service.storage.model.search.ReserveImpVehicleOptionConditionListInfo;
import jp.co.melneren.mobility.service.storage.model.search.ReserveImpVehicleOptionConditionListRefineInfo;
import jp.co.melneren.mobility.service.storage.model.search.ReserveVehicleListEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringCapacityEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringDepartureStationEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringVehicleCategoryEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringVehicleClassEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringVehicleClassOptionEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringVehicleModelEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringVehicleOptionEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringWelcabVehicleOptionEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.StationListInfo;
import jp.co.melneren.mobility.service.storage.model.search.StationListRefineInfo;
import jp.co.melneren.mobility.service.storage.model.search.VehicleCategoryInfo;
import jp.co.melneren.mobility.service.storage.model.search.VehicleClassEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.VehicleClassOptionConditionListProperties;
import jp.co.melneren.mobility.service.storage.model.search.VehicleClassOptionConditionListRefineInfo;
import jp.co.melneren.mobility.service.storage.model.search.ReservationGroupMetadata;
import jp.co.melneren.mobility.service.storage.model.search.BaseViewModel;
import jp.co.melneren.mobility.service.storage.model.search.VehicleListEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.VehicleListRefineEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.VehicleModelEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.VehicleOptionConditionInfo;
import jp.co.melneren.mobility.service.storage.model.search.VehicleOptionConditionListInfo;
import jp.co.melneren.mobility.service.storage.model.search.VehicleOptionConditionListRefineEntityInfo;
import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfoInfo;
import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfoRefineInfo;
import jp.co.melneren.mobility.service.storage.model.user.DenialDescriptionEntityInfo;
import jp.co.melneren.mobility.service.storage.model.user.MigrationAgreedUserEntityInfo;
import jp.co.melneren.mobility.service.storage.model.user.UserEntityInfo;

/**
 * Builds the ObjectBox model of all stored entities and registers them with a store builder.
 */
public class StorageModelDefinitions {
    /**
     * Defines ReservationChargeOption, one charge line under a ReservationCharge. Each property
     * call takes a name and an ObjectBox PropertyType code, then a local id and a uid. The codes
     * used in this class are 1 Bool, 5 Int, 6 Long, 8 Double, 9 String and 11 Relation.
     */
    private static void defineReservationChargeOptionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReservationChargeOption");
        // The entity id pair (35 and its uid) ties this definition to data already in the store by
        // uid, not by the name string. Local property ids here run 2 to 8 and skip 1, and they
        // need not follow declaration order. lastPropertyId(8, ...) copies the id and uid of
        // plusAndMinus, the highest pair, so a property added later takes 9 with a new uid.
        builder.id(35, 8332359829129481253L).lastPropertyId(8, 6788723890270854701L);
        // Entity flag 1 is ObjectBox's USE_NO_ARG_CONSTRUCTOR. ReserveImpInfo, ReserveVehicleList
        // and VehicleOptionCondition are the only entities in this class that do not set it.
        builder.flags(1);
        // createDateTime is a String (type 9) carrying flag 2, ObjectBox's NON_PRIMITIVE_TYPE bit,
        // as in most entities here. It is declared first yet has local id 7, which is fine because
        // the order of property calls and the local ids are independent.
        builder.property("createDateTime", 9).id(7, 8905575051591083616L).flags(2);
        // Flags 129 = 1 ID + 128 ID_SELF_ASSIGNABLE. This Long is the object id, and the app may
        // put objects carrying an id it chose instead of having the store take the next value from
        // its sequence. Entities whose id property has flag 1 alone, such as
        // ReserveImpVehicleList, leave the numbering to the store, which assigns an id when an
        // object is put with id 0.
        builder.property("internalReservationId", 6).id(6, 5918614788040035512L).flags(129);
        builder.property("chargeName", 9).id(2, 6850563787609936589L);
        builder.property("count", 5).id(3, 4343127546472519972L);
        builder.property("charge", 9).id(4, 5069249428091126705L).flags(2);
        builder.property("plusAndMinus", 1).id(8, 6788723890270854701L);
        // A to-one link to the owning ReservationCharge. This four-argument form names the stored
        // target-id property, the target entity and the to-one field, with type 11, Relation.
        // Flags 1544 = 8 INDEXED + 512 INDEX_PARTIAL_SKIP_ZERO + 1024 VIRTUAL: the target id is
        // indexed, a 0 meaning no target is kept out of the index, and the id lives in the to-one
        // rather than in a field of its own. Each relation property in this class uses this same
        // flag combination.
        builder.property("reservationChargeId", "ReservationCharge", "reservationCharge", 11).id(5, 8835597891227707054L).flags(1544).indexId(35, 6158746137831373756L);
        builder.entityDone();
    }

    /**
     * Defines class-level options on a reservation. Each row hangs from one ReservationOption
     * through parentId, the same parent that ReservationVehicleOption uses, so one
     * ReservationOption owns two kinds of child rows. The key is a plain id rather than
     * internalReservationId, but it still carries 129, so the app supplies its value.
     */
    private static void defineReservationClassOptionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReservationClassOption");
        builder.id(67, 4647243426303557588L).lastPropertyId(7, 8986977012143070597L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(7, 8986977012143070597L).flags(2);
        builder.property("id", 6).id(1, 5720038895767411164L).flags(129);
        builder.property("sortKey", 5).id(2, 4326743023712156513L);
        builder.property("optionId", 9).id(3, 8668991333824657281L);
        builder.property("optionName", 9).id(4, 7087332864438619804L);
        builder.property("count", 5).id(5, 4703055352116881510L);
        // Index 78 belongs to this property alone. Each indexId in the model is distinct, and the
        // largest, 134, is the value buildModelBytes passes to lastIndexId.
        builder.property("parentId", "ReservationOption", "parent", 11).id(6, 8436079036130463048L).flags(1544).indexId(78, 2909145586192062926L);
        builder.entityDone();
    }

    /**
     * Defines the card stored with a Reservation, keyed by internalReservationId with 129 as on
     * Reservation. The link runs both ways through two separate to-ones: Reservation.creditCardId
     * (index 73) and this reservationId (index 74). ObjectBox stores each one on its own side, so
     * setting one leaves the other unchanged.
     */
    private static void defineReservationCreditCardEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReservationCreditCard");
        builder.id(65, 4517450841635115030L).lastPropertyId(10, 6420601861711307281L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(10, 6420601861711307281L).flags(2);
        builder.property("internalReservationId", 6).id(1, 7122246770505816299L).flags(129);
        builder.property("cardSeq", 5).id(2, 4659250621756176689L);
        builder.property("holderName", 9).id(3, 3105021395161644929L);
        builder.property("number", 9).id(4, 1687098333825720468L);
        builder.property("expire", 9).id(5, 8973033016293419397L);
        builder.property("name", 9).id(6, 678302805404715701L);
        builder.property("brand", 9).id(7, 1140720771616513906L);
        builder.property("isValid", 1).id(8, 3937851647695231075L);
        builder.property("reservationId", "Reservation", "reservation", 11).id(9, 3412974772219318862L).flags(1544).indexId(74, 4032478873245398167L);
        builder.entityDone();
    }

    /**
     * Defines the departure station copied onto a reservation. Name, opening and closing times,
     * company and shop codes, zip code and address are Strings, and the coordinates are Doubles
     * (type 8). Local ids run 1 to 18 with 2 and 9 not assigned, and holidayComment holds 18, the
     * lastPropertyId. ReservationArrivalStation, defined at the end of the class, uses the same
     * names and local ids with its own uids.
     */
    private static void defineReservationDepartureStationEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReservationDepartureStation");
        builder.id(36, 8299790050481231720L).lastPropertyId(18, 6938617491427583064L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 6626552861887286736L).flags(2);
        builder.property("internalReservationId", 6).id(11, 1021386139192249475L).flags(129);
        builder.property("stationId", 9).id(3, 8327111841330338514L);
        builder.property("stationName", 9).id(4, 4795731230963421648L);
        builder.property("openingTime", 9).id(16, 5403133917716191003L).flags(2);
        builder.property("closingTime", 9).id(17, 6860126414123422112L).flags(2);
        builder.property("holidayComment", 9).id(18, 6938617491427583064L);
        builder.property("companyCode", 9).id(12, 2875518114719881252L);
        builder.property("companyName", 9).id(13, 6879064461464465812L);
        builder.property("shopCode", 9).id(14, 2059202514876398797L);
        builder.property("shopName", 9).id(15, 4836905149448581103L);
        builder.property("latitude", 8).id(5, 3658612993749425661L);
        builder.property("longitude", 8).id(6, 485487051196295610L);
        builder.property("zipCode", 9).id(7, 5722293014044538942L);
        builder.property("address", 9).id(8, 1945941588356029304L);
        // reservationId (index 32) points back at the Reservation, whose departureStationId (index
        // 5) points here. The two links are stored separately, and each side is set on its own.
        builder.property("reservationId", "Reservation", "reservation", 11).id(10, 8958123570853088582L).flags(1544).indexId(32, 3916684858937344000L);
        builder.entityDone();
    }

    /**
     * Defines group and corporate data for a Reservation. Reservation.groupId (index 72) points
     * here and reservationId (index 75) points back. corporateName (id 8) and corporatePaymentFlag
     * (id 9) are declared among the other fields, and 9 is the lastPropertyId, so a new field
     * takes 10.
     */
    private static void defineReservationGroupEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReservationGroup");
        builder.id(66, 1998653485726178452L).lastPropertyId(9, 1453541146364062934L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(7, 3074874223433765943L).flags(2);
        builder.property("internalReservationId", 6).id(1, 6762233904641873440L).flags(129);
        builder.property("internalCode", 9).id(2, 390816215274008114L);
        builder.property("name", 9).id(3, 5704491596184480254L);
        builder.property("detail", 9).id(4, 4148237412364810229L);
        builder.property("corporateName", 9).id(8, 4548353650821011404L);
        builder.property("isCorporation", 1).id(5, 117446956624450088L);
        builder.property("corporatePaymentFlag", 1).id(9, 1453541146364062934L);
        builder.property("reservationId", "Reservation", "reservation", 11).id(6, 157786859015449598L).flags(1544).indexId(75, 8539564724609655296L);
        builder.entityDone();
    }

    /**
     * Defines a flat reservation row with no relation properties. Station ids and names are copied
     * in as Strings, and the start, end and use dates are Strings with flag 2. Its key is
     * internalId with 129, so the app sets it. Ids run 2 to 19 with 1 not assigned, and
     * additionalDriversRequestCount holds 19, the lastPropertyId.
     */
    private static void defineReservationListEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReservationList");
        builder.id(63, 3180314086615718582L).lastPropertyId(19, 5090054501508844702L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(9, 2288478081959137256L).flags(2);
        builder.property("internalId", 6).id(2, 9055245296639561073L).flags(129);
        builder.property("externalReservationId", 9).id(10, 4986040444772928156L);
        builder.property("startDate", 9).id(3, 6746439720622242580L).flags(2);
        builder.property("endDate", 9).id(4, 6280844562927086605L).flags(2);
        builder.property("useStartDate", 9).id(5, 2046220421087194698L).flags(2);
        builder.property("useEndDate", 9).id(6, 3023996527653456734L).flags(2);
        builder.property("periodStatusValue", 5).id(7, 3180249807314912913L).flags(2);
        builder.property("statusValue", 5).id(8, 117955495779392960L).flags(2);
        builder.property("lostFlag", 1).id(12, 7826538548279265509L);
        builder.property("sortKey", 5).id(11, 3920023506942058193L).flags(2);
        builder.property("departureStationId", 9).id(14, 6962319398406068398L);
        builder.property("departureStationName", 9).id(16, 6591403029884228668L);
        builder.property("arrivalStationId", 9).id(15, 6571385835326722546L);
        builder.property("arrivalStationName", 9).id(17, 2850438011032973418L);
        builder.property("onewayFlag", 1).id(13, 9221784327505758147L).flags(2);
        builder.property("isDrabeBex", 1).id(18, 2311845995775860231L).flags(2);
        builder.property("additionalDriversRequestCount", 5).id(19, 5090054501508844702L).flags(2);
        builder.entityDone();
    }

    /**
     * Defines an option container holding only createDateTime, an app-set id (129) and parentId to
     * its Reservation (index 79). Reservation.optionId (index 77) points back. Its content rows
     * are ReservationClassOption and ReservationVehicleOption, which name this entity as parent.
     * lastPropertyId is 3, the id of createDateTime.
     */
    private static void defineReservationOptionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReservationOption");
        builder.id(68, 2078567045086301883L).lastPropertyId(3, 2573389846937980188L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(3, 2573389846937980188L).flags(2);
        builder.property("id", 6).id(1, 3694124586886699571L).flags(129);
        builder.property("parentId", "Reservation", "parent", 11).id(2, 7474978208133454319L).flags(1544).indexId(79, 9052456877100208464L);
        builder.entityDone();
    }

    /**
     * Defines the vehicle copied onto a reservation: model, image URL, capacity, licence plate
     * parts, charge and fuel levels with their update dates, category, class and model ids, and
     * lending and reservable periods as Ints with their text forms. Local ids reach 37, with 1, 7
     * and 10 to 14 not assigned. Reservation.vehicleId (index 8) points here and reservationId
     * (index 33) points back.
     */
    private static void defineReservationVehicleEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReservationVehicle");
        builder.id(37, 3033910615531620818L).lastPropertyId(37, 459527878870090717L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(22, 4258487235849460807L).flags(2);
        builder.property("internalReservationId", 6).id(15, 5263224307498482233L).flags(129);
        builder.property("modelName", 9).id(2, 4386046285721030383L);
        builder.property("imageUrl", 9).id(3, 2322174241964936586L);
        builder.property("capacity", 5).id(24, 5532806153901037904L);
        builder.property("licenceArea", 9).id(4, 5304389679177437048L);
        builder.property("licenceGroupNumber", 9).id(5, 1712162727986970399L);
        builder.property("licenceKana", 9).id(6, 2707322525859343185L);
        builder.property("licenceSerialNumber", 9).id(23, 4827115616026215661L);
        builder.property("chargeLevel", 5).id(31, 103316577429386780L);
        builder.property("chargeUpdateDate", 9).id(32, 3892914836116575957L);
        builder.property("fuelLevel", 5).id(34, 5520122177726756349L);
        builder.property("fuelUpdateDate", 9).id(35, 9044054994264945952L);
        // avpStatus has 37, the highest id, matching lastPropertyId(37, ...). A new field here
        // takes 38, and the marker must then name that field's id and uid.
        builder.property("avpStatus", 5).id(37, 459527878870090717L);
        builder.property("note", 9).id(8, 4930022270150975676L);
        builder.property("categoryId", 9).id(16, 3966966219891268637L);
        builder.property("categoryName", 9).id(17, 7339120898272292793L);
        builder.property("classId", 9).id(18, 7655309069542238719L);
        builder.property("className", 9).id(19, 7007494446317335177L);
        builder.property("modelId", 9).id(20, 6726231355931513474L);
        builder.property("vehicleId", 9).id(21, 6920472574332425331L);
        builder.property("lendingPeriod", 5).id(27, 5394361449205531258L);
        builder.property("maxReservationTime", 5).id(28, 6539792746654938939L);
        builder.property("reservablePeriod", 5).id(29, 2520776229734315172L);
        builder.property("reservableMinutes", 5).id(30, 3940358929770249249L);
        builder.property("lendingPeriodText", 9).id(25, 1790802797917711961L);
        builder.property("reservablePeriodText", 9).id(26, 6895237930372107565L);
        builder.property("chargeBatteryTimeStamp", 9).id(33, 206440873342663712L);
        builder.property("chargeFuelTimeStamp", 9).id(36, 8366565207259072220L);
        builder.property("reservationId", "Reservation", "reservation", 11).id(9, 4959326550124955343L).flags(1544).indexId(33, 7825862517663823902L);
        builder.entityDone();
    }

    /**
     * Defines option rows under a ReservationVehicleClassOptionCondition, the entity that
     * Reservation reaches through changeClassOptionConditionId. This gives Reservation a second
     * route to class options, apart from ReservationOption and ReservationClassOption. Ids are
     * dense, 1 to 11, with parentId at 11 as the lastPropertyId. Of the Int fields, only
     * limitCount carries flag 2.
     */
    private static void defineReservationVehicleClassOptionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReservationVehicleClassOption");
        builder.id(103, 3089814641818863631L).lastPropertyId(11, 4174078142446510903L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 8959535327692377286L).flags(2);
        builder.property("id", 6).id(2, 2948919871848119164L).flags(129);
        builder.property("sortKey", 5).id(3, 5236875555103059345L);
        builder.property("optionId", 9).id(4, 7831014483495668630L);
        builder.property("optionName", 9).id(5, 1382070176379726872L);
        builder.property("limitCount", 5).id(6, 2437588202937578555L).flags(2);
        builder.property("unitRate", 5).id(7, 5938593063713106664L);
        builder.property("unitTime", 5).id(8, 6823112889037651768L);
        builder.property("forceSettingFlag", 1).id(9, 2013534918631517285L);
        builder.property("limitTime", 5).id(10, 8870980440249623711L);
        builder.property("parentId", "ReservationVehicleClassOptionCondition", "parent", 11).id(11, 4174078142446510903L).flags(1544).indexId(112, 6919439371174163508L);
        builder.entityDone();
    }

    /**
     * Defines the condition entity between Reservation and ReservationVehicleClassOption, with
     * only createDateTime, an app-set id and parentId. parentId has local id 12 although just
     * three properties exist, so lastPropertyId is 12 and the next property takes 13.
     * Reservation.changeClassOptionConditionId (index 111) points here and parentId (index 113)
     * points back.
     */
    private static void defineReservationVehicleClassOptionConditionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReservationVehicleClassOptionCondition");
        builder.id(96, 8796404080835444910L).lastPropertyId(12, 8196118457202746997L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 3157010728626429891L).flags(2);
        builder.property("id", 6).id(2, 2308496910145646564L).flags(129);
        builder.property("parentId", "Reservation", "parent", 11).id(12, 8196118457202746997L).flags(1544).indexId(113, 1598547177914956917L);
        builder.entityDone();
    }

    /**
     * Defines vehicle option choices on a reservation as the second child type of
     * ReservationOption (index 80), alongside ReservationClassOption. sortKey and candidateType
     * are Ints, and optionId and candidateName are Strings. createDateTime holds the top id, 7.
     */
    private static void defineReservationVehicleOptionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReservationVehicleOption");
        builder.id(69, 2529532968297081985L).lastPropertyId(7, 4722522224883299323L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(7, 4722522224883299323L).flags(2);
        builder.property("id", 6).id(1, 1057971466035473795L).flags(129);
        builder.property("sortKey", 5).id(2, 5897614208899308944L);
        builder.property("optionId", 9).id(3, 7682432517923668599L);
        builder.property("candidateType", 5).id(4, 6600062762373495713L);
        builder.property("candidateName", 9).id(5, 5114364046122037423L);
        builder.property("parentId", "ReservationOption", "parent", 11).id(6, 3662176117116698731L).flags(1544).indexId(80, 6359893954714161081L);
        builder.entityDone();
    }

    /**
     * Defines ReserveImpInfo with a store-assigned id (flag 1 alone), three Strings and no entity
     * flag. lastPropertyId is 5 although the listed properties stop at 4. The marker only has to
     * be at least the highest id in use, and a new property would take 6.
     */
    private static void defineReserveImpInfoEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReserveImpInfo");
        builder.id(90, 2549218441040773409L).lastPropertyId(5, 2996327914152247788L);
        builder.property("id", 6).id(1, 5792282165620874408L).flags(1);
        builder.property("infoType", 9).id(2, 2879542357178354649L);
        builder.property("reserveImpStartDate", 9).id(3, 2274556788389986123L);
        builder.property("reserveImpEndDate", 9).id(4, 507889257848324343L);
        // A standalone to-many named parent, not a property. It gives relation id 7 with its uid,
        // then the target's entity id 91 and uid 93076619405036147, which must match the pair
        // given to ReserveVehicleList. ObjectBox keeps such links in a separate relation table, so
        // no property or index id is used. Relation ids are counted apart from the others, and
        // lastRelationId in buildModelBytes is 8, above this 7.
        builder.relation("parent", 7, 4938612813071679341L, 91, 93076619405036147L);
        builder.entityDone();
    }

    /**
     * Defines class option conditions under a ReserveImpVehicleList (parentId, index 98).
     * ReserveImpVehicleClassOptionConditionListRefine below repeats the same names and local ids 1
     * to 7 with its own uids, linked to ReserveImpVehicleListRefine instead, so a field added to
     * one is not added to the other. Here the id has flag 1 alone, so the store numbers new rows.
     */
    private static void defineReserveImpVehicleClassOptionConditionListEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReserveImpVehicleClassOptionConditionList");
        builder.id(93, 6436163877974315537L).lastPropertyId(7, 7334336979801983745L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 6808759988539322125L).flags(2);
        builder.property("id", 6).id(2, 1700387564358512759L).flags(1);
        builder.property("sortKey", 5).id(3, 6295685815704602519L);
        builder.property("optionId", 9).id(4, 8348511485375514105L);
        builder.property("optionName", 9).id(5, 6506601850841803450L);
        builder.property("limitCount", 5).id(6, 8845801883944864475L);
        builder.property("parentId", "ReserveImpVehicleList", "parent", 11).id(7, 7334336979801983745L).flags(1544).indexId(98, 885578245898485579L);
        builder.entityDone();
    }

    /**
     * Refine twin of the entity above. Only its entity id 87, its uids and its parentId target,
     * ReserveImpVehicleListRefine (index 93), differ.
     */
    private static void defineReserveImpVehicleClassOptionConditionListRefineEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReserveImpVehicleClassOptionConditionListRefine");
        builder.id(87, 2343429929763878915L).lastPropertyId(7, 1742068926851201844L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 3080950398895136253L).flags(2);
        builder.property("id", 6).id(2, 3500178692346654676L).flags(1);
        builder.property("sortKey", 5).id(3, 6799537458701311719L);
        builder.property("optionId", 9).id(4, 1965806147820339347L);
        builder.property("optionName", 9).id(5, 4594152855963352082L);
        builder.property("limitCount", 5).id(6, 319029904069175876L);
        builder.property("parentId", "ReserveImpVehicleListRefine", "parent", 11).id(7, 1742068926851201844L).flags(1544).indexId(93, 3903895052421375692L);
        builder.entityDone();
    }

    /**
     * Defines vehicle rows under a StationList (parentId, index 99). StationList is also the
     * parent of VehicleList, so one station row can own both kinds of vehicle row. Local ids 14 to
     * 16 and 23 are not assigned, and parentId has 26, the lastPropertyId. Option conditions and
     * class option conditions hang from this entity through indexes 100 and 98.
     */
    private static void defineReserveImpVehicleListEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReserveImpVehicleList");
        builder.id(94, 714666804618535838L).lastPropertyId(26, 6828954895169298018L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 129434508471607178L).flags(2);
        builder.property("id", 6).id(2, 1943447456238393210L).flags(1);
        builder.property("serviceType", 5).id(3, 3898172249810672861L).flags(2);
        builder.property("categorySortKey", 5).id(4, 8487864791505697367L);
        builder.property("vehicleCategoryId", 9).id(5, 8604794781478959479L);
        builder.property("vehicleCategoryName", 9).id(6, 1213905062009286478L);
        builder.property("classSortKey", 5).id(7, 7431840036706216588L);
        builder.property("vehicleClassId", 9).id(8, 6355575232250461553L);
        builder.property("vehicleClassName", 9).id(9, 3353203526634568391L);
        builder.property("modelSortKey", 5).id(10, 4566665768455094955L);
        builder.property("vehicleModelId", 9).id(11, 8694309023287502005L);
        builder.property("vehicleModelName", 9).id(12, 3708511505776253883L);
        builder.property("vehicleImageUrl", 9).id(13, 894882392831184744L);
        builder.property("capacity", 5).id(17, 101955363553312123L);
        builder.property("vehicleId", 9).id(18, 3751385120480930863L);
        builder.property("licencePlace", 9).id(19, 4016802170914406675L);
        builder.property("licenceGroupNo", 9).id(20, 2530969959035840983L);
        builder.property("licenceKana", 9).id(21, 2440954739000464065L);
        builder.property("licenceSerialNo", 9).id(22, 4762459918196606384L);
        builder.property("notes", 9).id(24, 1956738946968710333L);
        builder.property("vehicleStatus", 5).id(25, 7517852972995089793L);
        builder.property("parentId", "StationList", "parent", 11).id(26, 6828954895169298018L).flags(1544).indexId(99, 5633809880079353369L);
        builder.entityDone();
    }

    /**
     * Refine counterpart of ReserveImpVehicleList, linked to StationListRefine (index 94). It adds
     * charge and fuel levels, their update dates and reservable-period Ints with flag 2.
     * Declaration order does not follow the ids: fuelUpdateDate, in mid-list, holds the top id 35
     * that lastPropertyId names, while parentId keeps 26 as in the non-refine entity.
     */
    private static void defineReserveImpVehicleListRefineEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReserveImpVehicleListRefine");
        builder.id(88, 2914161077222085368L).lastPropertyId(35, 1864649826116925798L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 3040791593194994285L).flags(2);
        builder.property("id", 6).id(2, 8779691661759644769L).flags(1);
        builder.property("serviceType", 5).id(3, 3476669258490809056L).flags(2);
        builder.property("categorySortKey", 5).id(4, 8583233893186156039L);
        builder.property("vehicleCategoryId", 9).id(5, 9093164994741989147L);
        builder.property("vehicleCategoryName", 9).id(6, 6965447650312816619L);
        builder.property("classSortKey", 5).id(7, 6978149475849302836L);
        builder.property("vehicleClassId", 9).id(8, 5068160755599850621L);
        builder.property("vehicleClassName", 9).id(9, 7487579435657425090L);
        builder.property("modelSortKey", 5).id(10, 1917556281772111667L);
        builder.property("vehicleModelId", 9).id(11, 2537580417438030739L);
        builder.property("vehicleModelName", 9).id(12, 4180025995390387849L);
        builder.property("vehicleImageUrl", 9).id(13, 565564159848769769L);
        builder.property("capacity", 5).id(17, 6001375035386675626L);
        builder.property("vehicleId", 9).id(18, 6862423640845056694L);
        builder.property("licencePlace", 9).id(19, 3545326378650335711L);
        builder.property("licenceGroupNo", 9).id(20, 3073136948686973813L);
        builder.property("licenceKana", 9).id(21, 7690360322696176216L);
        builder.property("licenceSerialNo", 9).id(22, 8334981399067697430L);
        builder.property("chargeLevel", 5).id(31, 2011885492578868381L);
        builder.property("chargeUpdateDate", 9).id(32, 1546057125838313850L);
        builder.property("fuelLevel", 5).id(34, 2940066420472917039L);
        builder.property("fuelUpdateDate", 9).id(35, 1864649826116925798L);
        builder.property("lendingPeriod", 5).id(27, 4899825938062343626L).flags(2);
        builder.property("maxReservationTime", 5).id(28, 870380187832973673L).flags(2);
        builder.property("reservablePeriod", 5).id(29, 5183746802006868992L).flags(2);
        builder.property("reservableMinutes", 5).id(30, 5506905153997679193L).flags(2);
        builder.property("notes", 9).id(24, 1834819972059446863L);
        builder.property("vehicleStatus", 5).id(25, 7723697334699426236L);
        builder.property("chargeBatteryTimeStamp", 9).id(33, 4368304074935524192L);
        builder.property("parentId", "StationListRefine", "parent", 11).id(26, 5899378029467134354L).flags(1544).indexId(94, 2229532367484636208L);
        builder.entityDone();
    }

    /**
     * Defines option conditions under a ReserveImpVehicleList (index 100), with sortKey and
     * candidateType as Ints and optionId, optionName and candidateName as Strings. The Refine
     * version below keeps the same names and local ids 1 to 8 and links to
     * ReserveImpVehicleListRefine (index 95).
     */
    private static void defineReserveImpVehicleOptionConditionListEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReserveImpVehicleOptionConditionList");
        builder.id(95, 7325749384449347783L).lastPropertyId(8, 7114091977080170869L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 8492292662517754489L).flags(2);
        builder.property("id", 6).id(2, 5283545673353623597L).flags(1);
        builder.property("sortKey", 5).id(3, 295703545988677630L);
        builder.property("optionId", 9).id(4, 213660479044247915L);
        builder.property("optionName", 9).id(5, 2611033417066513320L);
        builder.property("candidateType", 5).id(6, 4689961521037182758L);
        builder.property("candidateName", 9).id(7, 1800016182358142553L);
        builder.property("parentId", "ReserveImpVehicleList", "parent", 11).id(8, 7114091977080170869L).flags(1544).indexId(100, 5502711871188720000L);
        builder.entityDone();
    }

    /**
     * Same layout as the entity above; only the entity id 89, the uids and the parent target
     * differ.
     */
    private static void defineReserveImpVehicleOptionConditionListRefineEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReserveImpVehicleOptionConditionListRefine");
        builder.id(89, 5717997162550301948L).lastPropertyId(8, 5256186651246680475L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 8461245304775394148L).flags(2);
        builder.property("id", 6).id(2, 5803917190185763402L).flags(1);
        builder.property("sortKey", 5).id(3, 329966675085149707L);
        builder.property("optionId", 9).id(4, 2379016887886445323L);
        builder.property("optionName", 9).id(5, 7347216756349451451L);
        builder.property("candidateType", 5).id(6, 2423761889938063400L);
        builder.property("candidateName", 9).id(7, 4500550063090472198L);
        builder.property("parentId", "ReserveImpVehicleListRefine", "parent", 11).id(8, 5256186651246680475L).flags(1544).indexId(95, 7850122280101631352L);
        builder.entityDone();
    }

    /**
     * Defines ReserveVehicleList, entity id 91, the target of the to-many relations declared by
     * ReserveImpInfo (relation 7) and VehicleOptionCondition (relation 8). It has no relation
     * property, no createDateTime and no entity flag, and its id has flag 1 alone. Its ids are
     * dense, 1 to 10, so vehicleId's 10 is the lastPropertyId.
     */
    private static void defineReserveVehicleListEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReserveVehicleList");
        builder.id(91, 93076619405036147L).lastPropertyId(10, 4695804012687777965L);
        builder.property("id", 6).id(1, 149124028694261719L).flags(1);
        builder.property("vehicleCategoryId", 9).id(2, 6982653699599546429L);
        builder.property("vehicleCategoryName", 9).id(3, 5634205179231025746L);
        builder.property("vehicleClassId", 9).id(4, 2657490148615277722L);
        builder.property("vehicleClassName", 9).id(5, 3719734360957540863L);
        builder.property("vehicleModelId", 9).id(6, 3738692586271588977L);
        builder.property("vehicleModelName", 9).id(7, 8969922494954191002L);
        builder.property("vehicleImageUrl", 9).id(8, 8030440796645730513L);
        builder.property("sortKey", 5).id(9, 4782822143312767758L);
        builder.property("vehicleId", 9).id(10, 4695804012687777965L);
        builder.entityDone();
    }

    /**
     * Defines the root of a stored search filter: use start and end times as Strings, searchType
     * as an Int, and two to-ones out, departureStationToOne (index 19) and
     * searchFilteringCapacityToOne (index 118). The category, class, class option, model, option
     * and welcab option entities point at it through searchFilteringId. Of its two to-one targets,
     * only SearchFilteringCapacity also points back.
     */
    private static void defineSearchFilteringEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("SearchFiltering");
        builder.id(18, 8392796664769219839L).lastPropertyId(12, 8683169146802845001L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(9, 7104351906752721117L).flags(2);
        builder.property("id", 6).id(2, 5609920052480432437L).flags(129);
        builder.property("useStartDateTime", 9).id(4, 3965377158144916984L).flags(2);
        builder.property("useEndDateTime", 9).id(10, 7427786335946286660L).flags(2);
        builder.property("searchType", 5).id(11, 8999562017994747583L).flags(2);
        builder.property("departureStationToOneId", "SearchFilteringDepartureStation", "departureStationToOne", 11).id(6, 5078165931283900383L).flags(1544).indexId(19, 4009541190277272450L);
        builder.property("searchFilteringCapacityToOneId", "SearchFilteringCapacity", "searchFilteringCapacityToOne", 11).id(12, 8683169146802845001L).flags(1544).indexId(118, 8677975477324746227L);
        builder.entityDone();
    }

    /**
     * Defines the capacity range of a filter as two Ints, capacityMin and capacityMax. Its
     * searchFilteringId carries index 134, the highest index id in the model and the value
     * buildModelBytes gives lastIndexId, so the next index anywhere takes 135. Local id 5 is not
     * assigned, and searchFilteringId at 6 is the lastPropertyId.
     */
    private static void defineSearchFilteringCapacityEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("SearchFilteringCapacity");
        builder.id(108, 3236878406843026863L).lastPropertyId(6, 5455989935011572493L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(2, 718543371795193940L).flags(2);
        builder.property("capacityMin", 5).id(3, 6556030350508298459L);
        builder.property("capacityMax", 5).id(4, 4314980158553753585L);
        builder.property("id", 6).id(1, 2660308113977683403L).flags(129);
        builder.property("searchFilteringId", "SearchFiltering", "searchFiltering", 11).id(6, 5455989935011572493L).flags(1544).indexId(134, 8254513740862636587L);
        builder.entityDone();
    }

    /**
     * Defines the departure station of a filter: stationId plus Double latitude and longitude. It
     * has no link back to SearchFiltering, so it is reached only through that entity's
     * departureStationToOne. The id is declared last but has local id 1, and createDateTime's 5 is
     * the lastPropertyId.
     */
    private static void defineSearchFilteringDepartureStationEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("SearchFilteringDepartureStation");
        builder.id(20, 621613012296117138L).lastPropertyId(5, 7643749575966256495L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(5, 7643749575966256495L).flags(2);
        builder.property("stationId", 9).id(2, 6307943583833754074L);
        builder.property("latitude", 8).id(3, 6851684145432169202L);
        builder.property("longitude", 8).id(4, 8712443152508964842L);
        builder.property("id", 6).id(1, 2212173051157850629L).flags(129);
        builder.entityDone();
    }

    /**
     * Defines the vehicle categories selected in a filter, one row per category with its id, name
     * and sortKey, linked to SearchFiltering by index 114. The same shape, a few fields, an
     * app-set id and a searchFilteringId link, repeats for classes, class options, models, options
     * and welcab options.
     */
    private static void defineSearchFilteringVehicleCategoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("SearchFilteringVehicleCategory");
        builder.id(105, 1141353997230402793L).lastPropertyId(6, 5630334427306026246L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(2, 8305304657031448441L).flags(2);
        builder.property("categoryId", 9).id(3, 1649062860546191457L);
        builder.property("categoryName", 9).id(4, 819956685324332299L);
        builder.property("sortKey", 5).id(5, 5510767244165838513L);
        builder.property("id", 6).id(1, 1966130103848584219L).flags(129);
        builder.property("searchFilteringId", "SearchFiltering", "searchFiltering", 11).id(6, 5630334427306026246L).flags(1544).indexId(114, 387747674106967699L);
        builder.entityDone();
    }

    /**
     * Class rows of a filter, linked by index 20. sortKey at 7 is the lastPropertyId, while
     * searchFilteringId keeps 4.
     */
    private static void defineSearchFilteringVehicleClassEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("SearchFilteringVehicleClass");
        builder.id(21, 2569878562625011138L).lastPropertyId(7, 2741769653702438095L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(5, 5424139446596833411L).flags(2);
        builder.property("classId", 9).id(2, 1457625241137449448L);
        builder.property("className", 9).id(6, 1102805797186545214L);
        builder.property("sortKey", 5).id(7, 2741769653702438095L);
        builder.property("id", 6).id(1, 4584240671888160127L).flags(129);
        builder.property("searchFilteringId", "SearchFiltering", "searchFiltering", 11).id(4, 8241028595883330145L).flags(1544).indexId(20, 6069684513873579696L);
        builder.entityDone();
    }

    /**
     * Class option rows of a filter, each an optionId String with an Int count, linked to
     * SearchFiltering by index 21.
     */
    private static void defineSearchFilteringVehicleClassOptionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("SearchFilteringVehicleClassOption");
        builder.id(22, 8525867566985716652L).lastPropertyId(5, 8566934860027918934L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(5, 8566934860027918934L).flags(2);
        builder.property("optionId", 9).id(2, 6812676603859711222L);
        builder.property("count", 5).id(3, 895527919123374032L);
        builder.property("id", 6).id(1, 8312241102016344663L).flags(129);
        builder.property("searchFilteringId", "SearchFiltering", "searchFiltering", 11).id(4, 497760507999367280L).flags(1544).indexId(21, 766504695148229430L);
        builder.entityDone();
    }

    /**
     * Model rows of a filter, each carrying the classId of its model as well as the modelId and
     * name, linked by index 83. sortKey at 7 is the lastPropertyId.
     */
    private static void defineSearchFilteringVehicleModelEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("SearchFilteringVehicleModel");
        builder.id(73, 9010550923029982077L).lastPropertyId(7, 8994365409443586230L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(2, 5413645138896552135L).flags(2);
        builder.property("classId", 9).id(6, 93304238441614436L);
        builder.property("modelId", 9).id(3, 3021202836622883733L);
        builder.property("modelName", 9).id(4, 7509498970663271296L);
        builder.property("sortKey", 5).id(7, 8994365409443586230L);
        builder.property("id", 6).id(1, 252651805792749710L).flags(129);
        builder.property("searchFilteringId", "SearchFiltering", "searchFiltering", 11).id(5, 6489094824106882913L).flags(1544).indexId(83, 2685352048920064782L);
        builder.entityDone();
    }

    /**
     * Defines a returnable arrival station under a SearchReturnableStationInfo (parentId, index
     * 116). It holds hours, Double lat and lon, prefecture, three address lines, image URL,
     * description and an isAvailableStation Bool, with dense ids 1 to 18. ArrivalStationInfoRefine
     * keeps ids 1 to 17 of this layout but has no parent link.
     */
    private static void defineArrivalStationInfoEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ArrivalStationInfo");
        builder.id(97, 6525920703448836172L).lastPropertyId(18, 3068152053342941512L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 7592044622286253540L).flags(2);
        builder.property("id", 6).id(2, 4582154487093878012L).flags(1);
        builder.property("stationId", 9).id(3, 8737090025522602410L);
        builder.property("stationName", 9).id(4, 3876941360632036625L);
        builder.property("openingTime", 9).id(5, 8324464528132085130L).flags(2);
        builder.property("closingTime", 9).id(6, 2451960797065960985L).flags(2);
        builder.property("holidayComment", 9).id(7, 7134967583438556188L);
        builder.property("lat", 8).id(8, 4866933864112564755L);
        builder.property("lon", 8).id(9, 483190570183671255L);
        builder.property("zipCode", 9).id(10, 5836919773038039595L);
        builder.property("prefecture", 9).id(11, 6865055324574597465L);
        builder.property("address1", 9).id(12, 6471730478345745420L);
        builder.property("address2", 9).id(13, 6251764717239436766L);
        builder.property("address3", 9).id(14, 6399088438240422941L);
        builder.property("stationImageUrl", 9).id(15, 3779804403037344033L);
        builder.property("stationDescription", 9).id(16, 1361251317156530702L);
        builder.property("isAvailableStation", 1).id(17, 3505882300184533393L);
        builder.property("parentId", "SearchReturnableStationInfo", "parent", 11).id(18, 3068152053342941512L).flags(1544).indexId(116, 8843928112951564150L);
        builder.entityDone();
    }

    /**
     * Option rows of a filter. candidateId is an Int while candidateName is a String, and index 22
     * links each row to SearchFiltering.
     */
    private static void defineSearchFilteringVehicleOptionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("SearchFilteringVehicleOption");
        builder.id(23, 6015357385361326586L).lastPropertyId(6, 1556124717864245012L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(5, 2655684675483029864L).flags(2);
        builder.property("optionId", 9).id(2, 2979483732149720866L);
        builder.property("candidateId", 5).id(3, 947102983985445646L);
        builder.property("candidateName", 9).id(6, 1556124717864245012L);
        builder.property("id", 6).id(1, 3525039290042616983L).flags(129);
        builder.property("searchFilteringId", "SearchFiltering", "searchFiltering", 11).id(4, 3168959676592604828L).flags(1544).indexId(22, 5335400735438798616L);
        builder.entityDone();
    }

    /**
     * Defines the refine version of ArrivalStationInfo, with the same names and local ids 1 to 17
     * but no relation property, so its rows stand alone. isAvailableStation at 17 is the
     * lastPropertyId, and the id has flag 1 alone.
     */
    private static void defineArrivalStationInfoRefineEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ArrivalStationInfoRefine");
        builder.id(107, 1688499496268561527L).lastPropertyId(17, 2385954305012770097L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 1955413403103384111L).flags(2);
        builder.property("id", 6).id(2, 3125237629410988164L).flags(1);
        builder.property("stationId", 9).id(3, 5016028329675952055L);
        builder.property("stationName", 9).id(4, 8182379919884451626L);
        builder.property("openingTime", 9).id(5, 8714378603437213459L).flags(2);
        builder.property("closingTime", 9).id(6, 3634890064369859236L).flags(2);
        builder.property("holidayComment", 9).id(7, 2881155886488336146L);
        builder.property("lat", 8).id(8, 8355082929376358L);
        builder.property("lon", 8).id(9, 5841801606453350554L);
        builder.property("zipCode", 9).id(10, 5801116588522667525L);
        builder.property("prefecture", 9).id(11, 1380896296216817233L);
        builder.property("address1", 9).id(12, 7544529409424208220L);
        builder.property("address2", 9).id(13, 3014088682948775902L);
        builder.property("address3", 9).id(14, 1463350283168034543L);
        builder.property("stationImageUrl", 9).id(15, 2054139638002878581L);
        builder.property("stationDescription", 9).id(16, 5138230766239384890L);
        builder.property("isAvailableStation", 1).id(17, 2385954305012770097L);
        builder.entityDone();
    }

    /**
     * Welcab option rows of a filter, linked by index 115. The fields repeat the option entity's
     * shape under welcab-prefixed names.
     */
    private static void defineSearchFilteringWelcabVehicleOptionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("SearchFilteringWelcabVehicleOption");
        builder.id(106, 4966567947613752256L).lastPropertyId(6, 9192071436961019032L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(2, 4411766883663634811L).flags(2);
        builder.property("welcabOptionId", 9).id(3, 5084756415964939033L);
        builder.property("welcabCandidateId", 5).id(4, 6552815306917841766L);
        builder.property("welcabCandidateName", 9).id(5, 2360563354769515456L);
        builder.property("id", 6).id(1, 6994588846987961625L).flags(129);
        builder.property("searchFilteringId", "SearchFiltering", "searchFiltering", 11).id(6, 9192071436961019032L).flags(1544).indexId(115, 2538329898552377275L);
        builder.entityDone();
    }

    /**
     * Defines an auth record: createDateTime, an app-set id (129) and authenticatedUserHash. That
     * String carries flag 2048, INDEX_HASH, with index 92, so the store indexes a hash of each
     * value instead of the value itself, which suits equality lookups on it.
     */
    private static void defineAuthEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("Auth");
        builder.id(86, 5029518848995162662L).lastPropertyId(3, 8631496272973944635L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 8372993351924107925L).flags(2);
        builder.property("id", 6).id(3, 8631496272973944635L).flags(129);
        builder.property("authenticatedUserHash", 9).id(2, 2356493356203556267L).flags(2048).indexId(92, 1316771046424457859L);
        builder.entityDone();
    }

    /**
     * Defines the parent of ArrivalStationInfo rows, holding only createDateTime and a
     * store-assigned id. lastPropertyId is 3 though only ids 1 and 2 appear, so a new property
     * takes 4. Children find it through their parentId (index 116), and it has no link to them.
     */
    private static void defineSearchReturnableStationInfoEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("SearchReturnableStationInfo");
        builder.id(98, 1751229931507559921L).lastPropertyId(3, 5168408542184272298L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 493225487369823570L).flags(2);
        builder.property("id", 6).id(2, 3318235430075351819L).flags(1);
        builder.entityDone();
    }

    /**
     * Defines a campaign discount attached to a VehicleListRefine: campaignName, discount and
     * pre-discount rate Ints with flag 2, and a display String. Links run both ways, parentId to
     * VehicleListRefine (index 104) and VehicleListRefine.campaignData to here (index 108).
     * discountRateDisplay at 7 is the lastPropertyId, while parentId keeps 6.
     */
    private static void defineCampaignDataRefineEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("CampaignDataRefine");
        builder.id(100, 3470356830372044457L).lastPropertyId(7, 3607284882558126115L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 5513329689835004310L).flags(2);
        builder.property("id", 6).id(2, 4255372474165977797L).flags(1);
        builder.property("campaignName", 9).id(3, 2743712046824604450L);
        builder.property("discountRate", 5).id(4, 3163520537525692659L).flags(2);
        builder.property("preDiscountBasicRate", 5).id(5, 1040610404915135367L).flags(2);
        builder.property("discountRateDisplay", 9).id(7, 3607284882558126115L);
        builder.property("parentId", "VehicleListRefine", "parent", 11).id(6, 3747955002758428099L).flags(1544).indexId(104, 112336653581824737L);
        builder.entityDone();
    }

    /**
     * Defines a station row under a VehicleReservableStationInfo (parentId, index 37). It holds
     * hours, Double lat and lon, address parts, and distance and owned and available vehicle
     * counts as Ints. Both VehicleList (index 39) and ReserveImpVehicleList (index 99) name this
     * entity as parent. Its id has flag 1 alone, so the store numbers the rows.
     */
    private static void defineStationListEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("StationList");
        builder.id(39, 5190126956849951770L).lastPropertyId(22, 7094784637405655241L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(18, 3858443531856594357L).flags(2);
        builder.property("id", 6).id(1, 1718005204533788406L).flags(1);
        builder.property("serviceType", 5).id(2, 3144648685352913899L).flags(2);
        builder.property("stationId", 9).id(3, 625959837124825806L);
        builder.property("stationName", 9).id(4, 3295403995544760534L);
        builder.property("openingTime", 9).id(19, 2954636189738077576L).flags(2);
        builder.property("closingTime", 9).id(20, 4507565696206373730L).flags(2);
        builder.property("holidayComment", 9).id(21, 7728250810329330406L);
        builder.property("lat", 8).id(5, 3169038917011274293L);
        builder.property("lon", 8).id(6, 7818260759587426571L);
        builder.property("zipCode", 9).id(7, 3834786827077473708L);
        builder.property("prefecture", 9).id(8, 2990372640819167293L);
        builder.property("address1", 9).id(9, 1067902418920063409L);
        builder.property("address2", 9).id(10, 3097240964352063549L);
        builder.property("address3", 9).id(11, 9078389145591287197L);
        builder.property("distance", 5).id(12, 525505654945954413L);
        builder.property("countOwnedVehicles", 5).id(13, 5501862560392778966L);
        builder.property("countAvailableVehicles", 5).id(14, 4152230371468197853L);
        // solneTorFlag has id 22, the last property id, so a new property takes 23.
        builder.property("solneTorFlag", 1).id(22, 7094784637405655241L);
        builder.property("stationImageUrl", 9).id(15, 4291224871490055304L);
        builder.property("stationDescription", 9).id(16, 2955363679746905622L);
        builder.property("parentId", "VehicleReservableStationInfo", "parent", 11).id(17, 3319263883478368429L).flags(1544).indexId(37, 3980686878019055280L);
        builder.entityDone();
    }

    /**
     * Defines one denial text for a User, linked through parentId (index 86). User has no property
     * pointing here, so these rows are reached only through this link.
     */
    private static void defineDenialDescriptionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("DenialDescription");
        builder.id(79, 4278382772539461866L).lastPropertyId(4, 7354258663850604540L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 7551128706848029733L).flags(2);
        builder.property("id", 6).id(2, 1186507405224353771L).flags(1);
        builder.property("denialDescription", 9).id(3, 8356083632150942281L);
        builder.property("parentId", "User", "parent", 11).id(4, 7354258663850604540L).flags(1544).indexId(86, 1825817882263755504L);
        builder.entityDone();
    }

    /**
     * StationListRefine has the same fields as StationList except solneTorFlag, and belongs to a
     * VehicleReservableStationInfoRefine.
     */
    private static void defineStationListRefineEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("StationListRefine");
        // Local ids 1 to 21 are dense. holidayComment at 21 is the lastPropertyId although it is
        // declared eighth.
        builder.id(80, 1992114349323156991L).lastPropertyId(21, 2835102644663392476L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 5019038726464458282L).flags(2);
        builder.property("id", 6).id(2, 2969393975355868230L).flags(1);
        builder.property("serviceType", 5).id(3, 3739007528230943738L).flags(2);
        builder.property("stationId", 9).id(4, 6911203635762534434L);
        builder.property("stationName", 9).id(5, 3766123546485671629L);
        builder.property("openingTime", 9).id(19, 1544306967815074632L).flags(2);
        builder.property("closingTime", 9).id(20, 1308462443990946351L).flags(2);
        builder.property("holidayComment", 9).id(21, 2835102644663392476L);
        builder.property("lat", 8).id(6, 5809571047439456034L);
        builder.property("lon", 8).id(7, 7020505774174615274L);
        builder.property("zipCode", 9).id(8, 8736956806553449906L);
        builder.property("prefecture", 9).id(9, 1029480967849111421L);
        builder.property("address1", 9).id(10, 1412789187932028758L);
        builder.property("address2", 9).id(11, 4225137102706698302L);
        builder.property("address3", 9).id(12, 160958856173568513L);
        builder.property("distance", 5).id(13, 5720998835617414716L);
        builder.property("countOwnedVehicles", 5).id(14, 1229294001784029247L);
        builder.property("countAvailableVehicles", 5).id(15, 4565512913415254541L);
        builder.property("stationImageUrl", 9).id(16, 7885233203903642096L);
        builder.property("stationDescription", 9).id(17, 2167136672221934486L);
        // Index 87 links this row to its VehicleReservableStationInfoRefine. VehicleListRefine
        // (index 89) and ReserveImpVehicleListRefine (index 94) in turn hang from this entity.
        builder.property("parentId", "VehicleReservableStationInfoRefine", "parent", 11).id(18, 1784124858336577941L).flags(1544).indexId(87, 2340342107323977456L);
        builder.entityDone();
    }

    /**
     * LendingDrabeBex belongs to a LendingAdditionalDriversList through index 122.
     */
    private static void defineLendingDrabeBexEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("LendingDrabeBex");
        // Ids are dense, 1 to 11, with parentId last, and the id is app-set (129). Driver names,
        // prefecture, three address lines, licence type name and licence number are all Strings.
        builder.id(111, 5941455311932085833L).lastPropertyId(11, 4373446190413595488L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 2318404825098425999L).flags(2);
        builder.property("id", 6).id(2, 2721226560644882322L).flags(129);
        builder.property("driverLastName", 9).id(3, 8334159524860905623L);
        builder.property("driverFirstName", 9).id(4, 8142194706152847040L);
        builder.property("prefecture", 9).id(5, 4124092585153198042L);
        builder.property("address1", 9).id(6, 334166802112099657L);
        builder.property("address2", 9).id(7, 637962309615720858L);
        builder.property("address3", 9).id(8, 8816973470423868257L);
        builder.property("licenceTypeName", 9).id(9, 2671061858415986309L);
        builder.property("licenceNumber", 9).id(10, 442238435988011752L);
        builder.property("parentId", "LendingAdditionalDriversList", "parent", 11).id(11, 4373446190413595488L).flags(1544).indexId(122, 7952613522715372075L);
        builder.entityDone();
    }

    /**
     * VeldeVexDepartureStationInfo has no relations and an app-assigned id. Its rows are reached
     * only by id or by their own fields.
     */
    private static void defineVeldeVexDepartureStationInfoEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("VeldeVexDepartureStationInfo");
        // Ids 1 to 16 are dense, and stationDescription at 16 is the lastPropertyId. No index id
        // is used because the entity has no relation property.
        builder.id(113, 4755370822206259521L).lastPropertyId(16, 3315699900359337741L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 5525094505612909401L).flags(2);
        builder.property("id", 6).id(2, 4451950393402779998L).flags(129);
        builder.property("stationId", 9).id(3, 2822602494563754525L);
        builder.property("stationName", 9).id(4, 581419164590942541L);
        builder.property("openingTime", 9).id(5, 6104113021387363759L).flags(2);
        builder.property("closingTime", 9).id(6, 7758880582527994647L).flags(2);
        builder.property("holidayComment", 9).id(7, 607163271995690941L);
        builder.property("lat", 8).id(8, 177313298653687059L);
        builder.property("lon", 8).id(9, 3721216061266395156L);
        builder.property("zipCode", 9).id(10, 7736165717175960289L);
        builder.property("prefecture", 9).id(11, 5522201657767203430L);
        builder.property("address1", 9).id(12, 2243239153595468006L);
        builder.property("address2", 9).id(13, 919776852303510808L);
        builder.property("address3", 9).id(14, 9064479271646393653L);
        builder.property("stationImageUrl", 9).id(15, 9194968311291442140L);
        builder.property("stationDescription", 9).id(16, 3315699900359337741L);
        builder.entityDone();
    }

    /**
     * Defines a lending drivers-list node linked to a Reservation (parentId, index 123).
     * Reservation has no property pointing here; its own additionalDriversListId targets
     * ReservationAdditionalDriversList. LendingDrabeBex rows (index 122) and LendingLicence rows
     * (index 124) name this entity as their target.
     */
    private static void defineLendingAdditionalDriversListEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("LendingAdditionalDriversList");
        builder.id(112, 7966589575932318001L).lastPropertyId(3, 3610959309509470319L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 3990047302264221105L).flags(2);
        builder.property("id", 6).id(2, 2030839779042162052L).flags(129);
        builder.property("parentId", "Reservation", "parent", 11).id(3, 3610959309509470319L).flags(1544).indexId(123, 4683779127494572657L);
        builder.entityDone();
    }

    /**
     * VeldeVexReturnStationInfo mirrors the departure entity field for field, with its own uids
     * and no relations.
     */
    private static void defineVeldeVexReturnStationInfoEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("VeldeVexReturnStationInfo");
        // Entity id 114 sits next to the departure entity's 113. The shared local property ids 1
        // to 16 do not clash, because local property ids are scoped to each entity.
        builder.id(114, 4194280192912493417L).lastPropertyId(16, 7687420885915264583L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 1060075179447410970L).flags(2);
        builder.property("id", 6).id(2, 5266345065236338598L).flags(129);
        builder.property("stationId", 9).id(3, 4166416317393049286L);
        builder.property("stationName", 9).id(4, 7501065680199771985L);
        builder.property("openingTime", 9).id(5, 6440274731193635204L).flags(2);
        builder.property("closingTime", 9).id(6, 7038710716705615707L).flags(2);
        builder.property("holidayComment", 9).id(7, 2028211894478049126L);
        builder.property("lat", 8).id(8, 1008649263731169383L);
        builder.property("lon", 8).id(9, 8158121886718425100L);
        builder.property("zipCode", 9).id(10, 420953405538433882L);
        builder.property("prefecture", 9).id(11, 7209208451808532336L);
        builder.property("address1", 9).id(12, 438069766742393189L);
        builder.property("address2", 9).id(13, 6561912153878918475L);
        builder.property("address3", 9).id(14, 5467526064687534239L);
        builder.property("stationImageUrl", 9).id(15, 8681836951375112089L);
        builder.property("stationDescription", 9).id(16, 7687420885915264583L);
        builder.entityDone();
    }

    /**
     * Defines the licence record of a lending: an app-set internalReservationId, service type,
     * external id and dates, then licence plate parts and lender, borrower and driver names and
     * addresses as Strings. Ids are dense, 1 to 31. Its only link, additionalDriversListId (index
     * 124), targets LendingAdditionalDriversList.
     */
    private static void defineLendingLicenceEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("LendingLicence");
        builder.id(78, 2437721122028115614L).lastPropertyId(31, 2903960523043922164L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 9108277428621308233L).flags(2);
        builder.property("internalReservationId", 6).id(2, 178154792081582109L).flags(129);
        builder.property("serviceType", 5).id(3, 7845879029170963508L).flags(2);
        builder.property("externalReservationId", 9).id(4, 2564863331716336082L);
        builder.property("reservationStartDateTime", 9).id(5, 8791033023156257423L).flags(2);
        builder.property("reservationEndDateTime", 9).id(6, 2102637074185917259L).flags(2);
        builder.property("useStartDateTime", 9).id(7, 1115041058213397373L).flags(2);
        builder.property("departureStationName", 9).id(8, 676263238365630283L);
        builder.property("arrivalStationName", 9).id(9, 5684317026706777471L);
        builder.property("licenceArea", 9).id(10, 2748651969644168098L);
        builder.property("licenceGroupNumber", 9).id(11, 2563810862871969113L);
        builder.property("licenceKana", 9).id(12, 4526014827505824160L);
        builder.property("licenceSerialNumber", 9).id(13, 5873860448538145652L);
        builder.property("lenderName", 9).id(14, 7068407626112598168L);
        builder.property("lenderPrefecture", 9).id(15, 3091474178371940053L);
        builder.property("lenderAddress1", 9).id(16, 3026719500692617751L);
        builder.property("lenderAddress2", 9).id(17, 2396076369621043597L);
        builder.property("lenderAddress3", 9).id(18, 6325372398942743215L);
        builder.property("borrowerName", 9).id(19, 8367275700042903778L);
        builder.property("borrowerPrefecture", 9).id(20, 478321498476184863L);
        builder.property("borrowerAddress1", 9).id(21, 5625676162985065732L);
        builder.property("borrowerAddress2", 9).id(22, 3668497163867079339L);
        builder.property("borrowerAddress3", 9).id(23, 7134503993009160691L);
        builder.property("driverName", 9).id(24, 735176739036275054L);
        builder.property("driverPrefecture", 9).id(25, 7300892207568638928L);
        builder.property("driverAddress1", 9).id(26, 917248721261120952L);
        builder.property("driverAddress2", 9).id(27, 8932843417187595279L);
        builder.property("driverAddress3", 9).id(28, 4697047923882374790L);
        builder.property("driverLicenceTypeName", 9).id(29, 388127466417383888L);
        builder.property("driverLicenceNumber", 9).id(30, 5081471588752372854L);
        builder.property("additionalDriversListId", "LendingAdditionalDriversList", "additionalDriversList", 11).id(31, 2903960523043922164L).flags(1544).indexId(124, 4125470544899743033L);
        builder.entityDone();
    }

    /**
     * Defines the user profile: an app-set id at local id 34, status, names, gender, contact,
     * licence fields, birthday and address, followed by two groups of Bool flags named after those
     * fields. It has no relation property, and DenialDescription points in by index 86. Ids reach
     * 59 with 2, 19 and 53 not assigned. businessActivityLicenceUpdateFlag holds 59, the
     * lastPropertyId, so the next field takes 60.
     */
    private static void defineUserEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("User");
        builder.id(16, 9217133819569810138L).lastPropertyId(59, 6647264990654203840L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 576662733744870322L).flags(2);
        builder.property("id", 6).id(34, 4812809461530575244L).flags(129);
        builder.property("userStatus", 5).id(35, 5100092479620784175L).flags(2);
        builder.property("userStatusName", 9).id(36, 5851119548570677560L);
        builder.property("userSurName", 9).id(3, 7227974655221609707L);
        builder.property("userName", 9).id(4, 2446502560729830554L);
        builder.property("userSurNameKana", 9).id(5, 9078980794011590008L);
        builder.property("userNameKana", 9).id(6, 7019038752888466322L);
        builder.property("gender", 5).id(7, 3515574750522517314L).flags(2);
        builder.property("mobileNumber", 9).id(8, 4439552781113366856L);
        builder.property("toyotaRentCarID", 9).id(9, 688622426736279253L);
        builder.property("userMail", 9).id(54, 5097521471290481891L);
        builder.property("licenseType", 5).id(10, 5282431660313072028L).flags(2);
        builder.property("licenseTypeName", 9).id(37, 1464026088663580894L);
        builder.property("atVehiclesOnly", 1).id(11, 4893022257986296872L).flags(2);
        builder.property("licenseNumber", 9).id(12, 5678402530321191407L);
        builder.property("licenceExpiration", 9).id(13, 7589326418711558103L).flags(2);
        builder.property("birthday", 9).id(14, 5454180639691797620L).flags(2);
        builder.property("zipcode", 9).id(15, 7860628008999437409L);
        builder.property("addressState", 9).id(16, 6611850318826230868L);
        builder.property("address1", 9).id(17, 3406140938609383514L);
        builder.property("address2", 9).id(18, 4894244961706298647L);
        builder.property("businessActivity", 1).id(57, 2702878571980463435L);
        builder.property("userNameFlag", 1).id(20, 7518584361505003044L);
        builder.property("userNameKanaFlag", 1).id(21, 5983086466600891746L);
        builder.property("genderFlag", 1).id(22, 2726417213979050947L);
        builder.property("mobileNumberFlag", 1).id(23, 6731671846431396282L);
        builder.property("toyotaRentCarIDFlag", 1).id(24, 8922142617891946947L);
        builder.property("userMailFlag", 1).id(55, 1627286546580086154L);
        builder.property("licenseTypeFlag", 1).id(25, 6446298831160894604L);
        builder.property("atVehiclesOnlyFlag", 1).id(38, 4255237809687829648L);
        builder.property("licenseNumberFlag", 1).id(26, 6360005876161491130L);
        builder.property("licenceExpirationFlag", 1).id(27, 2949695663534423020L);
        builder.property("birthdayFlag", 1).id(28, 5714555442724182302L);
        builder.property("zipcodeFlag", 1).id(29, 2722985570911152987L);
        builder.property("addressStateFlag", 1).id(30, 1608626296579761022L);
        builder.property("address1Flag", 1).id(31, 4492954878677805446L);
        builder.property("address2Flag", 1).id(32, 1316766975946470345L);
        builder.property("address3Flag", 1).id(33, 7035055921887657898L);
        builder.property("businessActivityFlag", 1).id(58, 3520537418697616573L);
        builder.property("userNameLicenceUpdateFlag", 1).id(39, 3329700734315502729L);
        builder.property("userNameKanaLicenceUpdateFlag", 1).id(40, 6969150634429540924L);
        builder.property("genderLicenceUpdateFlag", 1).id(41, 3612097213397850832L);
        builder.property("mobileNumberLicenceUpdateFlag", 1).id(42, 3284211670430284559L);
        builder.property("toyotaRentCarIDLicenceUpdateFlag", 1).id(43, 149263194533112257L);
        builder.property("userMailUpdateFlag", 1).id(56, 4680173593947030797L);
        builder.property("licenseTypeLicenceUpdateFlag", 1).id(44, 2762078346186367543L);
        builder.property("atVehiclesOnlyLicenceUpdateFlag", 1).id(45, 3453705490013210685L);
        builder.property("licenseNumberLicenceUpdateFlag", 1).id(46, 5861339578335303312L);
        builder.property("licenceExpirationLicenceUpdateFlag", 1).id(47, 5959475631444479835L);
        builder.property("birthdayLicenceUpdateFlag", 1).id(48, 3736673449185684781L);
        builder.property("zipcodeLicenceUpdateFlag", 1).id(49, 7312935593400335169L);
        builder.property("addressStateLicenceUpdateFlag", 1).id(50, 8974409922687002500L);
        builder.property("address1LicenceUpdateFlag", 1).id(51, 6440225595100716178L);
        builder.property("address2LicenceUpdateFlag", 1).id(52, 9035859506060322136L);
        builder.property("businessActivityLicenceUpdateFlag", 1).id(59, 6647264990654203840L);
        builder.entityDone();
    }

    /**
     * Defines a single-String record, migrationAgreedUserId, with createDateTime and an app-set
     * id. It has no links.
     */
    private static void defineMigrationAgreedUserEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("MigrationAgreedUser");
        builder.id(104, 779130868050391960L).lastPropertyId(3, 1551851156466890311L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 6266104016552095038L).flags(2);
        builder.property("id", 6).id(2, 5001377378820130633L).flags(129);
        builder.property("migrationAgreedUserId", 9).id(3, 1551851156466890311L);
        builder.entityDone();
    }

    /**
     * Defines the top of the category, class and model tree. VehicleClass rows point here (index
     * 132), and VehicleModel rows point at a VehicleClass (index 133). The category itself has no
     * parent and a store-assigned id.
     */
    private static void defineVehicleCategoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("VehicleCategory");
        builder.id(70, 7750163226111940724L).lastPropertyId(6, 1710944318781427653L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(5, 5801984107288307495L).flags(2);
        builder.property("id", 6).id(1, 2592069120491657829L).flags(1);
        builder.property("categoryId", 9).id(2, 8714128447528341659L);
        builder.property("name", 9).id(3, 5868094068253270125L);
        builder.property("sortKey", 5).id(4, 8176430919060239082L);
        builder.entityDone();
    }

    /**
     * Defines a pre-reservation header: an app-set internalReservationId, external id,
     * switchingTime, serviceType, start and end times and isEnableExtend. It also holds seven
     * to-ones out, to its departure and arrival stations, vehicle, charge, group, card and options
     * (indexes 50 to 54, 76 and 56). switchingTime has 25, the lastPropertyId, and ids 3, 5 to 9,
     * 12, 13, 20 and 24 are not assigned.
     */
    private static void definePreReservationEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("PreReservation");
        builder.id(49, 3849879951707070616L).lastPropertyId(25, 8986007751453599769L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 3373458332890387634L).flags(2);
        builder.property("internalReservationId", 6).id(2, 2847007699527280346L).flags(129);
        builder.property("externalReservationId", 9).id(23, 3830232055189982328L);
        builder.property("switchingTime", 5).id(25, 8986007751453599769L).flags(2);
        builder.property("serviceType", 5).id(14, 3584956936555940413L).flags(2);
        builder.property("reservationStartDateTime", 9).id(10, 3717325907881534809L).flags(2);
        builder.property("reservationEndDateTime", 9).id(11, 3213290989036987694L).flags(2);
        builder.property("isEnableExtend", 1).id(4, 3716501749664564810L);
        // The departure station, arrival station, vehicle, card and group rows each carry a
        // preReservationId back to this entity (indexes 62, 57, 65, 58 and 63). Each pair of links
        // is stored separately, so each side is set on its own.
        builder.property("departureStationId", "PreReservationDepartureStation", "departureStation", 11).id(15, 5268264561605838854L).flags(1544).indexId(50, 1841946830936795765L);
        builder.property("arrivalStationId", "PreReservationArrivalStation", "arrivalStation", 11).id(16, 3581182275995329523L).flags(1544).indexId(51, 9080514477175824026L);
        builder.property("vehicleId", "PreReservationVehicle", "vehicle", 11).id(17, 8873159527188615962L).flags(1544).indexId(52, 5683681820021370491L);
        builder.property("chargeId", "PreReservationCharge", "charge", 11).id(18, 143024627242695038L).flags(1544).indexId(53, 293236777197829314L);
        builder.property("groupId", "PreReservationGroup", "group", 11).id(19, 619838850794958040L).flags(1544).indexId(54, 1358971242594311130L);
        builder.property("cardId", "PreReservationCard", "card", 11).id(22, 992074284077205573L).flags(1544).indexId(76, 6421647110574668240L);
        builder.property("optionsId", "PreReservationOptions", "options", 11).id(21, 6413092358259029051L).flags(1544).indexId(56, 7339406137121634592L);
        builder.entityDone();
    }

    /**
     * Defines a vehicle class under a VehicleCategory (parentId, index 132), with classId, name,
     * sortKey and a minimumCharge Int with flag 2. Entity id 119 is the second highest in the
     * model; VehicleModel holds 120.
     */
    private static void defineVehicleClassEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("VehicleClass");
        builder.id(119, 9090059778423498922L).lastPropertyId(7, 2637769586118320383L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 3136808995653141078L).flags(2);
        builder.property("id", 6).id(2, 4356046553651162571L).flags(1);
        builder.property("classId", 9).id(3, 8144538695222542381L);
        builder.property("name", 9).id(4, 6124154094206492658L);
        builder.property("sortKey", 5).id(5, 3744492978880361142L);
        builder.property("minimumCharge", 5).id(6, 4893839400229088946L).flags(2);
        builder.property("parentId", "VehicleCategory", "parent", 11).id(7, 2637769586118320383L).flags(1544).indexId(132, 8706263039406837360L);
        builder.entityDone();
    }

    /**
     * Defines the arrival station of a pre-reservation, with the same names and local ids as
     * PreReservationDepartureStation; both link back through preReservationId (here index 57). Ids
     * 1 to 13 are used except 9, and holidayComment holds 13, the lastPropertyId.
     */
    private static void definePreReservationArrivalStationEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("PreReservationArrivalStation");
        builder.id(50, 9157764451915398072L).lastPropertyId(13, 991729088411943955L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 1185496200939103037L).flags(2);
        builder.property("id", 6).id(2, 1984063873197860014L).flags(1);
        builder.property("stationId", 9).id(3, 6237637093046443872L);
        builder.property("stationName", 9).id(4, 1644375470858952414L);
        builder.property("openingTime", 9).id(11, 1136672364875873047L).flags(2);
        builder.property("closingTime", 9).id(12, 8991732832270039032L).flags(2);
        builder.property("holidayComment", 9).id(13, 991729088411943955L);
        builder.property("latitude", 8).id(5, 7363596760916818796L);
        builder.property("longitude", 8).id(6, 5507007404186084106L);
        builder.property("zipCode", 9).id(7, 7657739612167186196L);
        builder.property("address", 9).id(8, 2318810012081368412L);
        builder.property("preReservationId", "PreReservation", "preReservation", 11).id(10, 6849068377705536935L).flags(1544).indexId(57, 7742631257105834700L);
        builder.entityDone();
    }

    /**
     * Defines class option conditions under a VehicleList (parentId, index 38), with sortKey,
     * limitCount, unitRate and unitTime as Ints. Declaration order differs from id order: unitTime
     * holds 10, the lastPropertyId, while parentId is 7 and 6 is not assigned.
     */
    private static void defineVehicleClassOptionConditionListEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("VehicleClassOptionConditionList");
        builder.id(40, 643972458977553647L).lastPropertyId(10, 5427591923843619361L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(8, 7279488099970131701L).flags(2);
        builder.property("id", 6).id(1, 2810199240196007355L).flags(1);
        builder.property("sortKey", 5).id(2, 1508974593813887239L);
        builder.property("optionId", 9).id(3, 1592387432782117975L);
        builder.property("optionName", 9).id(4, 4176647428881835016L);
        builder.property("limitCount", 5).id(5, 5452874655095446499L).flags(2);
        builder.property("unitRate", 5).id(9, 1951107256566376586L);
        builder.property("unitTime", 5).id(10, 5427591923843619361L);
        builder.property("parentId", "VehicleList", "parent", 11).id(7, 8942186411244278313L).flags(1544).indexId(38, 8943197755295033427L);
        builder.entityDone();
    }

    /**
     * Defines the card chosen for a pre-reservation, with no createDateTime and a store-assigned
     * id. It links to PreReservation through preReservationId (index 58). isDefault at 10 is the
     * lastPropertyId, though it is declared before that link.
     */
    private static void definePreReservationCardEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("PreReservationCard");
        builder.id(51, 8613781217432371392L).lastPropertyId(10, 373793752425703999L);
        builder.flags(1);
        builder.property("id", 6).id(1, 5790758529925303172L).flags(1);
        builder.property("cardSequence", 5).id(2, 931944828598699081L);
        builder.property("holderName", 9).id(3, 7624899267881571238L);
        builder.property("number", 9).id(4, 9195264542799565903L);
        builder.property("expire", 9).id(5, 5225420304692090949L);
        builder.property("company", 9).id(6, 6774629603433675446L);
        builder.property("brand", 9).id(7, 416693607515275648L);
        builder.property("isValid", 1).id(8, 2999940590511007191L);
        builder.property("isDefault", 1).id(10, 373793752425703999L);
        builder.property("preReservationId", "PreReservation", "preReservation", 11).id(9, 1992036581479210800L).flags(1544).indexId(58, 6358166896733362274L);
        builder.entityDone();
    }

    /**
     * Refine counterpart of VehicleClassOptionConditionList, under a VehicleListRefine (index 88).
     * It adds a forceSettingFlag Bool at id 10, the lastPropertyId. Here limitCount carries no
     * flag 2, while the non-refine version gives it flag 2.
     */
    private static void defineVehicleClassOptionConditionListRefineEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("VehicleClassOptionConditionListRefine");
        builder.id(81, 8967346829328083568L).lastPropertyId(10, 7946125354135786461L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 4014495725257048687L).flags(2);
        builder.property("id", 6).id(2, 3414994596764311801L).flags(1);
        builder.property("sortKey", 5).id(3, 6497482257904680180L);
        builder.property("optionId", 9).id(4, 3007857356202718081L);
        builder.property("optionName", 9).id(5, 2265843932315297238L);
        builder.property("limitCount", 5).id(6, 2510645388850151002L);
        builder.property("unitRate", 5).id(7, 3814671640459305026L);
        builder.property("unitTime", 5).id(8, 7454358984181613942L);
        builder.property("forceSettingFlag", 1).id(10, 7946125354135786461L);
        builder.property("parentId", "VehicleListRefine", "parent", 11).id(9, 5960024912852296670L).flags(1544).indexId(88, 5685936253244401761L);
        builder.entityDone();
    }

    /**
     * Defines the charge of a pre-reservation: a basicCharge Int, a totalCharge String with flag 2
     * and a taxInclusive Int. PreReservation.chargeId (index 53) points here, and
     * PreReservationChargeOption rows hang from it through index 60.
     */
    private static void definePreReservationChargeEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("PreReservationCharge");
        builder.id(52, 6287515644975194330L).lastPropertyId(6, 5340510382808736293L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(5, 1701984340366973970L).flags(2);
        builder.property("id", 6).id(1, 3722765507359043128L).flags(1);
        builder.property("basicCharge", 5).id(2, 5032990773253615768L);
        builder.property("totalCharge", 9).id(3, 5053934445602939794L).flags(2);
        builder.property("taxInclusive", 5).id(6, 5340510382808736293L);
        builder.property("preReservationId", "Reservation", "preReservation", 11).id(4, 8472916012358587308L).flags(1544).indexId(59, 2483468619144232463L);
        builder.entityDone();
    }

    /**
     * Defines a bare parent row with only createDateTime and a store-assigned id.
     * VehicleClassOptionInfoVehicleClassOptionConditionList rows point at it through index 85, and
     * no other entity links here.
     */
    private static void defineVehicleClassOptionInfoEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("VehicleClassOptionInfo");
        builder.id(76, 7720358245825251070L).lastPropertyId(2, 5662413033299417870L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 948736963678681161L).flags(2);
        builder.property("id", 6).id(2, 5662413033299417870L).flags(1);
        builder.entityDone();
    }

    /**
     * Defines one charge line of a pre-reservation, shaped like ReservationChargeOption but
     * without createDateTime and with a store-assigned id. preReservationChargeId links it to its
     * PreReservationCharge (index 60).
     */
    private static void definePreReservationChargeOptionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("PreReservationChargeOption");
        builder.id(53, 6968540878127192437L).lastPropertyId(6, 516913187573639502L);
        builder.flags(1);
        builder.property("id", 6).id(1, 4306283105347026406L).flags(1);
        builder.property("chargeName", 9).id(2, 6372544587894016927L);
        builder.property("count", 5).id(3, 7009148939561646542L);
        builder.property("charge", 9).id(4, 2066025498026455093L).flags(2);
        builder.property("plusAndMinus", 1).id(6, 516913187573639502L);
        builder.property("preReservationChargeId", "PreReservationCharge", "preReservationCharge", 11).id(5, 8515768345102713013L).flags(1544).indexId(60, 7080153149346447468L);
        builder.entityDone();
    }

    /**
     * Defines optionId and count pairs under a VehicleClassOptionInfo (parentId, index 85). Ids
     * are dense, 1 to 5, with the link last.
     */
    private static void defineVehicleClassOptionInfoVehicleClassOptionConditionListEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("VehicleClassOptionInfoVehicleClassOptionConditionList");
        builder.id(77, 1926369736126185066L).lastPropertyId(5, 5853865801820692824L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 1384366155112387446L).flags(2);
        builder.property("id", 6).id(2, 5848586773207482961L).flags(1);
        builder.property("optionId", 9).id(3, 5112622559151659255L);
        builder.property("count", 5).id(4, 550487229554787535L);
        builder.property("parentId", "VehicleClassOptionInfo", "parent", 11).id(5, 5853865801820692824L).flags(1544).indexId(85, 8107075185021482718L);
        builder.entityDone();
    }

    /**
     * Defines class options chosen for a pre-reservation, under a PreReservationOptions (index
     * 61). optionName has id 6, the lastPropertyId, though it is declared before count at 4.
     */
    private static void definePreReservationClassOptionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("PreReservationClassOption");
        builder.id(54, 300516483094021641L).lastPropertyId(6, 852740081354352365L);
        builder.flags(1);
        builder.property("id", 6).id(1, 5044066436239266127L).flags(1);
        builder.property("sortKey", 5).id(2, 8158717046611613730L);
        builder.property("optionId", 9).id(3, 5492871816927050844L);
        builder.property("optionName", 9).id(6, 852740081354352365L);
        builder.property("count", 5).id(4, 8209620203592574017L);
        builder.property("preReservationOptionsId", "PreReservationOptions", "preReservationOptions", 11).id(5, 4793730654480760872L).flags(1544).indexId(61, 6323366103891429317L);
        builder.entityDone();
    }

    /**
     * Defines a vehicle row under a StationList (parentId, index 39). It holds category, class and
     * model ids, names and sort keys, image, capacity, licence plate parts, a basicRate Int and
     * notes. Its ids reach 49 with gaps below; modelSortKey holds 49, the lastPropertyId, and
     * parentId keeps 25. Class option conditions and option conditions hang from it through
     * indexes 38 and 40.
     */
    private static void defineVehicleListEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("VehicleList");
        builder.id(41, 5363949665988550083L).lastPropertyId(49, 6443728775590790254L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(45, 5427465289397857604L).flags(2);
        builder.property("id", 6).id(1, 6730059143484867386L).flags(1);
        builder.property("serviceType", 5).id(2, 416716458160042402L).flags(2);
        builder.property("categorySortKey", 5).id(47, 9097179102646699575L);
        builder.property("vehicleCategoryId", 9).id(26, 9021023690738576768L);
        builder.property("vehicleCategoryName", 9).id(27, 5731892176555067129L);
        builder.property("classSortKey", 5).id(48, 4931315080369615830L);
        builder.property("vehicleClassId", 9).id(28, 8675822384986935088L);
        builder.property("vehicleClassName", 9).id(29, 2367236822035346899L);
        builder.property("modelSortKey", 5).id(49, 6443728775590790254L);
        builder.property("vehicleModelId", 9).id(31, 1668082031617527801L);
        builder.property("vehicleModelName", 9).id(32, 1726443245235489892L);
        builder.property("vehicleImageUrl", 9).id(33, 4954493344390915188L);
        builder.property("capacity", 5).id(37, 2749439999873417037L);
        builder.property("vehicleId", 9).id(38, 877120688356691318L);
        builder.property("licencePlace", 9).id(46, 2641425947159162172L);
        builder.property("licenceGroupNo", 9).id(40, 8425557538877000109L);
        builder.property("licenceKana", 9).id(41, 2713488047052344697L);
        builder.property("licenceSerialNo", 9).id(42, 3214295766511549491L);
        builder.property("basicRate", 5).id(43, 1006407100691518067L);
        builder.property("notes", 9).id(44, 4190216380687847861L);
        builder.property("parentId", "StationList", "parent", 11).id(25, 3352725521404854008L).flags(1544).indexId(39, 951133034335673360L);
        builder.entityDone();
    }

    /**
     * Defines the departure station of a pre-reservation. It links back by preReservationId (index
     * 62), while PreReservation.departureStationId (index 50) points here.
     */
    private static void definePreReservationDepartureStationEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("PreReservationDepartureStation");
        builder.id(55, 753550780055348359L).lastPropertyId(13, 1551332296781319901L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 2107302819752095642L).flags(2);
        builder.property("id", 6).id(2, 9002902127940449622L).flags(1);
        builder.property("stationId", 9).id(3, 2519357628385699750L);
        builder.property("stationName", 9).id(4, 3171621812405191831L);
        builder.property("openingTime", 9).id(11, 8192930479921159813L).flags(2);
        builder.property("closingTime", 9).id(12, 7091699469348580019L).flags(2);
        builder.property("holidayComment", 9).id(13, 1551332296781319901L);
        builder.property("latitude", 8).id(5, 4130029135484044975L);
        builder.property("longitude", 8).id(6, 7302382465367480876L);
        builder.property("zipCode", 9).id(7, 4930377452279976594L);
        builder.property("address", 9).id(8, 7198851947689916211L);
        builder.property("preReservationId", "PreReservation", "preReservation", 11).id(10, 984422009492189391L).flags(1544).indexId(62, 8682319282467169970L);
        builder.entityDone();
    }

    /**
     * Defines the refine vehicle row under a StationListRefine (parentId, index 89). It adds
     * charge and fuel levels and dates, period Ints and texts, trbmPriceFlag, and a second to-one,
     * campaignData, to CampaignDataRefine (index 108). Class option conditions, option conditions,
     * price data and campaign data name it as parent (indexes 88, 90, 106 and 104).
     * chargeFuelTimeStamp holds 41, the lastPropertyId.
     */
    private static void defineVehicleListRefineEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("VehicleListRefine");
        builder.id(82, 3724407445042692080L).lastPropertyId(41, 8179807737308773927L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 5888382025840432361L).flags(2);
        builder.property("id", 6).id(2, 4059271093411953048L).flags(1);
        builder.property("serviceType", 5).id(3, 134979195044218769L).flags(2);
        builder.property("categorySortKey", 5).id(24, 3687707332276767775L);
        builder.property("vehicleCategoryId", 9).id(4, 3306622354981904100L);
        builder.property("vehicleCategoryName", 9).id(5, 4367372803530970126L);
        builder.property("classSortKey", 5).id(25, 2093815493010012285L);
        builder.property("vehicleClassId", 9).id(6, 1551876528648537367L);
        builder.property("vehicleClassName", 9).id(7, 7643915696858137191L);
        builder.property("modelSortKey", 5).id(26, 5465338290370654334L);
        builder.property("vehicleModelId", 9).id(9, 9123015212491431400L);
        builder.property("vehicleModelName", 9).id(10, 286477812957517029L);
        builder.property("vehicleImageUrl", 9).id(11, 1258780300651107175L);
        builder.property("capacity", 5).id(15, 5813069567781097923L);
        builder.property("vehicleId", 9).id(16, 4010807858905538980L);
        builder.property("licencePlace", 9).id(17, 6054396813119870502L);
        builder.property("licenceGroupNo", 9).id(18, 2165627646006458891L);
        builder.property("licenceKana", 9).id(19, 9015418833847332611L);
        builder.property("licenceSerialNo", 9).id(20, 3968780944844856272L);
        builder.property("chargeLevel", 5).id(36, 8579074001190374098L);
        builder.property("chargeUpdateDate", 9).id(37, 1528792446837289412L);
        builder.property("fuelLevel", 5).id(39, 2863415337793329096L);
        builder.property("fuelUpdateDate", 9).id(40, 6318883759153568288L);
        builder.property("basicRate", 5).id(21, 2955595687190887794L).flags(2);
        builder.property("trbmPriceFlag", 1).id(27, 3315175606073462496L);
        builder.property("lendingPeriod", 5).id(28, 3248445415901418864L);
        builder.property("maxReservationTime", 5).id(29, 8618393238431847365L).flags(2);
        builder.property("reservablePeriod", 5).id(30, 3859039889194147840L);
        builder.property("reservableMinutes", 5).id(31, 6372052201633309151L).flags(2);
        builder.property("notes", 9).id(22, 4661209071904515408L);
        builder.property("lendingPeriodText", 9).id(34, 4912869766159229563L);
        builder.property("reservablePeriodText", 9).id(35, 4020885278301892737L);
        builder.property("chargeBatteryTimeStamp", 9).id(38, 3120684640183412369L);
        builder.property("chargeFuelTimeStamp", 9).id(41, 8179807737308773927L);
        builder.property("parentId", "StationListRefine", "parent", 11).id(23, 8429716016225774193L).flags(1544).indexId(89, 2667528190483721717L);
        builder.property("campaignDataId", "CampaignDataRefine", "campaignData", 11).id(33, 7976440360061220201L).flags(1544).indexId(108, 6177999180824647362L);
        builder.entityDone();
    }

    /**
     * Defines the group of a pre-reservation with a store-assigned id. isCorporate and
     * isCorporatePayment are Bools with flag 2, and isCreditUnnecessaryFlag has no flag.
     * preReservationId (index 63) links back to PreReservation, whose groupId (index 54) points
     * here.
     */
    private static void definePreReservationGroupEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("PreReservationGroup");
        builder.id(56, 4612349435021453037L).lastPropertyId(8, 3788156214522596355L);
        builder.flags(1);
        builder.property("id", 6).id(1, 352573357945879001L).flags(1);
        builder.property("internalGroupCode", 9).id(2, 4152360149833509391L);
        builder.property("groupName", 9).id(3, 9180640236532645877L);
        builder.property("groupDetail", 9).id(4, 8586351884823656512L);
        builder.property("isCorporate", 1).id(5, 7492767576896929861L).flags(2);
        builder.property("isCorporatePayment", 1).id(7, 5388898114794143250L).flags(2);
        builder.property("isCreditUnnecessaryFlag", 1).id(8, 3788156214522596355L);
        builder.property("preReservationId", "PreReservation", "preReservation", 11).id(6, 6516086899678659063L).flags(1544).indexId(63, 6450302037222730911L);
        builder.entityDone();
    }

    /**
     * Defines a vehicle model under a VehicleClass (parentId, index 133). Its entity id 120 is the
     * highest in the model, which is why buildModelBytes passes exactly (120, 3937091082011441150)
     * to lastEntityId. A new entity takes 121, and that marker must move to it.
     */
    private static void defineVehicleModelEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("VehicleModel");
        builder.id(120, 3937091082011441150L).lastPropertyId(9, 6889417853387440727L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 4349916971064877851L).flags(2);
        builder.property("id", 6).id(2, 2776929666264074020L).flags(1);
        builder.property("modelId", 9).id(3, 8111479220962705011L);
        builder.property("name", 9).id(4, 1347813766953686326L);
        builder.property("imgUrl", 9).id(5, 2639577905353878013L);
        builder.property("notes", 9).id(6, 5587141102633475748L);
        builder.property("capacity", 5).id(7, 4342764278281428458L).flags(2);
        builder.property("sortKey", 5).id(8, 6889524567843006673L);
        builder.property("parentId", "VehicleClass", "parent", 11).id(9, 6889417853387440727L).flags(1544).indexId(133, 3606828699918267683L);
        builder.entityDone();
    }

    /**
     * Defines an options container for a pre-reservation with only a store-assigned id and one
     * to-one (index 64). PreReservationClassOption (index 61) and PreReservationVehicleOption
     * (index 66) rows name it as parent, and PreReservation.optionsId (index 56) points here.
     */
    private static void definePreReservationOptionsEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("PreReservationOptions");
        builder.id(57, 2776598120748643275L).lastPropertyId(2, 8066322994035225508L);
        builder.flags(1);
        builder.property("id", 6).id(1, 2430676455340181229L).flags(1);
        builder.property("preReservationId", "Reservation", "preReservation", 11).id(2, 8066322994035225508L).flags(1544).indexId(64, 1653779958059737114L);
        builder.entityDone();
    }

    /**
     * Defines VehicleOptionCondition with no entity flag, no createDateTime and a store-assigned
     * id. lastPropertyId is 7 while the properties stop at 6. Its to-many uses relation id 8 and
     * targets entity 91, ReserveVehicleList. 8 is the highest relation id, the value
     * buildModelBytes passes to lastRelationId, so a new standalone relation takes 9.
     */
    private static void defineVehicleOptionConditionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("VehicleOptionCondition");
        builder.id(92, 5466750301844983347L).lastPropertyId(7, 972549801521374779L);
        builder.property("id", 6).id(1, 8337494331061850284L).flags(1);
        builder.property("sortKey", 5).id(2, 8023190525074579510L);
        builder.property("optionId", 9).id(3, 2764596155027848336L);
        builder.property("optionName", 9).id(4, 4591846261897486322L);
        builder.property("candidateType", 5).id(5, 8362018957951793927L);
        builder.property("candidateName", 9).id(6, 2690899326853428967L);
        builder.relation("parent", 8, 9173724863990916334L, 91, 93076619405036147L);
        builder.entityDone();
    }

    /**
     * Defines the vehicle of a pre-reservation: class, model and vehicle ids and names, image,
     * displacement, fuel economy and size as Strings, a capacity Int, licence plate parts, notes
     * and category. It uses a store-assigned id and no createDateTime. categoryName holds 20, the
     * lastPropertyId, and preReservationId (index 65) links back.
     */
    private static void definePreReservationVehicleEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("PreReservationVehicle");
        builder.id(58, 1280466291455610741L).lastPropertyId(20, 9125861565966839105L);
        builder.flags(1);
        builder.property("id", 6).id(1, 1343293989619214384L).flags(1);
        builder.property("classId", 9).id(15, 4527468353072074791L);
        builder.property("className", 9).id(9, 9158766508016826581L);
        builder.property("modelId", 9).id(16, 6041219644182571091L);
        builder.property("modelName", 9).id(2, 8560158568093005425L);
        builder.property("vehicleId", 9).id(17, 9019929135033232624L);
        builder.property("imageUrl", 9).id(3, 6903303390640938475L);
        builder.property("displacement", 9).id(10, 1856346186540532474L);
        builder.property("fuelEconomy", 9).id(11, 8515079338841834161L);
        builder.property("capacity", 5).id(13, 7578725524711830650L);
        builder.property("size", 9).id(12, 6002298468314715267L);
        builder.property("licenceArea", 9).id(4, 2923896445720978735L);
        builder.property("licenceGroupNumber", 9).id(5, 3921270869598135413L);
        builder.property("licenceKana", 9).id(6, 3770369253676726830L);
        builder.property("licenceNumber", 9).id(7, 717324796582253385L);
        builder.property("notes", 9).id(18, 6857253084408768140L);
        builder.property("categoryId", 9).id(19, 6066594600120246870L);
        builder.property("categoryName", 9).id(20, 9125861565966839105L);
        builder.property("preReservationId", "PreReservation", "preReservation", 11).id(14, 7644054264096127876L).flags(1544).indexId(65, 5933003315441658930L);
        builder.entityDone();
    }

    /**
     * Defines option conditions under a VehicleList (index 40). VehicleOptionConditionListRefine
     * uses the same names with different local ids, which is fine because ids are scoped to each
     * entity.
     */
    private static void defineVehicleOptionConditionListEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("VehicleOptionConditionList");
        builder.id(42, 493145816483199018L).lastPropertyId(8, 8142258384055006209L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(8, 8142258384055006209L).flags(2);
        builder.property("id", 6).id(1, 563313328751984360L).flags(1);
        builder.property("sortKey", 5).id(2, 125326064803700839L);
        builder.property("optionId", 9).id(3, 2886783842660335823L);
        builder.property("optionName", 9).id(4, 5513388687445212851L);
        builder.property("candidateType", 5).id(6, 2855514894481082891L);
        builder.property("candidateName", 9).id(7, 3203621249221419402L);
        builder.property("parentId", "VehicleList", "parent", 11).id(5, 5050399764384863196L).flags(1544).indexId(40, 7306701693711089503L);
        builder.entityDone();
    }

    /**
     * Defines vehicle options chosen for a pre-reservation, under a PreReservationOptions (index
     * 66), with no createDateTime and a store-assigned id. optionName at 7 is the lastPropertyId.
     */
    private static void definePreReservationVehicleOptionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("PreReservationVehicleOption");
        builder.id(59, 6792041303027527755L).lastPropertyId(7, 3166973048031521855L);
        builder.flags(1);
        builder.property("id", 6).id(1, 6505775986749864322L).flags(1);
        builder.property("sortKey", 5).id(2, 9021828996479110356L);
        builder.property("optionId", 9).id(3, 2811651363871328474L);
        builder.property("optionName", 9).id(7, 3166973048031521855L);
        builder.property("candidateType", 5).id(4, 8391713935636961447L);
        builder.property("candidateName", 9).id(6, 6584062295014200554L);
        builder.property("preReservationOptionsId", "PreReservationOptions", "preReservationOptions", 11).id(5, 4619885672815938154L).flags(1544).indexId(66, 550990498845362174L);
        builder.entityDone();
    }

    /**
     * Refine counterpart of VehicleOptionConditionList, under a VehicleListRefine (index 90), with
     * dense ids 1 to 8.
     */
    private static void defineVehicleOptionConditionListRefineEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("VehicleOptionConditionListRefine");
        builder.id(83, 6022230080570930161L).lastPropertyId(8, 1291618722688238148L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 8336529825548609222L).flags(2);
        builder.property("id", 6).id(2, 1422145249893825131L).flags(1);
        builder.property("sortKey", 5).id(3, 2389499424382515462L);
        builder.property("optionId", 9).id(4, 8343405046067204325L);
        builder.property("optionName", 9).id(5, 5383765022169336978L);
        builder.property("candidateType", 5).id(6, 1883511082226280087L);
        builder.property("candidateName", 9).id(7, 8848576516034566661L);
        builder.property("parentId", "VehicleListRefine", "parent", 11).id(8, 1291618722688238148L).flags(1544).indexId(90, 5441354478326790825L);
        builder.entityDone();
    }

    /**
     * Defines price rows under a VehicleListRefine (index 106). sortKey and priceType are Ints,
     * and unitTime is a String, while unitPrice, fuelPrice, disclaimerCompensationPrice and
     * safeWPlanPrice are Ints. Only fuelPrice has flag 2. Ids are dense, 1 to 10.
     */
    private static void definePriceDataRefineEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("PriceDataRefine");
        builder.id(102, 1074727683623749824L).lastPropertyId(10, 4680240954881986132L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 4357538598518842236L).flags(2);
        builder.property("id", 6).id(2, 7290019345001307187L).flags(1);
        builder.property("sortKey", 5).id(3, 3721189344183209415L);
        builder.property("priceType", 5).id(4, 5413333277661701924L);
        builder.property("unitTime", 9).id(5, 3308101964368572550L);
        builder.property("unitPrice", 5).id(6, 2250007748567920206L);
        builder.property("fuelPrice", 5).id(7, 3374556291042976805L).flags(2);
        builder.property("disclaimerCompensationPrice", 5).id(8, 4192934858377465201L);
        builder.property("safeWPlanPrice", 5).id(9, 2475091388527581599L);
        builder.property("parentId", "VehicleListRefine", "parent", 11).id(10, 4680240954881986132L).flags(1544).indexId(106, 4574493854214105697L);
        builder.entityDone();
    }

    /**
     * Defines the root of the StationList tree: a memberGroupSwitchFlag Bool and total and
     * applicable station counts, with no relation property. StationList rows point here through
     * index 37. The refine version adds switchingTime.
     */
    private static void defineVehicleReservableStationInfoEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("VehicleReservableStationInfo");
        builder.id(43, 8599167430359737108L).lastPropertyId(5, 6532691236004988638L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(4, 1830337959902421345L).flags(2);
        builder.property("id", 6).id(1, 2758370384802194071L).flags(1);
        builder.property("memberGroupSwitchFlag", 1).id(5, 6532691236004988638L);
        builder.property("totalStationCount", 5).id(2, 1793899028288068679L);
        builder.property("applicableStationCount", 5).id(3, 3159207784189716487L);
        builder.entityDone();
    }

    /**
     * Defines the reservation itself, entity id 7, keyed by an app-set internalReservationId
     * (129). Besides dates, statuses and flags, it holds nine to-ones out, to departure and
     * arrival stations, vehicle, charge, group, credit card, option, class option condition and
     * additional drivers list, indexed 5, 11, 8, 30, 72, 73, 77, 111 and 119. Each of those nine
     * targets keeps its own to-one back here. additionalDriversListId holds 51, the
     * lastPropertyId.
     */
    private static void defineReservationEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("Reservation");
        builder.id(7, 430260330935620751L).lastPropertyId(51, 865855076601790148L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(9, 5349218016810436563L).flags(2);
        builder.property("internalReservationId", 6).id(17, 1046200183428324496L).flags(129);
        builder.property("externalReservationId", 9).id(18, 1190966600541898674L);
        builder.property("isDrabeBex", 1).id(49, 5794071812975371616L);
        builder.property("enableExtend", 1).id(20, 4970128211818188258L);
        builder.property("reservationPeriod", 5).id(21, 6770668948849798509L).flags(2);
        builder.property("reservationStatus", 5).id(22, 8661445867222585127L).flags(2);
        builder.property("reservationReason", 5).id(23, 4214091906792948858L).flags(2);
        builder.property("appLostReservation", 1).id(48, 6483558599166075918L);
        builder.property("receiptStatus", 5).id(41, 2048331990807725925L).flags(2);
        builder.property("lastName", 9).id(24, 4518718986993176983L);
        builder.property("firstName", 9).id(25, 1946536043008442961L);
        builder.property("reservationStartDateTime", 9).id(6, 185039267185734257L).flags(2);
        builder.property("reservationEndDateTime", 9).id(7, 4129266401540688707L).flags(2);
        builder.property("useStartDateTime", 9).id(26, 3972493602031072389L).flags(2);
        builder.property("useEndDateTime", 9).id(27, 3064740614462285883L).flags(2);
        builder.property("maxUsefulDate", 9).id(42, 1281665262476755524L);
        builder.property("onewayFlag", 1).id(43, 7271889462630979258L);
        builder.property("switchingTime", 5).id(44, 4250707886065854897L);
        builder.property("checkChargingFlag", 1).id(45, 5716439507214900042L);
        builder.property("veldeVexTapDateTime", 9).id(30, 6555252850026571167L).flags(2);
        // skbToken is a String with flag 2048, INDEX_HASH, and index 67. Equality lookups of a
        // reservation by that token therefore use a hash index, as Auth does for its user hash.
        builder.property("skbToken", 9).id(36, 8608966122562969045L).flags(2048).indexId(67, 9158880819601631641L);
        builder.property("serviceType", 5).id(37, 1812112789646334219L).flags(2);
        builder.property("registrationCode", 9).id(50, 4444716374841348150L);
        builder.property("departureStationId", "ReservationDepartureStation", "departureStation", 11).id(10, 1913259832161981578L).flags(1544).indexId(5, 6435651634578230215L);
        builder.property("arrivalStationId", "ReservationArrivalStation", "arrivalStation", 11).id(14, 6549124297505846710L).flags(1544).indexId(11, 6024988538485724155L);
        builder.property("vehicleId", "ReservationVehicle", "vehicle", 11).id(12, 1716671637465120680L).flags(1544).indexId(8, 4229227674154604160L);
        builder.property("chargeId", "ReservationCharge", "charge", 11).id(28, 2497350082010949027L).flags(1544).indexId(30, 6326880243012072353L);
        builder.property("groupId", "ReservationGroup", "group", 11).id(38, 14357954342775439L).flags(1544).indexId(72, 4097340270930334478L);
        builder.property("creditCardId", "ReservationCreditCard", "creditCard", 11).id(39, 2228776645449554909L).flags(1544).indexId(73, 8283805316135839595L);
        builder.property("optionId", "ReservationOption", "option", 11).id(40, 2512403712172993748L).flags(1544).indexId(77, 7700607550183748491L);
        // changeClassOptionCondition targets ReservationVehicleClassOptionCondition, whose
        // children are ReservationVehicleClassOption rows. It is separate from the optionId link
        // above, which leads to ReservationOption and its class and vehicle option rows.
        builder.property("changeClassOptionConditionId", "ReservationVehicleClassOptionCondition", "changeClassOptionCondition", 11).id(46, 8296461927015614444L).flags(1544).indexId(111, 6969120614524290426L);
        // additionalDriversList targets ReservationAdditionalDriversList, not
        // LendingAdditionalDriversList, although both of those entities name Reservation as
        // parent.
        builder.property("additionalDriversListId", "ReservationAdditionalDriversList", "additionalDriversList", 11).id(51, 865855076601790148L).flags(1544).indexId(119, 3049487453702922971L);
        builder.entityDone();
    }

    /**
     * Defines the refine root of the StationListRefine tree. It matches
     * VehicleReservableStationInfo plus a switchingTime Int at 6, the lastPropertyId, and
     * StationListRefine rows point here through index 87.
     */
    private static void defineVehicleReservableStationInfoRefineEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("VehicleReservableStationInfoRefine");
        builder.id(84, 7750711993234242908L).lastPropertyId(6, 1519263901725553514L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 1551162861477720787L).flags(2);
        builder.property("id", 6).id(2, 4073491607161303051L).flags(1);
        builder.property("memberGroupSwitchFlag", 1).id(5, 8352429417075592621L);
        builder.property("switchingTime", 5).id(6, 1519263901725553514L);
        builder.property("totalStationCount", 5).id(3, 794816765528634586L);
        builder.property("applicableStationCount", 5).id(4, 5235608651288183966L);
        builder.entityDone();
    }

    /**
     * ReservationDrabeBex belongs to a ReservationAdditionalDriversList through index 120.
     */
    private static void defineReservationDrabeBexEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReservationDrabeBex");
        // Ids are dense, 1 to 9, with the link last. internalMemberId and approveStatus are Ints,
        // and requestDateTime is a String with flag 2.
        builder.id(109, 1153753558379405180L).lastPropertyId(9, 8751589010993472622L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 6753507276180561534L).flags(2);
        builder.property("id", 6).id(2, 2687984980664969131L).flags(129);
        builder.property("sortKey", 5).id(3, 9062086027680534898L);
        builder.property("internalMemberId", 5).id(4, 6143099715873102732L);
        builder.property("lastName", 9).id(5, 5315932273886457430L);
        builder.property("firstName", 9).id(6, 3826497618729682368L);
        builder.property("approveStatus", 5).id(7, 1501793730665697213L);
        builder.property("requestDateTime", 9).id(8, 5769993328632680570L).flags(2);
        builder.property("parentId", "ReservationAdditionalDriversList", "parent", 11).id(9, 8751589010993472622L).flags(1544).indexId(120, 6555667165250200731L);
        builder.entityDone();
    }

    /**
     * Returns a builder that still has to be opened with build(). It hands the model bytes to the
     * BoxStoreBuilder constructor and registers 74 EntityInfo singletons, the same count as the
     * define calls in buildModelBytes. A Box can be obtained only for an entity class whose
     * EntityInfo is registered, so a new entity needs both a define method called from
     * buildModelBytes and a line in this list.
     */
    public static BoxStoreBuilder createBoxStoreBuilder() {
        // buildModelBytes runs on every call, so each returned builder gets a freshly serialised
        // model.
        BoxStoreBuilder storeBuilder = new BoxStoreBuilder(buildModelBytes());
        storeBuilder.entity(ArrivalStationInfoEntityInfo.instance);
        storeBuilder.entity(ArrivalStationInfoRefineInfo.__INSTANCE);
        storeBuilder.entity(AuthEntityInfo.instance);
        storeBuilder.entity(CampaignDataRefineEntityInfo.instance);
        storeBuilder.entity(DenialDescriptionEntityInfo.__INSTANCE);
        storeBuilder.entity(LendingDrabeBexEntityInfo.instance);
        storeBuilder.entity(LendingAdditionalDriversListEntityInfo.instance);
        storeBuilder.entity(LendingLicenceInfo.__INSTANCE);
        storeBuilder.entity(MigrationAgreedUserEntityInfo.__INSTANCE);
        storeBuilder.entity(PreReservationInfo.instance);
        storeBuilder.entity(PreReservationArrivalStationInfo.__INSTANCE);
        // EntityInfo classes expose instance, INSTANCE or __INSTANCE. Each line uses the field
        // its class actually has.
        storeBuilder.entity(PreReservationCardInfo.INSTANCE);
        storeBuilder.entity(PreReservationChargeEntityInfo.__INSTANCE);
        storeBuilder.entity(PreReservationChargeOptionInfo.INSTANCE);
        storeBuilder.entity(PreReservationClassOptionEntityInfo.__INSTANCE);
        storeBuilder.entity(PreReservationDepartureStationEntityInfo.__INSTANCE);
        storeBuilder.entity(PreReservationGroupInfo.instance);
        storeBuilder.entity(PreReservationOptionsInfo.instance);
        storeBuilder.entity(PreReservationVehicleInfo.instance);
        storeBuilder.entity(PreReservationVehicleOptionInfo.instance);
        storeBuilder.entity(PriceDataRefineEntityInfo.instance);
        storeBuilder.entity(ReservationInfo.INSTANCE);
        storeBuilder.entity(ReservationDrabeBexInfo.__INSTANCE);
        storeBuilder.entity(ReservationAdditionalDriversListInfo.__INSTANCE);
        storeBuilder.entity(ReservationArrivalStationInfo.__INSTANCE);
        storeBuilder.entity(ReservationChargeInfo.__INSTANCE);
        storeBuilder.entity(ReservationChargeOptionInfo.__INSTANCE);
        storeBuilder.entity(ReservationClassOptionInfo.__INSTANCE);
        storeBuilder.entity(ReservationCreditCardInfo.INSTANCE);
        storeBuilder.entity(ReservationDepartureStationInfo.INSTANCE);
        storeBuilder.entity(ReservationGroupInfo.INSTANCE);
        storeBuilder.entity(ReservationListInfo.__INSTANCE);
        storeBuilder.entity(ReservationOptionEntityInfo.instance);
        storeBuilder.entity(ReservationVehicleInfo.INSTANCE);
        storeBuilder.entity(ReservationVehicleClassOptionInfo.__INSTANCE);
        storeBuilder.entity(ReservationVehicleClassOptionConditionEntityInfo.instance);
        storeBuilder.entity(ReservationVehicleOptionInfo.__INSTANCE);
        storeBuilder.entity(ReserveImpInfoEntityInfo.INSTANCE);
        storeBuilder.entity(ReserveImpVehicleClassOptionConditionListInfo.instance);
        storeBuilder.entity(ReserveImpVehicleClassOptionConditionListRefineEntityInfo.INSTANCE);
        storeBuilder.entity(ReserveImpVehicleListInfo.__INSTANCE);
        storeBuilder.entity(ReserveImpVehicleListRefineInfo.instance);
        storeBuilder.entity(ReserveImpVehicleOptionConditionListInfo.__INSTANCE);
        storeBuilder.entity(ReserveImpVehicleOptionConditionListRefineInfo.__INSTANCE);
        storeBuilder.entity(ReserveVehicleListEntityInfo.instance);
        storeBuilder.entity(SearchFilteringEntityInfo.INSTANCE);
        storeBuilder.entity(SearchFilteringCapacityEntityInfo.instance);
        storeBuilder.entity(SearchFilteringDepartureStationEntityInfo.instance);
        storeBuilder.entity(SearchFilteringVehicleCategoryEntityInfo.instance);
        storeBuilder.entity(SearchFilteringVehicleClassEntityInfo.instance);
        storeBuilder.entity(SearchFilteringVehicleClassOptionEntityInfo.instance);
        storeBuilder.entity(SearchFilteringVehicleModelEntityInfo.INSTANCE);
        storeBuilder.entity(SearchFilteringVehicleOptionEntityInfo.INSTANCE);
        storeBuilder.entity(SearchFilteringWelcabVehicleOptionEntityInfo.INSTANCE);
        storeBuilder.entity(SearchReturnableStationInfoEntityInfo.__INSTANCE);
        storeBuilder.entity(StationListInfo.instance);
        storeBuilder.entity(StationListRefineInfo.instance);
        storeBuilder.entity(VeldeVexDepartureStationInfoEntityInfo.__INSTANCE);
        storeBuilder.entity(VeldeVexReturnStationInfoEntityInfo.__INSTANCE);
        storeBuilder.entity(UserEntityInfo.__INSTANCE);
        storeBuilder.entity(VehicleCategoryInfo.instance);
        storeBuilder.entity(VehicleClassEntityInfo.instance);
        storeBuilder.entity(VehicleClassOptionConditionListProperties.__INSTANCE);
        storeBuilder.entity(VehicleClassOptionConditionListRefineInfo.instance);
        storeBuilder.entity(ReservationGroupMetadata.__INSTANCE);
        storeBuilder.entity(BaseViewModel.__INSTANCE);
        storeBuilder.entity(VehicleListEntityInfo.INSTANCE);
        storeBuilder.entity(VehicleListRefineEntityInfo.instance);
        storeBuilder.entity(VehicleModelEntityInfo.INSTANCE);
        storeBuilder.entity(VehicleOptionConditionInfo.instance);
        storeBuilder.entity(VehicleOptionConditionListInfo.instance);
        storeBuilder.entity(VehicleOptionConditionListRefineEntityInfo.INSTANCE);
        storeBuilder.entity(VehicleReservableStationInfoInfo.__INSTANCE);
        storeBuilder.entity(VehicleReservableStationInfoRefineInfo.__INSTANCE);
        return storeBuilder;
    }

    /**
     * Defines the reservation's additional drivers list. Reservation.additionalDriversListId
     * (index 119) points here, parentId (index 121) points back, and ReservationDrabeBex rows hang
     * from it through index 120.
     */
    private static void defineReservationAdditionalDriversListEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReservationAdditionalDriversList");
        builder.id(110, 3200467363453338405L).lastPropertyId(3, 4124257135767740499L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 8133589785898595229L).flags(2);
        builder.property("id", 6).id(2, 5047900050366041415L).flags(129);
        builder.property("parentId", "Reservation", "parent", 11).id(3, 4124257135767740499L).flags(1544).indexId(121, 8183201622743247763L);
        builder.entityDone();
    }

    /**
     * Serialises the whole schema: it sets the three model-wide last-id markers, runs every define
     * method on the one ModelBuilder and returns the bytes from build(). Relation properties name
     * their target by entity name, and several targets, such as SearchFilteringDepartureStation
     * for SearchFiltering, are defined after the entity that links to them, so the calls need not
     * follow the direction of the links.
     */
    private static byte[] buildModelBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Each marker must repeat the highest id, and its uid, of its kind across all entities:
        // entity 120 is VehicleModel, index 134 is SearchFilteringCapacity's searchFilteringId,
        // and relation 8 is VehicleOptionCondition's to-many. Adding an entity, index or
        // standalone relation takes the next number, 121, 135 or 9, with a new uid, and the
        // matching marker must then name it.
        modelBuilder.lastEntityId(120, 3937091082011441150L);
        modelBuilder.lastIndexId(134, 8254513740862636587L);
        modelBuilder.lastRelationId(8, 9173724863990916334L);
        defineArrivalStationInfoEntity(modelBuilder);
        defineArrivalStationInfoRefineEntity(modelBuilder);
        defineAuthEntity(modelBuilder);
        defineCampaignDataRefineEntity(modelBuilder);
        defineDenialDescriptionEntity(modelBuilder);
        defineLendingDrabeBexEntity(modelBuilder);
        defineLendingAdditionalDriversListEntity(modelBuilder);
        defineLendingLicenceEntity(modelBuilder);
        defineMigrationAgreedUserEntity(modelBuilder);
        definePreReservationEntity(modelBuilder);
        definePreReservationArrivalStationEntity(modelBuilder);
        definePreReservationCardEntity(modelBuilder);
        definePreReservationChargeEntity(modelBuilder);
        definePreReservationChargeOptionEntity(modelBuilder);
        definePreReservationClassOptionEntity(modelBuilder);
        definePreReservationDepartureStationEntity(modelBuilder);
        definePreReservationGroupEntity(modelBuilder);
        definePreReservationOptionsEntity(modelBuilder);
        definePreReservationVehicleEntity(modelBuilder);
        definePreReservationVehicleOptionEntity(modelBuilder);
        definePriceDataRefineEntity(modelBuilder);
        defineReservationEntity(modelBuilder);
        defineReservationDrabeBexEntity(modelBuilder);
        defineReservationAdditionalDriversListEntity(modelBuilder);
        defineReservationArrivalStationEntity(modelBuilder);
        defineReservationChargeEntity(modelBuilder);
        defineReservationChargeOptionEntity(modelBuilder);
        defineReservationClassOptionEntity(modelBuilder);
        defineReservationCreditCardEntity(modelBuilder);
        defineReservationDepartureStationEntity(modelBuilder);
        defineReservationGroupEntity(modelBuilder);
        defineReservationListEntity(modelBuilder);
        defineReservationOptionEntity(modelBuilder);
        defineReservationVehicleEntity(modelBuilder);
        defineReservationVehicleClassOptionEntity(modelBuilder);
        defineReservationVehicleClassOptionConditionEntity(modelBuilder);
        defineReservationVehicleOptionEntity(modelBuilder);
        defineReserveImpInfoEntity(modelBuilder);
        defineReserveImpVehicleClassOptionConditionListEntity(modelBuilder);
        defineReserveImpVehicleClassOptionConditionListRefineEntity(modelBuilder);
        defineReserveImpVehicleListEntity(modelBuilder);
        defineReserveImpVehicleListRefineEntity(modelBuilder);
        defineReserveImpVehicleOptionConditionListEntity(modelBuilder);
        defineReserveImpVehicleOptionConditionListRefineEntity(modelBuilder);
        defineReserveVehicleListEntity(modelBuilder);
        defineSearchFilteringEntity(modelBuilder);
        defineSearchFilteringCapacityEntity(modelBuilder);
        defineSearchFilteringDepartureStationEntity(modelBuilder);
        defineSearchFilteringVehicleCategoryEntity(modelBuilder);
        defineSearchFilteringVehicleClassEntity(modelBuilder);
        defineSearchFilteringVehicleClassOptionEntity(modelBuilder);
        defineSearchFilteringVehicleModelEntity(modelBuilder);
        defineSearchFilteringVehicleOptionEntity(modelBuilder);
        defineSearchFilteringWelcabVehicleOptionEntity(modelBuilder);
        defineSearchReturnableStationInfoEntity(modelBuilder);
        defineStationListEntity(modelBuilder);
        defineStationListRefineEntity(modelBuilder);
        defineVeldeVexDepartureStationInfoEntity(modelBuilder);
        defineVeldeVexReturnStationInfoEntity(modelBuilder);
        defineUserEntity(modelBuilder);
        defineVehicleCategoryEntity(modelBuilder);
        defineVehicleClassEntity(modelBuilder);
        defineVehicleClassOptionConditionListEntity(modelBuilder);
        defineVehicleClassOptionConditionListRefineEntity(modelBuilder);
        defineVehicleClassOptionInfoEntity(modelBuilder);
        defineVehicleClassOptionInfoVehicleClassOptionConditionListEntity(modelBuilder);
        defineVehicleListEntity(modelBuilder);
        defineVehicleListRefineEntity(modelBuilder);
        defineVehicleModelEntity(modelBuilder);
        defineVehicleOptionConditionEntity(modelBuilder);
        defineVehicleOptionConditionListEntity(modelBuilder);
        defineVehicleOptionConditionListRefineEntity(modelBuilder);
        defineVehicleReservableStationInfoEntity(modelBuilder);
        defineVehicleReservableStationInfoRefineEntity(modelBuilder);
        return modelBuilder.build();
    }

    /**
     * Defines the arrival station copied onto a reservation, with the same names and local ids as
     * ReservationDepartureStation and its own uids. reservationId (index 31) links back, and
     * Reservation.arrivalStationId (index 11) points here.
     */
    private static void defineReservationArrivalStationEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReservationArrivalStation");
        builder.id(33, 4544035636776511010L).lastPropertyId(18, 1067956114103285722L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(1, 4087152918644404037L).flags(2);
        builder.property("internalReservationId", 6).id(11, 6630439242007188791L).flags(129);
        builder.property("stationId", 9).id(3, 1537137249758710819L);
        builder.property("stationName", 9).id(4, 6075498656480260781L);
        builder.property("openingTime", 9).id(16, 3187492706907961404L).flags(2);
        builder.property("closingTime", 9).id(17, 2041903115435678610L).flags(2);
        builder.property("holidayComment", 9).id(18, 1067956114103285722L);
        builder.property("companyCode", 9).id(12, 4239301075036618774L);
        builder.property("companyName", 9).id(13, 5758629173282946551L);
        builder.property("shopCode", 9).id(14, 1641486959519467943L);
        builder.property("shopName", 9).id(15, 8399215507989484456L);
        builder.property("latitude", 8).id(5, 8690138823218772845L);
        builder.property("longitude", 8).id(6, 7667788550677750141L);
        builder.property("zipCode", 9).id(7, 6749682050441734019L);
        builder.property("address", 9).id(8, 7363028085795348869L);
        builder.property("reservationId", "Reservation", "reservation", 11).id(10, 3459185739144472989L).flags(1544).indexId(31, 938908350683129074L);
        builder.entityDone();
    }

    /**
     * Defines the charge of a reservation: chargeStatusText, a basicCharge Int, a totalCharge
     * String with flag 2 and a taxInclusive Int. Reservation.chargeId (index 30) points here,
     * reservationId (index 34) points back, and ReservationChargeOption rows hang from it through
     * index 35. Ids 2 to 8 are used, with taxInclusive holding 8, the lastPropertyId.
     */
    private static void defineReservationChargeEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder builder = modelBuilder.entity("ReservationCharge");
        builder.id(34, 4269066154161169885L).lastPropertyId(8, 1428080461385327311L);
        builder.flags(1);
        builder.property("createDateTime", 9).id(6, 8722907830983075913L).flags(2);
        builder.property("internalReservationId", 6).id(5, 1019608495246862211L).flags(129);
        builder.property("chargeStatusText", 9).id(7, 6960558791352680759L);
        builder.property("basicCharge", 5).id(2, 1797200455018003688L);
        builder.property("totalCharge", 9).id(3, 4985798870391709347L).flags(2);
        builder.property("taxInclusive", 5).id(8, 1428080461385327311L);
        builder.property("reservationId", "Reservation", "reservation", 11).id(4, 3333726325681097923L).flags(1544).indexId(34, 3700838880366053964L);
        builder.entityDone();
    }
}
