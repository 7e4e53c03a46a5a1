/*
 * Receives either a request's parsed result or its error code and message.
 */
package com.velvidex.base.library.callback

/**
 * 网络请求回调（主线程）
 */
interface MCallbackNet<T> {
    fun onSuccess(result: T)
    fun onFailed(errorCode: Int, errorInfo: String)
}
