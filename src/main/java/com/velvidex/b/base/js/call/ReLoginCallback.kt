/*
 * Listener for the re-login dialog: it logs the user out, then opens login from the game activity
 * through BaseApp.appFunc.
 */
package com.velvidex.b.base.js.call

import com.velvidex.b.base.js.base.GameHandler
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache

/**
 * 登录失效弹窗点了重新登录：退出账户，打开登录页
 */
class ReLoginCallback : () -> Unit {
    override fun invoke() {
        AppCache.User.logout()
        BaseApp.appFunc.openLoginActivity(GameHandler.gameActivity)
    }
}
