/*
 * Build flavor checks, each an exact match of appInfo.flavor() against one name.
 */
package com.velvidex.base.business.utlis

import com.velvidex.base.business.base.BaseApp

object FlavorUtils {
    /**
     * 送审包
     */
    fun isShenHeApp() = BaseApp.appInfo.flavor() == "shenhe"

    /**
     * 剪辑包
     */
    fun isClipApp() = BaseApp.appInfo.flavor() == "clip"
}
