/*
 * Builds a JSON object of shell settings from the app's group and market channel. Each call to
 * shellInfo starts a new object. It adds a G5 skip flag when the group check passes. It then
 * writes privacy and agreement link keys and channel flags for the first market check that
 * matches, in the order listed. When no market matches, those keys are left out.
 */
package com.velvidex.config

import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.utlis.ChannelUtils
import com.velvidex.base.business.utlis.GroupUtils

import org.json.JSONObject

object ShellConfig {
    fun shellInfo(): JSONObject {
        val shellConfig = JSONObject()
        // The product name is used twice in the path, so for a product "abc" the OPPO privacy link
        // becomes .../privacy/abc/abc-oppo-a-privacy.html.
        val baseUrl = "https://privacy-assets.example/app/privacy/${BaseApp.appInfo.product()}/${BaseApp.appInfo.product()}"
        // 是否跳过 G5
        if (GroupUtils.isG5()) {
            // The flag is only ever written as true; outside G5 the key is absent, not false.
            shellConfig.put("IS_NEED_SKIP_CALLBACK_G5", true)
        }
        // 华为市场包
        if (ChannelUtils.isMarketHuaWei()) {
            // 细则链接
            shellConfig.put("custom_privacy", "")
            shellConfig.put("custom_agreement", "")
            // 荣耀市场包
        } else if (ChannelUtils.isMarketHonor()) {
            // 细则链接
            shellConfig.put("custom_privacy", "")
            shellConfig.put("custom_agreement", "")
            // 小米市场包
        } else if (ChannelUtils.isMarketXiaomi()) {
            // 细则链接
            shellConfig.put("custom_privacy", "")
            shellConfig.put("custom_agreement", "")
            // OPPO市场包
        } else if (ChannelUtils.isMarketOppo()) {
            // 细则链接
            shellConfig.put("custom_privacy", "${baseUrl}-oppo-a-privacy.html")
            shellConfig.put("custom_agreement", "${baseUrl}-oppo-a-agreement.html")
            // 是否 OPPO A 渠道
            shellConfig.put("OPPO_ENTER_A", true)
            // The game background is forced off only in the locked state; otherwise the key is not
            // written.
            if (AppCache.Lock.isLock) {
                shellConfig.put("FORCE_USE_GAME_BG", false)
            }
            // VIVO市场包
        } else if (ChannelUtils.isMarketViVo()) {
            // 细则链接
            shellConfig.put("custom_privacy", "${baseUrl}-vivo-a-privacy.html")
            shellConfig.put("custom_agreement", "${baseUrl}-vivo-a-agreement.html")
        }
        // The result holds only the keys from the branches that ran.
        return shellConfig
    }
}
