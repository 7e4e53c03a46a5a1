/*
 * Clock reading and wall-time formatting helpers.
 */
package com.velvidex.base.library.tool

import android.os.SystemClock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MTime {
    // 开机以来的毫秒数（含休眠），用于计算耗时
    val elapsedRealtime: Long get() = SystemClock.elapsedRealtime()

    /**
     * Formats in the default locale and time zone, e.g. 0 in UTC+8 gives 1970-01-01 08:00:00; a
     * new formatter per call means no formatter is shared between threads.
     */
    fun getFormatedTime(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(ms))
}
