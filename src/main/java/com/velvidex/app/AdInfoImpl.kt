package com.velvidex.app

import com.velvidex.b.base.ad.MixAdManager
import com.velvidex.b.base.ad.SplashHotActivity
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.info.IAdInfo
import com.velvidex.base.library.tool.MStore

/**
 * 广告配置信息提供默认实现
 */
class AdInfoImpl : IAdInfo {
    override fun ttAppId() = "0"
    override fun gdtAppId() = "0"
    override fun ksAppId() = "0"

    override fun initKsAdSdk(): Boolean {
        return false
    }

    override fun showSplashHotActivityAd(appInBackgroundDuration: Long) {
        val outTime = appInBackgroundDuration > AppCache.Group.data.hotTime // 在后台停留超过热启动间隔
        val showAd = MStore.getInt("key_open_app_times") > AppCache.Group.data.isShowAd // 打开应用次数超过配置值
        if (showAd && outTime && !BaseApp.getAppInfo().isLockTwo && MixAdManager.adSdkIsValid()) {
            SplashHotActivity.start(BaseApp.topActivity)
        }
    }

    override fun adPosSplash() = 0
    override fun adPosStaticImage() = 0
    override fun adPosBanner() = 0
    override fun adPosFixedPosition() = 0
    override fun adPosFullscreen() = 0
    override fun adPosInsertScreen() = 0
    override fun adPosRewardVideo() = 0
}
