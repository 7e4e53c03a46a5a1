/*
 * One timestamp is shared by all callers, so a call from one place can make a call from another
 * count as repeated.
 */
package com.velvidex.base.library.tool

/**
 * 防重复触发：距上次调用不足 ms 毫秒时返回 true
 */
object DoubleClick {
    private var lastTime = 0L

    fun doubleClick(ms: Long): Boolean {
        val now = MTime.elapsedRealtime
        // lastTime moves on every call, even a rejected one: with ms = 500, calls at 1000, 1300
        // and 1600 give false, true, true.
        val double = lastTime != 0L && now - lastTime < ms
        lastTime = now
        return double
    }
}
