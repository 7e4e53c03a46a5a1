/*
 * Builds page addresses. The agreement and privacy pages come from the shell config when set, and
 * otherwise from a product-based default. The support page adds app and user fields as query
 * parameters.
 */
package com.velvidex.base.business.url

import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.base.net.request.NetHost
import com.velvidex.base.business.cache.AppCache

/**
 * 协议、隐私、客服页面的地址
 */
object MUrlGet {
    /**
     * optString yields "" for a missing key, and ifBlank then falls back to the default page.
     */
    fun userAgreementUrl(): String = BaseApp.appInfo.appShellConfig.optString("custom_agreement").ifBlank { defaultUrl("agreement") }

    fun userPrivacyUrl(): String = BaseApp.appInfo.appShellConfig.optString("custom_privacy").ifBlank { defaultUrl("privacy") }

    fun keFuUrl(): String {
        val info = BaseApp.appInfo
        // Values are joined as they are; userId is empty when no user is logged in.
        return NetHost.hostYsfChatH5() + "/chat.html?staffid=6090550&groupid=" + info.keFuId() + "&product=" + info.product() +
                "&productName=" + info.appName() + "&userId=" + AppCache.User.userId + "&appVersion=" + info.appVersion()
    }

    // 产品默认的协议页，与 ShellConfig 的细则链接同一地址
    private fun defaultUrl(page: String): String {
        val product = BaseApp.appInfo.product()
        // Product p with page "privacy" gives a path ending in p/p-privacy.html.
        return "https://privacy-assets.example/app/privacy/$product/$product-$page.html"
    }
}
