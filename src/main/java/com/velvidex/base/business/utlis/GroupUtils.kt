/*
 * Group checks, each an exact match of appInfo.group().
 */
package com.velvidex.base.business.utlis

import com.velvidex.base.business.base.BaseApp

object GroupUtils {
    fun isG5() = BaseApp.appInfo.group() == "g5"

    fun isG7() = BaseApp.appInfo.group() == "g7"
}
