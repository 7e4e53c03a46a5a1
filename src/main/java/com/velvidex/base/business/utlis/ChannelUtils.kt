/*
 * Reads the manifest CHANNEL meta-data anew on every call, with "" when the key is absent.
 */
package com.velvidex.base.business.utlis

import android.content.pm.PackageManager
import com.velvidex.base.business.base.BaseApp

/**
 * 渠道：打包时写在 manifest 的 meta-data "CHANNEL"
 */
object ChannelUtils {
    private val metaChannel: String get() {
        val app = BaseApp.getInstance()
        return app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData.getString("CHANNEL", "")
    }

    fun getChannel() = metaChannel

    /**
     * Exact, case-sensitive match against a lowercase market name, like the checks below.
     */
    fun isMarketHuaWei() = metaChannel == "huawei"

    fun isMarketHonor() = metaChannel == "honor"

    fun isMarketXiaomi() = metaChannel == "xiaomi"

    fun isMarketOppo() = metaChannel == "oppo"

    fun isMarketViVo() = metaChannel == "vivo"
}
