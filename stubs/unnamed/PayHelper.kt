package unnamed

import android.app.Activity
import com.garrilix.common.network.ApiClient

/**
 * Stand-in for the Alipay authorisation (a sign-in service, not rebuilt): the user counts as having
 * authorised, and the backend binds the Alipay account or refuses with its message.
 */
class PayHelper(activity: Activity, private val callback: WithdrawCallback) {
    fun bindAlipay() = ApiClient.post<Boolean>("alipay_bind") { result ->
        result.onSuccess { callback.onAlipaySuccess() }.onFailure { callback.onUnauthorized(it.message ?: "") }
    }
}

interface WithdrawCallback {
    fun onAlipaySuccess()

    fun onUnauthorized(message: String)
}
