/*
 * Implements IMixAdManager by forwarding to AdSdk with the V1 API flag. Init passes the three
 * platform app ids from adInfo. The validity, delegate, version, retry and blacklist calls map
 * straight onto AdSdk, and Hit logs and reports an exposure summary.
 */
package com.velvidex.b.base.ad.impl

import com.meltezo.base.sdk.ad.AdSdk
import com.meltezo.base.sdk.ad.api.IMixAdManager
import com.meltezo.base.sdk.ad.config.BaseAdRequestConfig
import com.meltezo.base.sdk.ad.delegate.IAdDelegate
import com.meltezo.base.sdk.log.LogReportManager
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.stat.MStatNew

/**
 * 一代广告接入：曝光回调走 onAdShow，未完成播放时上报命中
 */
class AdManagerV1 : IMixAdManager {

    override fun initAdSdk() {
        val adInfo = BaseApp.adInfo
        AdSdk.init(adInfo.ttAppId(), adInfo.gdtAppId(), adInfo.ksAppId(), AdSdk.API_V1)
    }

    override fun adSdkIsValid(): Boolean = AdSdk.isValid()

    override fun getDelegate(adType: Int): IAdDelegate? = AdSdk.getDelegate(adType)

    override fun getSdkVersion(): String = AdSdk.VERSION_NAME

    /**
     * Exposure is allowed exactly when the SDK reports itself valid.
     */
    override fun isCanExposure(): Boolean = AdSdk.isValid()

    override fun cosFailData(msgCode: String, eMsg: String) {
        // Logged under the adv1 tag; for example, code 500 with message x gives "500 x".
        LogReportManager.getInstance().log("cosFailData", "adv1", "$msgCode $eMsg")
    }

    override fun retryCount(): Int = AdSdk.RETRY_COUNT

    override fun setAdActionBlackList(blackActivities: MutableList<String>) {
        AdSdk.setBlackList(blackActivities)
    }

    object Hit {
        /**
         * 上报命中：广告曝光了但没有完成播放
         */
        fun hit(adType: Int, config: BaseAdRequestConfig) {
            // Builds one line from the ad type and the config's ids, which is both logged and
            // reported as a load step.
            val info = "命中 adType=$adType posId=${config.posId} adid=${config.adid} hid=${config.hid}"
            MLog.d("AdManagerV1", info)
            MStatNew.hitAdLoadStep(info)
        }
    }
}
