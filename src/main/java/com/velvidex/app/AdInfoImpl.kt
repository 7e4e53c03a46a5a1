/*
 * Supplies the ad settings the base library asks for through IAdInfo. SDK app IDs, the initKsAdSdk
 * flag and ad position IDs come straight from BuildConfig, while showSplashHotActivityAd decides
 * whether a return from the background opens the hot splash ad.
 */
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
    override fun ttAppId() = BuildConfig.AD_TT_APPID
    override fun gdtAppId() = BuildConfig.AD_GDT_APPID
    override fun ksAppId() = BuildConfig.AD_KS_APPID

    override fun initKsAdSdk(): Boolean {
        return BuildConfig.INIT_KS_SDK
    }

    override fun showSplashHotActivityAd(appInBackgroundDuration: Long) {
        // All four checks must pass, and both comparisons are strict: with hotTime 30 and a
        // background duration of 30, outTime is false and no ad shows.
        val outTime = appInBackgroundDuration > AppCache.Group.data.hotTime // 在后台停留超过热启动间隔
        val showAd = MStore.getInt("key_open_app_times") > AppCache.Group.data.isShowAd // 打开应用次数超过配置值
        // adSdkIsValid is checked last, so MixAdManager is only asked, and lazily set up, once the
        // other three checks have passed.
        if (showAd && outTime && !BaseApp.getAppInfo().isLockTwo && MixAdManager.adSdkIsValid()) {
            SplashHotActivity.start(BaseApp.topActivity)
        }
    }

    override fun adPosSplash() = BuildConfig.AD_POS_SPLASH
    override fun adPosStaticImage() = BuildConfig.AD_POS_STATIC_IMAGE
    override fun adPosBanner() = BuildConfig.AD_POS_BANNER
    override fun adPosFixedPosition() = BuildConfig.AD_POS_FIXED_POSITION
    override fun adPosFullscreen() = BuildConfig.AD_POS_FULLSCREEN
    override fun adPosInsertScreen() = BuildConfig.AD_POS_INSERT_SCREEN
    override fun adPosRewardVideo() = BuildConfig.AD_POS_REWARD_VIDEO
}
