/*
 * Holds the withdrawal result as LiveData whose observers receive only values set after they
 * subscribed. requestWithdraw posts to the backend and stores the reply body, or null when the
 * call fails.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LoginViewModel : BaseViewModel() {

    /** The payout's result, or null when it failed; a dialog opened later does not get it again. */
    val withdrawResult: MutableLiveData<TargetWithdrawResultBean?> = object : MutableLiveData<TargetWithdrawResultBean?>() {
        private var results = 0

        override fun setValue(value: TargetWithdrawResultBean?) {
            // Counted before super.setValue, so the wrapped observers already see the new count
            // during the dispatch that follows and pass the value on.
            results++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in TargetWithdrawResultBean?>) {
            val seen = results
            // LiveData replays its current value to a new observer. At that moment results still
            // equals seen, so the replay is dropped. For example, if results is 2 at subscription,
            // the next setValue makes it 3 and that value is delivered.
            super.observe(owner) { if (results > seen) observer.onChanged(it) }
        }
    }

    /** Asks the backend to pay the one-yuan target out to the bound Alipay account. */
    fun requestWithdraw() = ApiClient.post<TargetWithdrawResultBean>("target_withdraw") { withdrawResult.value = it.getOrNull() }
}
