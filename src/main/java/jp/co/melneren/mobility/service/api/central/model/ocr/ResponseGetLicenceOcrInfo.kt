/*
 * Holds the OCR result and reports which optional fields came back empty. On every access,
 * missingFields reflects over all member properties and keeps those whose getter returns null. It
 * then maps their names to OCRMissingField and sorts the list by enum ordinal. licenceNumber and
 * licenceTypeCode are non-null, so they never appear in the list.
 */
package jp.co.melneren.mobility.service.api.central.model.ocr

import jp.co.melneren.mobility.service.service.enumeration.user.OCRMissingField
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import org.threeten.bp.LocalDate

/**
 * Data class to determine OCR result
 */
data class ResponseGetLicenceOcrInfo(
    val birthday: LocalDate?,
    val zipCode: String?,
    val prefecture: String?,
    val address1: String?,
    val region: String?,
    val expirationDate: LocalDate?,
    val licenceNumber: String,
    val automaticFlag: Boolean?,
    val licenceTypeCode: Int,
) {
    /**
     * The property is excluded from the scan by name, since calling its own getter would recurse
     * without end. It is recomputed, reflection included, on each read.
     */
    val missingFields
        get(): List<OCRMissingField> {
            val missingFields = mutableListOf<OCRMissingField>()

            /**
             * Get null field name
             */
            val names = ResponseGetLicenceOcrInfo::class.memberProperties
                .also { it.forEach { property -> property.isAccessible = true } }
                .filter { it.name != "missingFields" && it.getter.call(this) == null }

            // map is used only for its side effects. The names of non-null properties never reach
            // it, and any unmatched name falls to else.
            names.map {
                when (it.name) {
                    "birthday" -> missingFields.add(OCRMissingField.Birthday)
                    "zipCode" -> missingFields.add(OCRMissingField.ZipCode)
                    "prefecture" -> missingFields.add(OCRMissingField.Prefecture)
                    "address1" -> missingFields.add(OCRMissingField.Address1)
                    "region" -> missingFields.add(OCRMissingField.Region)
                    "expirationDate" -> missingFields.add(OCRMissingField.ExpirationDate)
                    "automaticFlag" -> missingFields.add(OCRMissingField.AutomaticFlag)
                    else -> {}
                }
            }
            // Sorting makes the order follow the OCRMissingField ordinals rather than the order
            // reflection returns the properties in.
            return missingFields.sortedBy { it.ordinal }

        }
}
