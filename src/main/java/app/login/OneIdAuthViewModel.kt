/*
 * Runs an authorization round trip through a Custom Tab: it hands out the start URI, checks the
 * redirect that comes back and exchanges the returned code for a status result. Outcomes leave
 * through three serialized subjects for general errors, results and login errors, each observed on
 * the computation scheduler, so UI subscribers must switch threads themselves.
 */
package app.login

import android.app.Application
import android.net.Uri
import app.data.DataRepository
import app.api.ApiType
import app.api.NetworkException
import app.ui.MainViewModelBase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import jp.keita.kagurazaka.rxproperty.NoParameter
import jp.keita.kagurazaka.rxproperty.RxCommand
import jp.keita.kagurazaka.rxproperty.RxProperty
import timber.log.Timber

class OneIdAuthViewModel(
    application: Application,
    private val repository: DataRepository
) : MainViewModelBase(application) {

    val loginResultRelay = RxCommand<NoParameter>().apply {
        disposables.add(this)
    }
    /**
     * Serialized because exchangeCode emits from the IO dispatcher while onCustomTabsReturn emits
     * from its caller's thread.
     */
    private val errorSubject = PublishSubject.create<Throwable>().toSerialized()
    private val resultSubject = PublishSubject.create<DataRepository.StatusResult<Any>>().toSerialized()
    private val loginErrorSubject = PublishSubject.create<Throwable>().toSerialized()
    val errorObservable = errorSubject.observeOn(Schedulers.computation())
    val resultObservable = resultSubject.observeOn(Schedulers.computation())
    val loginErrorObservable = loginErrorSubject.observeOn(Schedulers.computation())

    val authVoidRelay = RxCommand<NoParameter>().apply {
        disposables.add(this)
    }

    /**
     * Seeded once with the repository's auth state when the view model is built.
     */
    val authStateRelay =
        RxProperty<String>(repository.currentAuthState()).apply {
            disposables.add(this)
        }

    /**
     * Deep Link経由で渡された認証コードとその通知を保持する
     */
    val authCodeRelay = RxCommand<String>()

    fun getAuthUri(isLogin: Boolean): Uri =
        if (isLogin) {
            repository.loginAuthUri()
        } else {
            repository.nonLoginAuthUri()
        }

    /**
     * 認証コードを送信して結果を取得する
     * @param code 認証コード
     */
    fun exchangeCode(code: String): Job = launch {
        // A failed exchange is only reported on errorSubject and the status is still fetched
        // afterwards; only a failure in that fetch goes to loginErrorSubject.
        try {
            // 認証コードを送信
            withContext(Dispatchers.IO) {
                try {
                    repository.exchangeAuthCode(code)
                } catch (ex: CancellationException) {
                    Timber.e(ex)
                    // Rethrown so the job stops instead of going on to fetch the status; the outer
                    // catch then only logs it.
                    throw ex
                } catch (ex: Throwable) {
                    errorSubject.onNext(ex)
                }
            }

            val result = repository.fetchStatusResult()

            resultSubject.onNext(result)
        } catch (ex: CancellationException) {
            Timber.e(ex)
        } catch (ex: Throwable) {
            loginErrorSubject.onNext(ex)
        }
    }

    override fun onCustomTabsReturn(uri: Uri) {
        super.onCustomTabsReturn(uri)
        if (uri.toString().startsWith("exampleapp://oneid/auth")) {
            val result = uri.getQueryParameter("state")
            // Example: with stored state abc, a redirect ending in ?state=abc&code=xyz executes
            // authCodeRelay with xyz, while ?state=zzz emits a OneIdAuthz NetworkException.
            if (repository.oneIdRequestState() == result) {
                // A matching state without a code, or a relay that cannot execute, is dropped with
                // no error.
                uri.getQueryParameter("code")?.let {
                    if (authCodeRelay.canExecute()) {
                        authCodeRelay.execute(it)
                    }
                }
            } else {
                errorSubject.onNext(NetworkException(ApiType.OneIdAuthz))
            }
        }
    }
}
