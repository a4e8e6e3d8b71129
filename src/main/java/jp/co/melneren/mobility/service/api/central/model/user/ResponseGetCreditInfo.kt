/*
 * Models a credit card list response in which Moshi maps the JSON keys cardNo, cardValidFlag and
 * defaultFlag onto the Kotlin properties named differently.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import java.io.Serializable

import com.squareup.moshi.Json

/**
 * creditCardListCount is a field of its own, separate from the list.
 */
data class ResponseGetCreditInfo(
        val creditCardListCount: Int,
        val creditCardList: List<CreditCard>
) {
    /**
     * Implements Serializable, so a card can be passed where Java serialization is required.
     */
    data class CreditCard(
            val cardSeq: Int,
            val holderName: String,
            @Json(name = "cardNo") val number: String,
            val expire: String,
            val cardName: String,
            val brand: String,
            @Json(name = "cardValidFlag") val isValid: Boolean,
            @Json(name = "defaultFlag") val isDefault: Boolean
    ): Serializable
}
