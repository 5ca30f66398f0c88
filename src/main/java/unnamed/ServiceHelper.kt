/*
 * Posts a customer-service click to the backend and ignores the result.
 */
package unnamed

import com.garrilix.common.network.ApiClient

object ServiceHelper {
    /** Tells the backend that the user opened the customer-service page. */
    fun recordWaiterClick() = ApiClient.post<Int>("waiter_click") {}
}
