/*
 * Persists one flag in MStore, which ClipVideoActivity reads to decide whether to show the app
 * name; it defaults to true when never set.
 */
package com.velvidex.b.base.clip

import com.velvidex.base.library.tool.MStore

/**
 * 录屏的配置
 */
object ClipConfig {
    private const val KEY_SHOW_APP_NAME = "key_clip_show_app_name"

    fun setShowAppName(show: Boolean) {
        MStore.putBoolean(KEY_SHOW_APP_NAME, show)
    }

    fun isShowAppName() = MStore.getBoolean(KEY_SHOW_APP_NAME, true)
}
