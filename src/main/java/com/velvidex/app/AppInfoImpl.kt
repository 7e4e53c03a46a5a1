/*
 * Answers the base library's IAppInfo queries by mixing BuildConfig constants, values kept in
 * MStore, device identifiers from MDevice, and cached group, user and lock state from AppCache.
 * Nothing is cached here: each call reads its source again, so a change in AppCache or MStore
 * shows up on the next call. The guest-login decision combines flavor and group checks with a flag
 * from the shell configuration JSON.
 */
package com.velvidex.app

import com.velvidex.b.base.MParams
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.info.IAppInfo
import com.velvidex.base.business.utlis.ChannelUtils
import com.velvidex.base.business.utlis.FlavorUtils
import com.velvidex.base.business.utlis.GroupUtils
import com.velvidex.base.library.tool.MDevice
import com.velvidex.base.library.tool.MStore
import com.velvidex.config.ShellConfig

import org.json.JSONObject

/**
 * 应用的信息提供默认实现
 */
class AppInfoImpl : IAppInfo {
    override fun isDebug() = BuildConfig.DEBUG
    override fun product() = BuildConfig.PRODUCT
    override fun flavor() = BuildConfig.FLAVOR
    override fun containA() = BuildConfig.CONTAIN_A
    override fun gameType() = "cocos"
    override fun group() = BuildConfig.PROJECT_GROUP
    override fun marketChannelUi() = BuildConfig.MARKET_CHANNEL_UI
    override fun publicKeyG1() = ""
    override fun jsKeyG10() = ""
    override fun buglyId() = BuildConfig.BUGLY_ID
    override fun applicationId() = BuildConfig.APPLICATION_ID
    override fun appId() = BuildConfig.APP_ID
    override fun pkgId() = BuildConfig.PKG_ID
    override fun wxAppId() = "YOUR_WX_APP_ID"
    /**
     * A customerId with any non-whitespace character wins; an empty or whitespace-only one falls
     * back to the fixed ID.
     */
    override fun keFuId() = if (AppCache.Group.data.customerId.isNotBlank()) AppCache.Group.data.customerId else "YOUR_KEFU_ID"
    override fun appName() = BuildConfig.APP_NAME
    override fun companyName() = "示例企业"
    /**
     * Values saved under the debug keys override the build's version code and name; the
     * BuildConfig values are only the defaults used when nothing is stored.
     */
    override fun appVersionCode() = MStore.getInt("key_debug_app_version_code", BuildConfig.VERSION_CODE)
    override fun appVersion() = MStore.getString("key_debug_app_version_name", BuildConfig.VERSION_NAME)
    override fun channel() = ChannelUtils.getChannel()
    override fun adSdkVersion() = BuildConfig.AD_SDK_VERSION_NAME
    override fun os() = "android"
    /**
     * deviceId and oaid both return MDevice.oaid, so callers get the same value from either.
     */
    override fun deviceId() = MDevice.oaid
    override fun oaid() = MDevice.oaid
    override fun androidId() = MDevice.androidId
    override fun isLogin() = AppCache.User.isLogin()
    override fun isLockOne() = AppCache.Lock.lockOne
    override fun isLockTwo() = AppCache.Lock.lockTwo
    override fun isLock() = AppCache.Lock.isLock

    override fun showGuestLoginButton(): Boolean {
        // debug模式、送审包、或 g5 分组的剪辑包直接显示游客登录按钮，其余按壳配置决定
        return if (BaseApp.isDebug() || FlavorUtils.isShenHeApp() || (GroupUtils.isG5() && FlavorUtils.isClipApp())) {
            true
        } else {
            // Reached only when none of the three shortcuts hold; a showGuestBtn that is missing
            // or not convertible to a boolean gives false.
            BaseApp.getAppInfo().appShellConfig.optBoolean("showGuestBtn", false)
        }
    }

    override fun showPrivacyConfirm() = BuildConfig.UI_SHOW_PRIVACY_CONFIRM

    override fun getAppShellConfig(): JSONObject {
        return ShellConfig.shellInfo()
    }

    override fun getJsPrams(): JSONObject {
        return MParams.with().putDefault().params
    }

    override fun getOppoKey() = BuildConfig.OPPO_APP_KEY
    override fun getOppoSecret() = BuildConfig.OPPO_APP_SECRET
}
