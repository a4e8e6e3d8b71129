/*
 * Holds a credit-card count and the list of card entries built from a credit-info API response.
 * CreditCardListFactory.fromResponse copies the count as given and maps each response card through
 * CardInfo.fromResponse, where the expiry string is reformatted. Both classes compare and hash by
 * value over every constructor field, so two lists built from identical responses are equal.
 */
package app.group2

import jp.co.melneren.mobility.service.api.central.model.user.ResponseGetCreditInfo
import java.io.Serializable

/**
 * カードリスト
 *
 * @property totalCount クレジットカード登録数
 * @property cards クレジットカード情報リスト
 */
class CreditCardList(
    val totalCount: Int,
    val cards: List<CardInfo>
) {
    /**
     * Cards are compared with List equality, so the same cards in a different order make the two
     * lists unequal; each element is compared with CardInfo.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CreditCardList) return false

        if (totalCount != other.totalCount) return false
        if (cards != other.cards) return false

        return true
    }

    /**
     * Combines the same two fields that equals checks, so equal lists always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = totalCount
        result = 31 * result + cards.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreditCardList(totalCount=$totalCount, cards=$cards)"
    }

    companion object CreditCardListFactory {
        @JvmStatic
        fun fromResponse(response: ResponseGetCreditInfo) = CreditCardList(
                totalCount = response.creditCardListCount,
                cards = response.creditCardList.map {
                    // totalCount is copied from the response's own count field rather than from
                    // cards.size, so the two values can differ if the response reports them
                    // differently.
                    CardInfo.fromResponse(it)
                }
        )
    }

    /**
     * カード情報
     *
     * @property cardSequence カード連番
     * @property brand カードブランド
     * @property number カード番号
     * @property cardName カード名
     * @property holderName カード名義
     * @property expirationDate 有効期限
     * @property isValid カード有効フラグ
     * @property isDefaultCard デフォルトカード
     */
    class CardInfo(
        val cardSequence: Int,
        val brand: String,
        val number: String,
        val cardName: String,
        val holderName: String,
        val expirationDate: String,
        val isValid: Boolean,
        val isDefaultCard: Boolean
    ) : Serializable {

        /**
         * Compares all eight fields, so cards that differ only in isValid or isDefaultCard are
         * unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is CardInfo) return false

            if (cardSequence != other.cardSequence) return false
            if (brand != other.brand) return false
            if (number != other.number) return false
            if (cardName != other.cardName) return false
            if (holderName != other.holderName) return false
            if (expirationDate != other.expirationDate) return false
            if (isValid != other.isValid) return false
            if (isDefaultCard != other.isDefaultCard) return false

            return true
        }

        /**
         * Uses the same fields as equals, folding each in with a multiplier of 31, and maps
         * booleans to 1 or 0.
         */
        override fun hashCode(): Int {
            var result = cardSequence
            result = 31 * result + brand.hashCode()
            result = 31 * result + number.hashCode()
            result = 31 * result + cardName.hashCode()
            result = 31 * result + holderName.hashCode()
            result = 31 * result + expirationDate.hashCode()
            result = 31 * result + (if (isValid) 1 else 0)
            result = 31 * result + (if (isDefaultCard) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "CreditCardData(" +
                    "cardSequence=$cardSequence, " +
                    "brand=$brand, " +
                    "number=$number, " +
                    "cardName=$cardName, " +
                    "holderName=$holderName, " +
                    "expirationDate=$expirationDate, " +
                    "isValid=$isValid, " +
                    "isDefaultCard=$isDefaultCard" +
                    ")"
        }

        /**
         * Converts one response card into a CardInfo, swapping the two halves of the expiry
         * string.
         */
        companion object CardInfoFactory{
            /**
             * An expire of "2704" becomes "04/27". Characters after the fourth are dropped, and a
             * value shorter than four characters yields an empty expirationDate.
             */
            @JvmStatic
            fun fromResponse(response: ResponseGetCreditInfo.CreditCard) = CardInfo(
                    cardSequence = response.cardSeq,
                    brand = response.brand,
                    number = response.number,
                    cardName = response.cardName,
                    holderName = response.holderName,
                    expirationDate = if (response.expire.length >= 4) {
                        "${response.expire.substring(2,4)}/${response.expire.substring(0, 2)}"
                    } else {
                        ""
                    },
                    isValid = response.isValid,
                    isDefaultCard = response.isDefault
            )
        }

    }

}
