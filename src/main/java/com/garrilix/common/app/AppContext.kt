/*
 * Keeps the one Application instance for code with no Context at hand. mContext and context both
 * return it.
 */
package com.garrilix.common.app

import android.app.Application
import android.content.Context
import unnamed.AppConfigModel
import unnamed.Billing

/**
 * The application. One context stands under the three names the modules use.
 */
class AppContext : Application() {

    /** Paid users see no ads. */
    val isPaid: Boolean
        get() = Billing.paid

    override fun onCreate() {
        super.onCreate()
        // Assigned before AppConfigModel.load(), so code reached from there on can read instance.
        // Reading it earlier throws, because it is lateinit.
        instance = this
        AppConfigModel.load()
    }

    companion object {
        lateinit var instance: AppContext

        val mContext: Context
            get() = instance

        val context: Context
            get() = instance

        /** Page name of the analytics events of the answer module. */
        const val pageName = "answer_home"

        /** Analytics key of the walk module. */
        const val trackKey = "walk"
    }
}
