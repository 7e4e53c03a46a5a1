/*
 * Holds the activity only through a WeakReference so a view outliving its page does not pin it;
 * mRootView is null until a subclass sets it.
 */
package com.velvidex.base.debug.page.base

import android.app.Activity
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * 调试页的一个视图：initView 生成 mRootView，release 释放
 */
abstract class BaseView(val weakActivity: WeakReference<Activity>) {
    var mRootView: ViewGroup? = null

    abstract fun initView()

    abstract fun release()
}
