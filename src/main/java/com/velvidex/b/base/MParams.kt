/*
 * Builds the common JSON object passed to the game. with() creates an empty instance, and
 * putDefault() fills it from BaseApp.appInfo plus the cached user id, returning the same instance
 * for chaining.
 */
package com.velvidex.b.base

import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import org.json.JSONObject

/**
 * 传给游戏的公共参数
 */
class MParams private constructor() {
    /**
     * Filled only by putDefault; a fresh with() instance holds no keys until that call.
     */
    val params = JSONObject()

    fun putDefault(): MParams {
        val info = BaseApp.appInfo
        params.put("appId", info.appId())
        params.put("pkgId", info.pkgId())
        params.put("product", info.product())
        params.put("appName", info.appName())
        params.put("appVersion", info.appVersion())
        params.put("appVersionCode", info.appVersionCode())
        params.put("channel", info.channel())
        params.put("group", info.group())
        params.put("flavor", info.flavor())
        params.put("deviceId", info.deviceId())
        params.put("oaid", info.oaid())
        params.put("androidId", info.androidId())
        params.put("os", info.os())
        // userId comes from AppCache rather than appInfo, so it reflects a guest id stored by
        // LoginActivity.
        params.put("userId", AppCache.User.userId)
        params.put("isLogin", info.isLogin())
        return this
    }

    companion object {
        fun with() = MParams()
    }
}
