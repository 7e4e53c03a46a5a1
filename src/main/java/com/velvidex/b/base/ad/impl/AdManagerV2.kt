/*
 * Forwards to AdSdk exactly as AdManagerV1 does, but initialises with the V2 API flag and logs
 * failures under adv2; it has no Hit helper.
 */
package com.velvidex.b.base.ad.impl

import com.meltezo.base.sdk.ad.AdSdk
import com.meltezo.base.sdk.ad.api.IMixAdManager
import com.meltezo.base.sdk.ad.delegate.IAdDelegate
import com.meltezo.base.sdk.log.LogReportManager
import com.velvidex.base.business.base.BaseApp

/**
 * 二代广告接入：曝光回调走 onAdShowV2
 */
class AdManagerV2 : IMixAdManager {

    override fun initAdSdk() {
        val adInfo = BaseApp.adInfo
        AdSdk.init(adInfo.ttAppId(), adInfo.gdtAppId(), adInfo.ksAppId(), AdSdk.API_V2)
    }

    override fun adSdkIsValid(): Boolean = AdSdk.isValid()

    override fun getDelegate(adType: Int): IAdDelegate? = AdSdk.getDelegate(adType)

    override fun getSdkVersion(): String = AdSdk.VERSION_NAME

    override fun isCanExposure(): Boolean = AdSdk.isValid()

    override fun cosFailData(msgCode: String, eMsg: String) {
        LogReportManager.getInstance().log("cosFailData", "adv2", "$msgCode $eMsg")
    }

    override fun retryCount(): Int = AdSdk.RETRY_COUNT

    override fun setAdActionBlackList(blackActivities: MutableList<String>) {
        AdSdk.setBlackList(blackActivities)
    }
}
