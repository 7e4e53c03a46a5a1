/*
 * Loads and plays one rewarded video. load() reports the request, gets the reward-video delegate
 * from MixAdManager and loads. On success it marks a video as playing, shows optional tips and
 * hands playback to G5AdVideoListener with this instance and the loaded data. Failures, including
 * a missing delegate, go through onError. The companion's onVideo and lastCompleteMills are shared
 * by all instances.
 */
package com.velvidex.b.base.ad.base

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import com.meltezo.base.sdk.ad.AdSdk
import com.meltezo.base.sdk.ad.api.CAdVideoData
import com.meltezo.base.sdk.ad.callback.OnAdLoadListener
import com.meltezo.base.sdk.ad.callback.RewardVideoAdListener
import com.meltezo.base.sdk.ad.config.BaseAdRequestConfig
import com.meltezo.base.sdk.log.AdSession
import com.meltezo.base.sdk.util.Ui
import com.velvidex.b.base.R
import com.velvidex.b.base.ad.MixAdManager
import com.velvidex.base.library.tool.MToast
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.stat.MStatNew
import java.util.concurrent.atomic.AtomicReference

/**
 * 激励视频：经 MixAdManager 的代理加载并播放，播放过程由 G5AdVideoListener 监听
 */
class G5AdVideo private constructor(
    private val activity: Activity,
    private val from: String,
    private val adPosition: Int,
    private val posId: Int,
    var iRewardVideo: IRewardVideo?,
    private val toast: TipList?
) {
    var exposureCall: Call<Boolean>? = null
    var errorCall: Call<String>? = null

    /* 是否已拿到奖励：曝光时置 false，onReward 置 true */
    var shouldReward = false

    fun errorCall(call: Call<String>): G5AdVideo {
        errorCall = call
        return this
    }

    fun exposureCall(call: Call<Boolean>): G5AdVideo {
        exposureCall = call
        return this
    }

    fun load() {
        val config = BaseAdRequestConfig(posId.toString())
        val adType = AdSdk.AD_TYPE_REWARD_VIDEO.toString()
        // Wrapped in an AtomicReference and handed to the listener, so each step of one load
        // appends to the same trace; it starts non-null, which the !! calls rely on.
        val adSession = AtomicReference<AdSession?>(AdSession("G5AdVideo").pathAppend("load"))
        MLog.d("G5AdVideo", "load from=$from adPosition=$adPosition posId=$posId")
        MStatNew.hitAdLoadStatistics(1, 1, "激励视频请求 $from", config.posId, adType)
        val delegate = MixAdManager.getDelegate(AdSdk.AD_TYPE_REWARD_VIDEO)
        if (delegate == null) {
            onError(adSession, config, -1, "广告代理为空")
            return
        }
        delegate.loadRewardVideo(activity, config, object : OnAdLoadListener<RewardVideoAdListener> {
            override fun onAdLoad(data: CAdVideoData<RewardVideoAdListener>) {
                adSession.get()!!.pathAppend("onAdLoad")
                MStatNew.hitAdLoadStatistics(1, 2, "激励视频加载成功", config.posId, adType)
                // Set before playback starts; this class never clears it.
                onVideo = true
                showTips()
                data.show(activity, G5AdVideoListener(adSession, this@G5AdVideo, data))
            }

            override fun onAdError(code: Int, msg: String) {
                onError(adSession, config, code, msg)
            }
        })
    }

    private fun onError(adSession: AtomicReference<AdSession?>, config: BaseAdRequestConfig, code: Int, msg: String) {
        // Relies on the session still being present in the reference; it dumps the trace, reports
        // the failure, then passes only the message to errorCall.
        adSession.get()!!.pathAppend("onAdError").codeMsg(code, msg).dumpAndReportLog()
        MStatNew.hitAdLoadStatistics(1, 3, "激励视频加载失败 $code $msg", config.posId, AdSdk.AD_TYPE_REWARD_VIDEO.toString())
        errorCall?.back(msg)
    }

    // 播放时的提示
    private fun showTips() {
        // Tips appear only for a non-null TipList with at least one line; the title view is
        // revealed only for a non-blank title.
        val tips = toast ?: return
        if (tips.list.isEmpty()) return
        val view = LayoutInflater.from(activity).inflate(R.layout.toast_view, null)
        if (tips.title.isNotBlank()) {
            val tvTitle = view.findViewById<TextView>(R.id.tv_title_toast)
            Ui.show(tvTitle)
            tvTitle.text = tips.title
        }
        // For example, a list of a and b shows them on two lines.
        view.findViewById<TextView>(R.id.tv_content).text = tips.list.joinToString("\n")
        MToast.showView(view)
    }

    /**
     * Forwards the ad's type and request config to MixAdManager.hit.
     */
    fun hit(cAdData: CAdVideoData<*>) {
        MixAdManager.hit(cAdData.adType, cAdData.config)
    }

    companion object {
        /* 是否正在播放激励视频 */
        @Volatile
        var onVideo = false

        /* 上一次激励视频完成的时间 */
        var lastCompleteMills = 0L

        fun with(
            activity: Activity,
            from: String,
            adPosition: Int,
            posId: Int,
            iRewardVideo: IRewardVideo?,
            toast: TipList?
        ) = G5AdVideo(activity, from, adPosition, posId, iRewardVideo, toast)
    }
}
