/*
 * Runs once at process start: fills BaseApp's app-info, ad-info and app-function slots before
 * anything reads them, bumps a stored open counter, reports the launch and starts the ad SDK.
 */
package com.velvidex.app

import com.velvidex.b.base.ad.MixAdManager
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.stat.MStatNew

/**
 * 应用入口：提供应用信息、广告信息和应用功能的实现，并初始化广告 SDK
 */
class App : BaseApp() {
    override fun onCreate() {
        super.onCreate()
        BaseApp.appInfo = AppInfoImpl()
        BaseApp.adInfo = AdInfoImpl()
        BaseApp.appFunc = AppFuncImpl()
        // 记录打开应用次数，热启动开屏广告据此判断
        MStore.putInt("key_open_app_times", MStore.getInt("key_open_app_times") + 1)
        MStatNew.hitOpenApp()
        MixAdManager.initAdSdk()
    }
}
