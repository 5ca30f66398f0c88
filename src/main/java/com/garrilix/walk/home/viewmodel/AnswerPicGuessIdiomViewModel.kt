/*
 * Each public call posts a named request through ApiClient and, on success, puts the result into
 * one of three LiveData that the screen observes. A failure shows the error message as a toast and
 * leaves the target unchanged. FragmentAnswerPicGuessIdiomBindingImpl reads the remaining LiveData
 * and rebinds the screen whenever one of them changes.
 */
package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.IdentifyWordsRedBean
import com.garrilix.common.bean.PicGuessIdiomModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The picture-guess-idiom game: the question from the backend and what the screen shows of it. */
class AnswerPicGuessIdiomViewModel : BaseViewModel() {
    val questionResult = MutableLiveData<PicGuessIdiomModel.Result>()
    val baseResult = MutableLiveData<BaseRequestModel.Result>()
    /**
     * Shared by reportAnswer and markRedPaperOpened, so both kinds of reward reply arrive here
     * with nothing marking which call produced them.
     */
    val topRewardResult = MutableLiveData<IdentifyWordsRedBean>()

    /**
     * Read by the binding: null counts and texts show as empty strings, and a null percent shows
     * as 0.
     */
    val redNum = MutableLiveData<Int>()
    val withdrawalText = MutableLiveData<String>()
    val progressText = MutableLiveData<String>()
    val remainingText = MutableLiveData<String>()
    val topic = MutableLiveData<String?>()
    val progressPercent = MutableLiveData<Int>()
    val tipCount = MutableLiveData<Int>()
    val tipEnabled = MutableLiveData<Boolean>()
    val removeCount = MutableLiveData<Int>()
    val removeEnabled = MutableLiveData<Boolean>()

    /** true while the packet is unopened. */
    val redPaper1 = MutableLiveData<Boolean>()
    val redPaper2 = MutableLiveData<Boolean>()
    val redPaper3 = MutableLiveData<Boolean>()
    val redPaper4 = MutableLiveData<Boolean>()

    fun loadQuestion() = request("idiomQuestion", emptyMap(), questionResult)

    /** The current question was answered right: the backend moves on to the next. */
    fun loadNextQuestion() = request("idiomNext", emptyMap(), baseResult)

    /** kind "cai" pays an answer red packet, "all" the round's whole red packet. */
    fun reportAnswer(kind: String, extra: String) = request("idiomReward", mapOf("kind" to kind, "extra" to extra), topRewardResult)

    /** which "one" opens the round's red packet for its small amount. */
    fun markRedPaperOpened(which: String) = request("idiomReward", mapOf("kind" to which), topRewardResult)

    /**
     * reified lets T reach ApiClient.post as a concrete type at each call site. A failure with no
     * message shows an empty toast.
     */
    private inline fun <reified T> request(name: String, params: Map<String, String>, target: MutableLiveData<T>) =
        ApiClient.post<T>(name, params) { result ->
            result.onSuccess { target.value = it }.onFailure { ToastHelper.showToast(it.message ?: "") }
        }
}
