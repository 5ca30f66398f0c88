/*
 * Holds the latest config. load replaces mAppConfigBean only on success, so a failed request keeps
 * the previous or default bean.
 */
package unnamed

import com.garrilix.common.network.ApiClient

/** Holds the app config, loaded from the backend when the app starts. */
object AppConfigModel {
    var mAppConfigBean = AppConfigBean()

    fun load() {
        ApiClient.post<AppConfigBean>("config") { result -> result.onSuccess { mAppConfigBean = it } }
    }
}

typealias AppConfigHolder = AppConfigModel
