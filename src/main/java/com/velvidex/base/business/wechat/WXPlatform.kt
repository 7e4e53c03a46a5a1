/*
 * Wraps the WeChat open SDK API. instance() creates one shared object on its first call, using the
 * app's WeChat app id. Each method builds a request, passes it to that API and logs whether it was
 * sent; a true result only means the SDK accepted the request.
 */
package com.velvidex.base.business.wechat

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.library.tool.log.MLog

/**
 * 微信开放平台：登录授权、确认收款
 */
class WXPlatform private constructor(private val api: IWXAPI) {
    companion object {
        private const val TAG = "WXPlatform"
        private var platform: WXPlatform? = null

        fun instance(): WXPlatform? {
            if (platform == null) {
                // Built from BaseApp.instance and appInfo, so the first call must come after both
                // are set.
                platform = WXPlatform(WXAPIFactory.createWXAPI(BaseApp.instance, BaseApp.appInfo.wxAppId()))
            }
            return platform
        }
    }

    /**
     * 拉起微信确认收款（商家转账），返回请求是否已发出
     */
    fun wxOpenBusinessView(machId: String, packageId: String): Boolean {
        val req = WXOpenBusinessView.Req()
        req.businessType = "requestMerchantTransfer"
        // The machId argument is sent under the name mchId.
        req.query = "mchId=$machId&package=$packageId"
        val sent = api.sendReq(req)
        MLog.d(TAG, "确认收款请求 sent=$sent")
        return sent
    }

    /**
     * 微信登录授权，返回请求是否已发出
     */
    fun login(): Boolean {
        val req = SendAuth.Req()
        // Requests the user-info scope.
        req.scope = "snsapi_userinfo"
        val sent = api.sendReq(req)
        MLog.d(TAG, "登录授权请求 sent=$sent")
        return sent
    }
}
