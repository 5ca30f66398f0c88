/*
 * Status drives the task dialog's state text and retry button. EMPTY and ERROR may still carry
 * data.
 */
package com.garrilix.common.network

enum class Status { LOADING, SUCCESS, EMPTY, ERROR }

/** The state of a request: loading, its data, nothing, or an error. */
class ResultState<T>(val status: Status, val data: T? = null) {
    companion object {
        fun <T> loading() = ResultState<T>(Status.LOADING)

        fun <T> success(data: T) = ResultState(Status.SUCCESS, data)

        fun <T> empty(data: T?) = ResultState(Status.EMPTY, data)

        fun <T> error(data: T?) = ResultState(Status.ERROR, data)
    }
}

/** A page that can ask for its data again. */
interface Retryable {
    /**
     * Called on the nearest such ancestor when the task dialog's retry text is tapped.
     */
    fun retry()
}
