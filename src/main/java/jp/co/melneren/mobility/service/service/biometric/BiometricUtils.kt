/*
 * Gates an action behind device authentication and reports the outcome through a single
 * BiometricResult callback. biometricAuth first compares the stored expiry epoch second with now
 * and reports SUCCESS with no prompt while it is still valid. Otherwise checkBiometricAvailable
 * asks BiometricManager whether weak biometrics or the device credential can be used, and it
 * delivers the failure reason itself when they cannot. Only then is a BiometricPrompt shown. On
 * success the current epoch second goes to saveBiometricExpireTimeFromConfig, and SUCCESS is
 * delivered once the app process is resumed.
 */
package jp.co.melneren.mobility.service.service.biometric

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.cache.AppPreferences
import jp.co.melneren.toyotashare2.R
import app.logging.Logger
import org.threeten.bp.OffsetDateTime

/**
 * The context supplies BiometricManager, string resources and the keyguard service, and the
 * preferences hold the expiry epoch second that the validity check reads and the success paths
 * refresh.
 */
class BiometricUtils(private val context: Context, private val preference: AppPreferences) {

    /** 生体認証処理結果 */
    enum class BiometricResult {
        /** 成功 */
        SUCCESS,

        /** 失敗 */
        FAIL,

        /** キャンセル */
        CANCEL,

        /** 画面ロックの設定されていません */
        NoneEnrolled,

        /** 技術的要因で利用できません */
        NotBiometricAuth
    }

    /**
     * 期限の確認
     */
    private fun isWithinValidPeriod(): Boolean {
        // 保存されている有効期限を取得
        val bioExpireTime = preference.biometricExpireTime
        // The comparison is inclusive and uses UTC epoch seconds, so the offset does not matter:
        // with a stored expiry of 1000, now = 1000 still skips the prompt, while now = 1001 leads
        // to authentication.
        return OffsetDateTime.now().toEpochSecond() <= bioExpireTime
    }

    /**
     * 生体認証がオンになっているか確認
     */
    private fun checkBiometricAvailable(returnProcess: ((BiometricResult) -> Unit)): Boolean {
        // The authenticator flags here are the same as the ones the prompt is built with, so this
        // pre-check tests the same combination that the prompt will accept.
        val manager = BiometricManager.from(context)
        val canAuthenticate = manager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK or
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
        )
        Logger.log("canAuthenticate : $canAuthenticate")
        // Only the BIOMETRIC_SUCCESS branch sets this to true, and every other branch has already
        // invoked the callback, so a false result means the caller has been answered and must not
        // invoke it again.
        var returnValue = false
        when (canAuthenticate) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                Logger.log("生体認証が利用できる")
                returnValue = true
            }
            // This is the only status that yields NoneEnrolled; every other unavailable status is
            // reported as NotBiometricAuth.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Logger.log("画面ロック設定していない")

                // 画面ロックの設定されていません
                returnProcess.invoke(BiometricResult.NoneEnrolled)
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Logger.log("生体認証機能は現在利用できません。")

                // 技術的要因で利用できません
                returnProcess.invoke(BiometricResult.NotBiometricAuth)
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Logger.log("このデバイスで利用できる生体認証機能はありません。")

                // 技術的要因で利用できません
                returnProcess.invoke(BiometricResult.NotBiometricAuth)
            }
            else -> {
                // The remaining statuses, such as a required security update or an unsupported
                // configuration, are also reported as NotBiometricAuth.
                Logger.log("生体認証が利用できない")

                // 技術的要因で利用できません
                returnProcess.invoke(BiometricResult.NotBiometricAuth)
            }
        }

        return returnValue
    }

    /**
     * 生体認証実行
     */
    fun biometricAuth(fragment: Fragment, returnProcess: ((BiometricResult) -> Unit)) {

        // 有効期限内の場合は、認証不要とする
        if (isWithinValidPeriod()) {
            Logger.log("有効期限内")
            // No prompt is shown and the expiry is not extended here, so the window still ends at
            // the stored time.
            returnProcess.invoke(BiometricResult.SUCCESS)
            return
        }

        Logger.log("期限切れ")

        // 生体認証が利用できるか確認
        if (!checkBiometricAvailable(returnProcess)) {
            // この場合は、生体認証が有効になっていないときのみ
            Logger.log("生体認証・端末認証が有効になっていない")
            // checkBiometricAvailable has already delivered the failure reason, so returning here
            // keeps the callback to a single invocation.
            return
        }

        Logger.log("生体認証・端末認証 有効端末")

        // 生体認証用のプロンプト生成
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.biometric_title))
            .setDescription(context.getString(R.string.biometric_description))
            // 生体認証 + 端末ロック認証可能
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_WEAK or
                        BiometricManager.Authenticators.DEVICE_CREDENTIAL
            ).build()

        // requireContext throws if the fragment is not attached; that throw, and any throw from
        // authenticate, ends up in the catch and is reported as CANCEL.
        try {
            // 生体認証 or ロック認証時に、BiometricPromptクラスが動くのでそのリスナーを設定し実行する
            val biometricPrompt = BiometricPrompt(
                fragment,
                // 生体認証実行のコールバックはメインスレッドで実行する
                ContextCompat.getMainExecutor(fragment.requireContext()),
                // 生体認証or端末認証 実行時のコールバック
                object : BiometricPrompt.AuthenticationCallback() {
                    /**
                     * 生体認証エラー時
                     * ・エラーが起きて認証の続行を中止する場合に入る
                     */
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        Logger.log("認証でエラーが発生 errorCode：${errorCode} srrString:$errString")
                        // Only terminal errors arrive here, each mapped to exactly one result:
                        // system or user cancellation gives CANCEL, a missing sensor is settled by
                        // the keyguard, the negative button gives CANCEL, and anything else gives
                        // FAIL.
                        when (errorCode) {
                            BiometricPrompt.ERROR_CANCELED,
                            BiometricPrompt.ERROR_USER_CANCELED -> {
                                Logger.log("キャンセル")

                                // 認証キャンセル
                                returnProcess.invoke(BiometricResult.CANCEL)
                            }
                            // KeyguardManager.isDeviceSecure is true when a PIN, pattern, password
                            // or locked SIM is set. In that case this path refreshes the expiry
                            // like a real success, but it delivers SUCCESS at once, without the
                            // resumed-lifecycle wait used in onAuthenticationSucceeded.
                            BiometricPrompt.ERROR_HW_NOT_PRESENT -> {
                                Logger.log("生体認証 ERROR_HW_NOT_PRESENT")

                                val manager =
                                    context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                                if (manager.isDeviceSecure) {

                                    // デバイスセキュリティが設定されていたら成功として処理する。

                                    // 有効期限保存
                                    preference.saveBiometricExpireTimeFromConfig(
                                        OffsetDateTime.now().toEpochSecond()
                                    )
                                    returnProcess.invoke(BiometricResult.SUCCESS)
                                    return
                                } else {
                                    // デバイスセキュリティが設定されていなかったら
                                    // 失敗として処理する。
                                    // BiometricResult.FAIL返却。
                                    returnProcess.invoke(BiometricResult.FAIL)
                                    return
                                }
                            }
                            // The negative button is treated exactly like a user cancellation.
                            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                                Logger.log("キャンセル")

                                // 認証キャンセル
                                returnProcess.invoke(BiometricResult.CANCEL)
                            }
                            else -> {
                                // Other errors, such as lockout or timeout, are reported as FAIL.
                                Logger.log("認証失敗(キャンセル)")
                                // 認証失敗(キャンセル)
                                returnProcess.invoke(BiometricResult.FAIL)
                            }
                        }
                    }

                    /**
                     * 生体認証失敗時
                     */
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        // A rejected attempt leaves the prompt open for a retry, so no callback
                        // fires here; the caller hears back only on success or on a terminal
                        // error.
                        Logger.log("生体認証に失敗：リトライ可能")
                    }

                    /**
                     * 生体認証成功時
                     */
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        Logger.log("再認証成功　認証方式：${result.authenticationType}")
                        // The authentication type is only logged; biometric, device credential and
                        // unknown types all lead to the same success handling below.
                        when (result.authenticationType) {
                            // 生体認証
                            BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC -> {
                                Logger.log("再認証成功　認証方式:生体認証")
                            }
                            // デバイス認証 DEVICE_CREDENTIAL
                            BiometricPrompt.AUTHENTICATION_RESULT_TYPE_DEVICE_CREDENTIAL -> {
                                Logger.log("再認証成功　認証方式:デバイス認証(PIN、パターン、PW)")
                            }
                            // -1
                            BiometricPrompt.AUTHENTICATION_RESULT_TYPE_UNKNOWN -> {
                                Logger.log("再認証成功　認証方式:不明")
                            }
                        }

                        // ロック画面側の有効期限設定
                        preference.saveBiometricExpireTimeFromConfig(OffsetDateTime.now().toEpochSecond())

                        // 現在のライフサイクルの状態を確認。RESUMEDの場合のみそのまま成功を返す。
                        val lifecycle = ProcessLifecycleOwner

                        // ProcessLifecycleOwner reflects the whole app process, not the fragment,
                        // so the caller receives SUCCESS only while the process is RESUMED.
                        val lifecycleState = lifecycle.get().lifecycle.currentState
                        Logger.log("lifecycleState ${lifecycleState}")
                        // すでにResume状態なのでそのまま処理
                        if (lifecycleState == Lifecycle.State.RESUMED) {
                            returnProcess.invoke(BiometricResult.SUCCESS)
                            return
                        }

                        // Resume状態でないのでリスナーを登録し、
                        // Resume状態を検知後その後処理を行う
                        lifecycle.get().lifecycle.addObserver(object : LifecycleEventObserver {
                            // addObserver replays events up to the current state, which is below
                            // RESUMED here, so ON_RESUME is seen only once the process actually
                            // resumes.
                            override fun onStateChanged(
                                source: LifecycleOwner,
                                event: Lifecycle.Event
                            ) {
                                Logger.log("source ${source.lifecycle.currentState}, event ${event}")
                                when (event) {
                                    // The observer removes itself before invoking the callback, so
                                    // a later resume does not deliver SUCCESS a second time.
                                    Lifecycle.Event.ON_RESUME -> {
                                        // Lifecycle監視解放
                                        lifecycle.get().lifecycle.removeObserver(this)

                                        returnProcess.invoke(BiometricResult.SUCCESS)
                                        return
                                    }
                                    else -> {
                                        // Other events are ignored and the observer stays
                                        // registered until an ON_RESUME arrives.
                                        return@onStateChanged
                                    }
                                }
                            }
                        })
                    }
                })

            // プロンプト表示
            biometricPrompt.authenticate(promptInfo)
        } catch (throwable: Throwable) {
            // 例外発生時はキャンセルとして扱う
            Logger.error(throwable)
            // Any Throwable, including Errors, is reported as CANCEL rather than FAIL.
            returnProcess.invoke(BiometricResult.CANCEL)
        }
    }

    /**
     * 生体認証有効期限のクリア
     */
    fun clearBiometricExpiration() {
        Logger.log("clearBiometricExpirationDate")
        // The no-argument saveBiometricExpireTime call writes the value that isWithinValidPeriod
        // reads on the next biometricAuth.
        preference.saveBiometricExpireTime()
    }

    /**
     * The companion is empty; it only gives companion extension functions a receiver.
     */
    companion object
}
