package app.login

import android.app.Application
import android.net.Uri
import app.data.DataRepository
import app.error.ApiType
import app.error.NetworkException
import app.ui.MainViewModelBase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OneIdAuthViewModel(
    application: Application,
    private val repository: DataRepository
) : MainViewModelBase(application) {

    val loginResultRelay = wb.d_2<wb.a_2>().apply {
        disposables.add(this)
    }
    private val errorSubject = z7.b_2.f0<Throwable>().d0()
    private val resultSubject = z7.b_2.f0<DataRepository.StatusResult<Any>>().d0()
    private val loginErrorSubject = z7.b_2.f0<Throwable>().d0()
    val errorObservable = errorSubject.H(y7.a_2.a())
    val resultObservable = resultSubject.H(y7.a_2.a())
    val loginErrorObservable = loginErrorSubject.H(y7.a_2.a())

    val authVoidRelay = wb.d_2<wb.a_2>().apply {
        disposables.add(this)
    }

    val authStateRelay =
        wb.f_2<String>(repository.currentAuthState()).apply {
            disposables.add(this)
        }

    /**
     * Deep Link経由で渡された認証コードとその通知を保持する
     */
    val authCodeRelay = wb.d_2<String>()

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
        try {
            // 認証コードを送信
            withContext(Dispatchers.IO) {
                // Exchange failures are reported on errorSubject and the status is still fetched
                // afterwards. Cancellation is rethrown so that it is only logged and never
                // reported as an error.
                try {
                    repository.exchangeAuthCode(code)
                } catch (ex: CancellationException) {
                    td.a_2.e(ex)
                    throw ex
                } catch (ex: Throwable) {
                    errorSubject.e(ex)
                }
            }

            val result = repository.fetchStatusResult()

            resultSubject.e(result)
        } catch (ex: CancellationException) {
            td.a_2.e(ex)
        } catch (ex: Throwable) {
            loginErrorSubject.e(ex)
        }
    }

    override fun onCustomTabsReturn(uri: Uri) {
        super.onCustomTabsReturn(uri)
        // Other return URIs are ignored here.
        if (uri.toString().startsWith("exampleapp://oneid/auth")) {
            val result = uri.getQueryParameter("state")
            // The code is accepted only when the returned state equals the stored request state. A
            // missing or different state is reported as an error.
            if (repository.oneIdRequestState() == result) {
                // A redirect without a code parameter is silently ignored.
                uri.getQueryParameter("code")?.let {
                    if (authCodeRelay.d0()) {
                        authCodeRelay.e0(it)
                    }
                }
            } else {
                errorSubject.e(NetworkException(ApiType.OneIdAuthz))
            }
        }
    }
}
