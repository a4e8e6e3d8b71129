/*
 * Stores a lending vehicle-use consent record as an ObjectBox entity keyed by the internal
 * reservation ID, and turns it into display text. fromResponse flattens the nested reservation,
 * lender, borrower and driver parts of a ResponseGetLendingLicence into one flat row and attaches
 * the additional drivers through a to-one relation. The text getters are computed on every read.
 * Addresses go through formatAddress, and the four plate fields are joined with single spaces.
 * Start and end dates are formatted with a pattern read from string resources. The duration text
 * is the whole minutes between reservation start and end, so 10:00 to 12:30 gives 150 followed by
 * the minutes string, and an end before the start gives a negative number.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.entity.BaseEntity2
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetLendingLicence
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter
import jp.co.melneren.toyotashare2.R
import app.cache.Validator

/**
 * 貸間用車両使用承諾証
 */
@Entity
data class LendingLicence(
    @Id(assignable = true)
    var internalReservationId: Long = 0L, // 内部予約ID

    @Convert(converter = ResponseServiceTypeConverter::class, dbType = Int::class)
    var serviceType: ResponseServiceType = ResponseServiceType.ToyotaShare, // サービス種別

    var externalReservationId: String = "", // 外部予約ID

    @Convert(converter = OffsetDateTimeConverter::class, dbType = String::class)
    var reservationStartDateTime: org.threeten.bp.OffsetDateTime = org.threeten.bp.OffsetDateTime.MIN, // 予約貸出日時

    @Convert(converter = OffsetDateTimeConverter::class, dbType = String::class)
    var reservationEndDateTime: org.threeten.bp.OffsetDateTime = org.threeten.bp.OffsetDateTime.MIN, // 予約返却日時

    @Convert(converter = OffsetDateTimeConverter::class, dbType = String::class)
    var useStartDateTime: org.threeten.bp.OffsetDateTime = org.threeten.bp.OffsetDateTime.MIN, // 使用開始日時

    var departureStationName: String = "", // 貸出ステーション名

    var arrivalStationName: String = "", // 返却ステーション名

    var licenceArea: String = "", // 登録番号-地名

    var licenceGroupNumber: String = "", // 登録番号-分類番号

    var licenceKana: String = "", // 登録番号-かな・カナ文字

    var licenceSerialNumber: String = "", // 登録番号-一連番号

    var lenderName: String = "", // 貸主氏名

    var lenderPrefecture: String = "", // 貸主住所--都道府県

    var lenderAddress1: String = "", // 貸主住所--市区町村

    var lenderAddress2: String = "", // 貸主住所--市区町村以下

    var lenderAddress3: String = "", // 貸主住所--建物名・部屋番号等

    var borrowerName: String = "", // 借主氏名

    var borrowerPrefecture: String = "", // 借主住所--都道府県

    var borrowerAddress1: String = "", // 借主住所--市区町村

    var borrowerAddress2: String = "", // 借主住所--市区町村以下

    var borrowerAddress3: String = "", // 借主住所--建物名・部屋番号等

    var driverName: String = "", // 運転手連絡先-運転者氏名

    var driverPrefecture: String = "", // 運転者住所--都道府県

    var driverAddress1: String = "", // 運転者住所--市区町村

    var driverAddress2: String = "", // 運転者住所--市区町村以下

    var driverAddress3: String = "", // 運転者住所--建物名・部屋番号等

    var driverLicenceTypeName: String = "", // 運転者免許-免許証種類

    var driverLicenceNumber: String = "", // 運転者免許-免許証番号
) : BaseEntity2(), Validator {
    // ObjectBox fills this handle when the entity is stored or loaded, and the to-one relation
    // uses it to reach the store when resolving its target. @Transient keeps the handle out of the
    // stored columns.
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null


    // ObjectBox initializes this relation
    lateinit var additionalDriversList: ToOne<LendingAdditionalDriversList>

    init {
        // The relation is created during construction, so additionalDriversList is set before any
        // caller touches it, including the also block in fromResponse. Without this step, the
        // lateinit property would throw on its first read.
        additionalDriversList = ToOne(this, LendingLicenceInfo.additionalDriversListRelation)
    }

    companion object {
        /**
         * Values are copied field for field. orEmpty turns a null lender address3, borrower
         * prefecture, borrower address3 or driver address3 into an empty string, which
         * formatAddress then skips or adds nothing for. A null drabeBexInfoList becomes an empty
         * list, so the relation always gets a built list object as its target. The ID comes from
         * the caller rather than the response, and because it is assignable, storing a record with
         * an existing ID overwrites that row.
         */
        @JvmStatic
        fun fromResponse(
            internalReservationId: Long,
            source: ResponseGetLendingLicence
        ): LendingLicence = LendingLicence(
            internalReservationId = internalReservationId,
            serviceType = source.serviceType,
            externalReservationId = source.lendingReservation.externalReservationId,
            reservationStartDateTime = source.lendingReservation.reservationStartDate,
            reservationEndDateTime = source.lendingReservation.reservationEndDate,
            useStartDateTime = source.lendingReservation.useStartDate,
            departureStationName = source.lendingReservation.departureStationName,
            arrivalStationName = source.lendingReservation.arrivalStationName,
            licenceArea = source.lendingReservation.licencePlace,
            licenceGroupNumber = source.lendingReservation.licenceGroupNo,
            licenceKana = source.lendingReservation.licenceKana,
            licenceSerialNumber = source.lendingReservation.licenceSerialNo,
            lenderName = source.lender.name,
            lenderPrefecture = source.lender.prefecture,
            lenderAddress1 = source.lender.address1,
            lenderAddress2 = source.lender.address2,
            lenderAddress3 = source.lender.address3.orEmpty(),
            borrowerName = source.lendingLicence.borrower.name,
            borrowerPrefecture = source.lendingLicence.borrower.prefecture.orEmpty(),
            borrowerAddress1 = source.lendingLicence.borrower.address1,
            borrowerAddress2 = source.lendingLicence.borrower.address2,
            borrowerAddress3 = source.lendingLicence.borrower.address3.orEmpty(),
            driverName = source.lendingLicence.driver.name,
            driverPrefecture = source.lendingLicence.driver.prefecture,
            driverAddress1 = source.lendingLicence.driver.address1,
            driverAddress2 = source.lendingLicence.driver.address2,
            driverAddress3 = source.lendingLicence.driver.address3.orEmpty(),
            driverLicenceTypeName = source.lendingLicence.driver.licenceTypeName,
            driverLicenceNumber = source.lendingLicence.driver.licenceNumber
        ).also { regionLicence ->
            regionLicence.additionalDriversList.target = LendingAdditionalDriversList.from(source.lendingLicence.drabeBexInfoList.orEmpty())
        }
    }

    /**
     * 貸間予約の時間
     */
    private val reservationDuration: org.threeten.bp.Duration
        get() = org.threeten.bp.Duration.between(
            reservationStartDateTime,
            reservationEndDateTime
        )

    /**
     * 貸間予約の分
     */
    private val reservationMinutes: Long
        get() = reservationDuration.toMinutes()

    /**
     * 貸主住所
     */
    val lenderFullAddress: String
        get() = formatAddress(
            prefecture = this.lenderPrefecture,
            address1 = this.lenderAddress1,
            address2 = this.lenderAddress2,
            address3 = this.lenderAddress3
        )

    /**
     * 登録番号（地名・分類番号・かな・一連番号）
     */
    val licenceSummary: String
        get() = (licenceArea + " " + licenceGroupNumber + " " + licenceKana + " " + licenceSerialNumber)

    /**
     * 予約貸出時間
     */
    val reservationDurationText: String
        get() = "$reservationMinutes${context.getString(R.string.minutes)}"

    /**
     * 返却日時
     */
    val reservationEndDateText: String
        get() = org.threeten.bp.format.DateTimeFormatter.ofPattern(context.getString(R.string.format_date_uuuummddhhmm))
            .format(reservationEndDateTime)

    /**
     * 貸出日時
     */
    val reservationStartDateText: String
        get() = org.threeten.bp.format.DateTimeFormatter.ofPattern(context.getString(R.string.format_date_uuuummddhhmm))
            .format(reservationStartDateTime)

    /**
     * 借主住所
     */
    val borrowerFullAddress: String
        get() = formatAddress(
            prefecture = this.borrowerPrefecture,
            address1 = this.borrowerAddress1,
            address2 = this.borrowerAddress2,
            address3 = this.borrowerAddress3
        )

    /**
     * 運転者住所
     */
    val driverFullAddress: String
        get() = formatAddress(
            prefecture = this.driverPrefecture,
            address1 = this.driverAddress1,
            address2 = this.driverAddress2,
            address3 = this.driverAddress3
        )

    override fun validate() {
    }

    // Shared by the lender, borrower and driver address getters. It joins prefecture, address1 and
    // address2 with no separator, then adds address3 after a single space. For example, parts A,
    // B, C and D give "ABC D", while A, B, C and an empty fourth part give "ABC".
    private fun formatAddress(
        prefecture: String,
        address1: String,
        address2: String,
        address3: String
    ): String = buildString {
        append(prefecture)
        append(address1)
        append(address2)
        // isNotBlank also drops an address3 made only of whitespace, so the result never ends in a
        // stray separator space. Empty earlier parts simply add nothing and leave no gap.
        if (address3.isNotBlank()) {
            append(" ")
            append(address3)
        }
    }
}
