/*
 * Handles the account-deletion response. On success it shows the server message, logs out and
 * finishes the game activity. On failure it only logs and shows the error text.
 */
package com.velvidex.b.base.js.call

import com.velvidex.b.base.js.base.GameHandler
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.library.callback.MCallbackNet
import com.velvidex.base.library.tool.MToast
import com.velvidex.base.library.tool.log.MLog

/**
 * 注销账户的接口回调：成功后退出账户并关闭游戏
 */
class UnRegistCallback : MCallbackNet<String> {
    override fun onSuccess(result: String) {
        MLog.d("UnRegistCallback", "注销成功：$result")
        MToast.show(result)
        // Logs out before finishing, so the account is already cleared when the game screen
        // closes.
        AppCache.User.logout()
        GameHandler.gameActivity.finish()
    }

    override fun onFailed(errorCode: Int, errorInfo: String) {
        MLog.e("UnRegistCallback", "注销失败：$errorCode $errorInfo")
        MToast.show(errorInfo)
    }
}
