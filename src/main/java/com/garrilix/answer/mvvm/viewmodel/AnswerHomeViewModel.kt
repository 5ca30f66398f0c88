/*
 * Loads a tab's task list and takes task rewards through ApiClient, publishing results in
 * LiveData. ApiClient answers on the main thread, so the callback writes happen there.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.ResultState
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AnswerHomeViewModel : BaseViewModel() {
    /** Each tab's task list, by tab type. */
    val taskMap = mutableMapOf<Int?, MutableList<GameTaskBean.Result.TaskItemBean>?>()
    val taskListLiveData = MutableLiveData<ResultState<GameTaskBean.Result>>()
    val takeResultLiveData = MutableLiveData<GameTaskBean.TakeResult?>()

    /**
     * Must be called on the main thread, since it writes loading at once. type must be a number in
     * text form: "2" stamps 2 on the result, or on the empty Result carried by an error.
     */
    fun fetchTaskList(type: String) {
        taskListLiveData.value = ResultState.loading()
        ApiClient.post<GameTaskBean.Result>("taskList", mapOf("type" to type)) { result ->
            taskListLiveData.value = result.fold(
                { it.type = type.toInt(); if (it.taskList.isNullOrEmpty()) ResultState.empty(it) else ResultState.success(it) },
                { ResultState.error(GameTaskBean.Result(type = type.toInt())) })
        }
    }

    /**
     * On failure it toasts the error's message, or an empty text when there is none.
     * takeResultLiveData changes only on success.
     */
    fun takeReward(id: String) {
        ApiClient.post<GameTaskBean.TakeResult>("takeTaskReward", mapOf("id" to id)) { result ->
            result.onSuccess { takeResultLiveData.value = it }.onFailure { ToastHelper.showToast(it.message ?: "") }
        }
    }
}
