/*
 * Runs a suspending request in the ViewModel's scope and sends its outcome to caller callbacks.
 * request starts on the main dispatcher through the private launch helper, runs block on IO, then
 * calls success. A Retrofit Response that is not successful may first sign the user out on an
 * invalid token, then is rethrown as HttpException. handleException catches failures: a
 * CancellationException goes to cancel, and any other throwable is mapped by NetConfig's
 * globalExceptionHandle and passed to error. complete runs in every case.
 */
package cn.melberix.android.course.common.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.melberix.android.account.MelbeRixAccount
import cn.melberix.android.course.login.bean.LoginEvent
import com.blankj.utilcode.util.SPUtils
import com.melberix.core.event.Bus
import com.melberix.net.api.ApiException
import com.melberix.net.app.NetConfig
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.CancellationException

/**
 * Only block runs on IO; the callbacks run on the main dispatcher. When block returns a Retrofit
 * Response, success receives the whole Response, not its body.
 */
fun <T> ViewModel.request(
        block: suspend CoroutineScope.() -> T,
        success: (T) -> Unit,
        cancel: suspend CoroutineScope.() -> Unit = {},
        error: (ApiException) -> Unit = {},
        complete: () -> Unit = {},
        enabled: Boolean = true
) {

    launch {
        handleException(
            {
                // withContext suspends until block returns, so every callback after this runs back
                // on Main.
                var response = withContext(Dispatchers.IO) {
                    block()
                }
                if (response is Response<*>) {
                    if (response.isSuccessful) {
                        success(response)
                    } else {
                        // If errorBody is null, errMsg stays null, the token check is skipped and
                        // the rethrown body is empty text.
                        var errMsg = response.errorBody()?.string()
                        // An invalid token signs the user out before the failure is reported
                        if (errMsg?.contains("invalid token") == true) {
                            if (MelbeRixAccount.isLogin()) {
                                if (MelbeRixAccount.isLogin()) {
                                    MelbeRixAccount.getCachedUserInfo()?.let {
                                        // Blanks the stored user info for this user's id before
                                        // logout and the account cache clear.
                                        SPUtils.getInstance().put("userInfo${it.id}", "")
                                    }
                                    MelbeRixAccount.logout({ success -> }, { _, _ ->
                                    })
                                    MelbeRixAccount.clearAccountCache()
                                    // Posts a logged-out LoginEvent on the "login" channel for
                                    // listeners to react to.
                                    Bus.post("login", LoginEvent(false))
                                }
                            }
                        }
                        // An unsuccessful Response is thrown so it goes through
                        // globalExceptionHandle and reaches the error callback. Its body was read
                        // above, so it is thrown with the kept text.
                        throw HttpException(Response.error<Any>(ResponseBody.create(response.errorBody()?.contentType(), errMsg ?: ""), response.raw()))
                    }
                } else {
                    // A block that returns a plain value has succeeded once it returns.
                    success(response)
                }
            },
            { cancel() },
            { error(it) },
            { complete() }
        )
    }
}

/**
 * The job is cancelled when the ViewModel is cleared, which reaches handleException as a
 * CancellationException.
 */
private fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit) =
    viewModelScope.launch(Dispatchers.Main, block = block)

private suspend fun handleException(
    block: suspend CoroutineScope.() -> Unit,
    cancel: suspend CoroutineScope.() -> Unit,
    error: suspend CoroutineScope.(ApiException) -> Unit,
    complete: suspend CoroutineScope.() -> Unit,

    ) {
    // coroutineScope gives the callbacks a CoroutineScope receiver and waits for any children that
    // block launches.
    coroutineScope {
        try {
            block()
        } catch (e: Throwable) {
            e.printStackTrace()
            when (e) {
                is CancellationException -> {
                    cancel()
                }
                else -> {
                    error(NetConfig.config.globalExceptionHandle(e))
                }
            }
        } finally {
            // Runs after success, error and cancel alike.
            complete()
        }
    }
}
