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
    override fun isDebug() = false
    override fun product() = "zyzy"
    override fun flavor() = "toufang"
    override fun containA() = false
    override fun gameType() = "cocos"
    override fun group() = "g5"
    override fun marketChannelUi() = "default"
    override fun publicKeyG1() = ""
    override fun jsKeyG10() = ""
    override fun buglyId() = "YOUR_BUGLY_APP_ID"
    override fun applicationId() = "com.hnscsj.zyzy"
    override fun appId() = "1771"
    override fun pkgId() = "1376"
    override fun wxAppId() = "YOUR_WX_APP_ID"
    override fun keFuId() = if (AppCache.Group.data.customerId.isNotBlank()) AppCache.Group.data.customerId else "YOUR_KEFU_ID"
    override fun appName() = "抓一只羊"
    override fun companyName() = "示例企业"
    override fun appVersionCode() = MStore.getInt("key_debug_app_version_code", 1110)
    override fun appVersion() = MStore.getString("key_debug_app_version_name", "1.1.0")
    override fun channel() = ChannelUtils.getChannel()
    override fun adSdkVersion() = "10.0.0.0.0.9"
    override fun os() = "android"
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
            BaseApp.getAppInfo().appShellConfig.optBoolean("showGuestBtn", false)
        }
    }

    override fun showPrivacyConfirm() = false

    override fun getAppShellConfig(): JSONObject {
        return ShellConfig.shellInfo()
    }

    override fun getJsPrams(): JSONObject {
        return MParams.with().putDefault().params
    }

    override fun getOppoKey() = "0"
    override fun getOppoSecret() = "0"
}
