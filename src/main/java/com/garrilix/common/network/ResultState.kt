package com.garrilix.common.network

enum class Status { LOADING, SUCCESS, EMPTY, ERROR }

/** The state of a request: loading, its data, nothing, or an error with its message. */
class ResultState<T>(val status: Status, val data: T? = null, val message: String? = null) {
    companion object {
        fun <T> loading() = ResultState<T>(Status.LOADING)

        fun <T> success(data: T) = ResultState(Status.SUCCESS, data)

        fun <T> empty() = ResultState<T>(Status.EMPTY)

        fun <T> error(message: String?) = ResultState<T>(Status.ERROR, message = message)
    }
}

/** A page that can ask for its data again. */
interface Retryable {
    fun retry()
}
