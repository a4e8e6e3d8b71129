package jp.co.melneren.mobility.service.api.central.model.user

import java.io.Serializable

import typeutil.e_2

/**
 * Nothing here ties creditCardListCount to creditCardList.size.
 */
data class ResponseGetCreditInfo(
        val creditCardListCount: Int,
        val creditCardList: List<CreditCard>
) {
    /**
     * Only CreditCard implements Serializable; its fields are all Strings, Ints and Booleans.
     */
    data class CreditCard(
            val cardSeq: Int,
            val holderName: String,
            @e_2(name = "cardNo") val number: String,
            val expire: String,
            val cardName: String,
            val brand: String,
            @e_2(name = "cardValidFlag") val isValid: Boolean,
            @e_2(name = "defaultFlag") val isDefault: Boolean
    ): Serializable
}
