/*
 * Reads feature flags from the app shell config; a missing key means false.
 */
package com.velvidex.base.business.utlis

import com.velvidex.base.business.base.BaseApp

object ShellConfigUtils {
    /**
     * 激励视频未播完时是否回调 skip（否则回调 fail）
     */
    fun isNeedSkipCallbackG5() = BaseApp.appInfo.appShellConfig.optBoolean("IS_NEED_SKIP_CALLBACK_G5", false)
}
