/*
 * Login screen. The WeChat button records the click time and starts WeChat login. The guest button
 * is shown only when appInfo allows it; it stores a device-based guest id and closes the screen.
 */
package com.velvidex.app

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.wechat.WXPlatform
import com.velvidex.base.library.tool.MDevice
import com.velvidex.base.library.tool.MTime
import com.velvidex.base.library.tool.MToast
import com.velvidex.base.library.tool.stat.MStatEvent
import com.velvidex.base.library.tool.stat.MStatNew

/**
 * 登录页：微信登录，按配置显示游客登录
 */
class LoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity)
        MStatNew.openLoginPage()
        findViewById<View>(R.id.wechat_login).setOnClickListener {
            // Stamped before the login call, so the time is set whether or not WeChat starts.
            MStatNew.clickWechatLoginTimestamp = MTime.elapsedRealtime
            // A null platform instance and a false return are both treated as WeChat not being
            // installed.
            if (WXPlatform.instance()?.login() != true) {
                MToast.show("请先安装微信")
                MStatNew.hitLoginEvent(MStatEvent.LoginAction.WECHAT_NOT_INSTALLED, "微信未安装")
            }
        }
        val guestLogin = findViewById<View>(R.id.guest_login)
        guestLogin.visibility = if (BaseApp.appInfo.showGuestLoginButton()) View.VISIBLE else View.GONE
        guestLogin.setOnClickListener {
            MStatNew.hitLoginEvent(MStatEvent.LoginAction.CLICK_GUEST_LOGIN, "游客登录")
            // For example, an androidId of abc gives the userId guest_abc; this is the whole guest
            // login, so finishing returns to the previous screen.
            AppCache.User.userId = "guest_" + MDevice.androidId
            finish()
        }
    }
}
