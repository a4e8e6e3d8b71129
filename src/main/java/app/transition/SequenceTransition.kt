/*
 * Stores the Int sequence for ChoiceCreditCardFragment.newInstance, which receives it with no
 * range check. The request code, with true, goes only to TransitionCommand.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.cards.ChoiceCreditCardFragment

/**
 * クレジットカード選択画面への遷移コマンド
 *
 * @param sequence クレジットカードが初回の登録か2件目以降の登録かを決めるシーケンス
 */
class SequenceTransition(
    private val sequence: Int,
    requestCode: Int
): TransitionCommand(true, requestCode){
    override fun createFragment(): Fragment? {
        return ChoiceCreditCardFragment.newInstance(sequence)
    }
}
