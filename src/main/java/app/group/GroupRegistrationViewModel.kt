/*
 * Holds the group code input and a flag, checks that the code is not blank, and registers it
 * through DataRepository. The alertEvent command can run only while the code passes that check.
 * The fragment answers it with a confirmation dialog and then calls registerGroup, which stores
 * the code, applies the group when the flag is set, and signals completeEvent or errorEvent. Both
 * inputs survive state saving through the bundle keys in the companion object.
 */
package app.group

import android.app.Application
import android.os.Bundle
import app.data.DataRepository
import app.logging.Logger
import app.ui.MainViewModelBase
import io.reactivex.Observable
import jp.co.melneren.toyotashare2.R
import jp.keita.kagurazaka.rxproperty.NoParameter
import jp.keita.kagurazaka.rxproperty.RxCommand
import jp.keita.kagurazaka.rxproperty.RxProperty
import kotlinx.coroutines.launch

/**
 * グループ登録
 */
class GroupRegistrationViewModel(application: Application, private val dataRepository: DataRepository) : MainViewModelBase(application) {

    /**
     * This flag is passed to setGroupCode, and when it is true registerGroup also calls
     * applyGroup.
     */
    private val setGroup = RxProperty(false).also { disposables.add(it) }
    
    /** グループコードプロパティ */
    private val groupCode = RxProperty("").setValidator { text ->
        if (text.isNullOrBlank()) {
            // A null, empty or whitespace-only code such as "  " gets this message as its error,
            // and the null branch marks the code as valid.
            application.getString(R.string.message_v00034)
        } else {
            null
        }
    }.also { disposables.add(it) }

    /** グループコードプロパティ */
    val groupCodeProperty: RxProperty<String>
        get() = groupCode

    /** グループ設定フラグプロパティ */
    val setGroupProperty: RxProperty<Boolean>
        get() = setGroup

    /** エラーイベント */
    val errorEvent: RxCommand<Throwable> = RxCommand<Throwable>().also { disposables.add(it) }

    /** 登録成功イベント */
    val completeEvent: RxCommand<NoParameter> = RxCommand<NoParameter>().also { disposables.add(it) }

    /** 登録確認イベント (入力エラーがない間のみ実行可能) */
    val alertEvent: RxCommand<NoParameter> = RxCommand<NoParameter>(Observable.combineLatest(listOf(
            groupCode.onHasErrorsChanged().map { b -> b.not() }
    )) { anyList -> anyList.map { it as Boolean }.all { it } }).also { disposables.add(it) }

    /**
     * グループコードを登録する。
     */
    fun registerGroup() {
        // launch is called on the view model itself as a coroutine scope, so registration runs
        // asynchronously and the events fire from that coroutine.
        launch {
            try {
                dataRepository.setGroupCode(groupCode.get(), setGroup.get())
                // applyGroup runs only after setGroupCode returns normally, and a throw from
                // either call skips completeEvent and goes to the catch block.
                if (setGroup.get()) {
                    dataRepository.applyGroup()
                }
                // An event fires only while its command reports that it can execute, and otherwise
                // the result is dropped with no other signal.
                if (completeEvent.canExecute()) {
                    completeEvent.execute(NoParameter)
                }
            } catch (ex: Throwable) {
                Logger.error(ex, "グループ登録エラー出ました。")
                if (errorEvent.canExecute()) {
                    errorEvent.execute(ex)
                }
            }
        }
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        if (bundle != null) {
            // Missing keys restore an empty code and false, and an empty code fails validation, so
            // alertEvent cannot run.
            groupCode.set(bundle.getString(BUNDLE_KEY_GROUP_CODE, ""))
            setGroup.set(bundle.getBoolean(BUNDLE_KEY_SET_GROUP_CODE, false))
        }
    }

    override fun onSaveState(bundle: Bundle) {
        super.onSaveState(bundle)
        // The values are saved under the same keys that onRestoreState reads.
        bundle.putString(BUNDLE_KEY_GROUP_CODE, groupCode.get())
        bundle.putBoolean(BUNDLE_KEY_SET_GROUP_CODE, setGroup.get())
    }

    companion object {
        private const val BUNDLE_KEY_GROUP_CODE = "BUNDLE_KEY_GROUP_CODE"

        private const val BUNDLE_KEY_SET_GROUP_CODE = "BUNDLE_KEY_SET_GROUP_CODE"
    }
}
