/*
 * Device helpers: copy puts plain text on the system clipboard, and vibratePhone plays a one-shot
 * waveform, turning any thrown exception into a message for its callback.
 */
package com.velvidex.base.library.tool

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.velvidex.base.business.base.BaseApp

object MTool {
    /**
     * 复制到剪切板
     */
    fun copy(text: String) {
        val clipboard = BaseApp.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /**
     * 按波形震动一次（不重复），失败时把原因交给 callback
     */
    fun vibratePhone(activity: Activity, timings: LongArray, amplitudes: IntArray, callback: (String) -> Unit) {
        try {
            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Each timing in ms pairs with the amplitude at the same index, 0 meaning off: [0,
            // 200, 100, 200] with [0, 255, 0, 255] buzzes twice for 200 ms; arrays of different
            // lengths throw and reach the callback.
            vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
        } catch (e: Exception) {
            callback(e.message ?: e.toString())
        }
    }
}
