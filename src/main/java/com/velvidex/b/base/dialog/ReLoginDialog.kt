/*
 * Non-cancellable dialog whose single button dismisses it and runs the listener.
 */
package com.velvidex.b.base.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.velvidex.b.base.R

/**
 * 登录失效，提示重新登录
 */
class ReLoginDialog(activity: Activity) : Dialog(activity) {
    /**
     * setListener must be called before the button is tapped, or reading this lateinit throws.
     */
    private lateinit var listener: () -> Unit

    init {
        setContentView(R.layout.layout_relogin)
        // Back presses and outside taps cannot close it, so the button is the only way out.
        setCancelable(false)
        findViewById<View>(R.id.bt_relogin).setOnClickListener {
            dismiss()
            listener()
        }
    }

    fun setListener(listener: () -> Unit): ReLoginDialog {
        this.listener = listener
        return this
    }
}
