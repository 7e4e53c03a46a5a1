/*
 * Wraps Android Toast for text messages and custom-view messages. A show call made from a
 * background thread is posted to the main looper. Text toasts are made fresh on the BaseApp
 * context and are not kept. Only the latest custom-view toast is stored in the toast field, so
 * cancelView can dismiss it. showDebug shows text only while logging is enabled.
 */
package com.velvidex.base.library.tool

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.library.tool.log.MLog

/**
 * toast的封装
 */
object MToast {
    private var toast: Toast? = null
    fun show(text: String) {
        if (text.isBlank()) {
            return
        }
        // show goes through showLong with the short duration, so both share the blank check and
        // the thread switch.
        showLong(text, Toast.LENGTH_SHORT)
    }

    fun showLong(text: String, duration: Int = Toast.LENGTH_LONG) {
        if (text.isBlank()) {
            return
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Posting runs the toast on a later main-loop pass, so the call returns before the
            // toast appears.
            Handler(Looper.getMainLooper()).post { Toast.makeText(BaseApp.getInstance(), text, duration).show() }
        } else {
            Toast.makeText(BaseApp.getInstance(), text, duration).show()
        }
    }

    fun showView(view: View) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { doShowView(view) }
        } else {
            doShowView(view)
        }
    }

    fun cancelView() {
        try {
            // A failure while cancelling is only logged and is not passed to the caller.
            toast?.cancel()
        } catch (e: Exception) {
            MLog.e("MToast cancel error: "+e.message)
        }
    }

    // use constructor to create a new toast each time
    private fun doShowView(view: View) {
        try {
            // Each call replaces the stored reference, so cancelView only reaches the newest view
            // toast. Older ones run for their full duration.
            val toast = Toast(BaseApp.getInstance()).also { this.toast = it }
            toast.view = view
            toast.duration = Toast.LENGTH_LONG
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showDebug(text: String) {
        if (MLog.isLogEnable()) {
            show(text)
        }
    }
}
