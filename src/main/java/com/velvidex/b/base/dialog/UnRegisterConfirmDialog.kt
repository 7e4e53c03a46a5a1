/*
 * Confirmation dialog: the left button only dismisses it, and the right one dismisses it and runs
 * the listener given through setListener.
 */
package com.velvidex.b.base.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.velvidex.b.base.R

/**
 * 注销账户确认弹窗：左边取消，右边确认注销
 */
class UnRegisterConfirmDialog(activity: Activity) : Dialog(activity) {
    /**
     * Must be set before the right button is tapped; reading an unset lateinit throws.
     */
    private lateinit var listener: () -> Unit

    init {
        setContentView(R.layout.unregister_confirm_dialog)
        findViewById<View>(R.id.tv_left).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_right).setOnClickListener {
            dismiss()
            listener()
        }
    }

    fun setListener(listener: () -> Unit): UnRegisterConfirmDialog {
        this.listener = listener
        return this
    }
}
