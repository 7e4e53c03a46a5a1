/*
 * Shows one insert ad inside a container the caller supplies. with() builds it, errorCall and
 * exposureCall register handlers, load() gets the insert delegate and shows the view ad, and
 * destroy() removes the shown view. Each stage is reported through MStatNew. Handlers must be set
 * before load(), because load calls errorCall synchronously when no delegate exists.
 */
package com.velvidex.b.base.ad.base

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.meltezo.base.sdk.ad.AdSdk
import com.meltezo.base.sdk.ad.callback.ViewAdListener
import com.meltezo.base.sdk.ad.config.BaseAdRequestConfig
import com.velvidex.b.base.ad.MixAdManager
import com.velvidex.base.library.tool.MScreen
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.stat.MStatNew

/**
 * 插屏广告：展示在 container 中，宽高单位 dp
 */
class G5AdInsert private constructor(
    private val activity: Activity,
    private val from: String,
    private val adFrom: Int,
    private val container: ViewGroup,
    private val adId: Int,
    private val width: Int,
    private val height: Int
) {
    private var errorCall: Call<String>? = null
    private var exposureCall: Call<Boolean>? = null
    /**
     * Set only once the ad is shown, so calling destroy() before exposure removes nothing.
     */
    private var adView: View? = null

    fun errorCall(call: Call<String>): G5AdInsert {
        errorCall = call
        return this
    }

    fun exposureCall(call: Call<Boolean>): G5AdInsert {
        exposureCall = call
        return this
    }

    fun load(): G5AdInsert {
        val config = BaseAdRequestConfig(adId.toString())
        val adType = AdSdk.AD_TYPE_INSERT.toString()
        MLog.d("G5AdInsert", "load from=$from adFrom=$adFrom adId=$adId")
        MStatNew.hitAdLoadStatistics(2, 1, "插屏请求 $from", config.posId, adType)
        val delegate = MixAdManager.getDelegate(AdSdk.AD_TYPE_INSERT)
        if (delegate == null) {
            MStatNew.hitAdLoadStatistics(2, 3, "插屏失败 广告代理为空", config.posId, adType)
            errorCall?.back("广告代理为空")
            return this
        }
        // Width and height are in dp and are converted to pixels here; G1710AdShow passes 350 by
        // 650.
        delegate.showViewAd(activity, config, container, MScreen.dp2px(width), MScreen.dp2px(height), object : ViewAdListener {
            override fun onAdShow(adView: View) {
                this@G5AdInsert.adView = adView
                MStatNew.hitAdLoadStatistics(2, 4, "插屏曝光", config.posId, adType)
                exposureCall?.back(true)
            }

            override fun onAdClose() {
                // Closing removes the ad's view from the container; no callback reaches the
                // caller.
                destroy()
            }

            override fun onAdError(code: Int, msg: String) {
                MStatNew.hitAdLoadStatistics(2, 3, "插屏失败 $code $msg", config.posId, adType)
                errorCall?.back(msg)
            }
        })
        // Returns at once; results arrive only through the registered calls.
        return this
    }

    fun destroy() {
        adView?.let { container.removeView(it) }
        adView = null
    }

    companion object {
        fun with(
            activity: Activity,
            from: String,
            adFrom: Int,
            container: ViewGroup,
            adId: Int,
            width: Int,
            height: Int
        ) = G5AdInsert(activity, from, adFrom, container, adId, width, height)
    }
}
