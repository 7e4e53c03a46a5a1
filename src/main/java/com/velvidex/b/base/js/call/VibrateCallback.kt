/*
 * Vibration failure handler usable as MTool.vibratePhone's callback; it logs the reason and
 * reports it with the request json it was built with.
 */
package com.velvidex.b.base.js.call

import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.stat.MStatNew

/**
 * 震动失败时上报
 */
class VibrateCallback(private val json: String) : (String) -> Unit {
    override fun invoke(error: String) {
        MLog.e("VibrateCallback", "震动失败：$error $json")
        MStatNew.hitJsFunction("deviceVibrate[震动失败]：$error", json)
    }
}
