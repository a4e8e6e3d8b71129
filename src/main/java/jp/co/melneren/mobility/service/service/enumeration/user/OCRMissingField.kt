/*
 * Fields that OCR failed to read; value holds the Android string resource ID of each field's
 * message, not a server code.
 */
package jp.co.melneren.mobility.service.service.enumeration.user

import jp.co.melneren.toyotashare2.R

enum class OCRMissingField(val value: Int) {
    AutomaticFlag(R.string.missing_field_at_restriction),
    ExpirationDate(R.string.missing_field_expiration_date),
    Birthday(R.string.missing_field_birthday),
    ZipCode(R.string.missing_field_zip_code),
    Prefecture(R.string.missing_field_prefecture),
    Address1(R.string.missing_field_address),
    Region(R.string.missing_field_region),
}
