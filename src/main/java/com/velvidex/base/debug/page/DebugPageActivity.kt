/*
 * Debug screen that shows a JenkinsParamView. The view is made at construction with a weak
 * reference to this page, built in onCreate and used as the content, and it is released before the
 * page is destroyed.
 */
package com.velvidex.base.debug.page

import android.app.Activity
import android.os.Bundle
import com.velvidex.base.debug.page.tabs.info.JenkinsParamView
import java.lang.ref.WeakReference

/**
 * 调试页：展示打包参数
 */
class DebugPageActivity : Activity() {
    private val paramView = JenkinsParamView(WeakReference(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first, since it is what fills mRootView.
        paramView.initView()
        setContentView(paramView.mRootView)
    }

    override fun onDestroy() {
        paramView.release()
        super.onDestroy()
    }
}
