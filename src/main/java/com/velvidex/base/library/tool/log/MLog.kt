/*
 * Thin wrapper over android.util.Log; the one-argument forms log under the tag "MLog".
 */
package com.velvidex.base.library.tool.log

import android.util.Log
import com.velvidex.base.business.base.BaseApp

/**
 * 日志
 */
object MLog {
    private const val TAG = "MLog"

    /**
     * Reads BaseApp.isDebug, so appInfo must be set before this is called.
     */
    fun isLogEnable(): Boolean = BaseApp.isDebug()

    fun d(msg: String) = d(TAG, msg)

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(msg: String) = e(TAG, msg)

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
