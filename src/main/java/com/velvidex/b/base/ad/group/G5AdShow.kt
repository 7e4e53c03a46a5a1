/*
 * Decides when to show an interstitial ad and plays rewarded video ads for the game page,
 * reporting failures back to the game's JavaScript function through NativeCallJs.G5.callback. The
 * interstitial path checks, in order, that the app is in the foreground, that the server data
 * allows interstitials and that the ad SDK is ready. It then compares a skip counter persisted in
 * MStore with insertSkipTimes. The video path builds a G5AdVideo whose reward handling goes to
 * G5AdShowRewardVideo, while this class maps errors to "fail" or "skip" results.
 */
package com.velvidex.b.base.ad.group

import android.app.Activity

import com.google.gson.JsonObject
import com.velvidex.b.base.ad.MixAdManager
import com.velvidex.b.base.ad.base.G5AdInsert
import com.velvidex.b.base.ad.base.G5AdVideo
import com.velvidex.b.base.ad.base.TipList
import com.velvidex.b.base.js.base.GameHandler
import com.velvidex.b.base.js.call.NativeCallJs
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.utlis.ShellConfigUtils
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.stat.MStatNew

class G5AdShow {

    /**
     * Holds the most recently loaded interstitial so the error callback can destroy it; it is
     * replaced on every load.
     */
    private var insertAd: G5AdInsert? = null

    fun showInsertAd(activity: Activity, showNow: Boolean) {
        if (!GameHandler.onAppActivityFronted) {
            MStatNew.hitAdLoadStep("拦截 非前台--不显示插屏")
            MLog.d("非前台--不显示插屏")
            return
        }
        if (!AppCache.Group.data.showInsertAd) {
            MStatNew.hitAdLoadStep("拦截 接口下发数据--不显示插屏")
            MLog.d("接口数据--不显示插屏 showInsertAd=false")
            return
        }
        if (!MixAdManager.adSdkIsValid()) {
            MStatNew.hitAdLoadStep("拦截 sdk尚未初始化完成")
            MLog.d("sdk尚未初始化完成")
            return
        }

        // 间隔屏数
        val insertAdSkipNum = getInsertAdSkipNum()
        val insertSkipTimes = AppCache.Group.data.insertSkipTimes
        MLog.d("插屏广告：阈值：$insertSkipTimes 当前：$insertAdSkipNum")
        MStatNew.hitAdLoadStep("插屏广告是否立即显示：$showNow 阈值：$insertSkipTimes 当前：$insertAdSkipNum")
        // Unless showNow is set, the ad is skipped while the stored count is at or below the
        // threshold. For example, with insertSkipTimes 2 the counter goes 0, 1, 2 across three
        // skipped calls, reaches 3 on the fourth call, and that call shows the ad.
        if (!showNow && (insertAdSkipNum <= insertSkipTimes)) {
            recordInsertAdSkip()
            return
        }
        insertAd =
            G5AdInsert.with(
                activity,
                "游戏主页",
                adFrom = 0,
                NativeCallJs.G5.frameLayout,
                adId = AppCache.Group.data.adIds.insert,
                350,
                650
            )
                .errorCall {
                    insertAd?.destroy()
                }
                .exposureCall {
                }
                .load()
        // The counter is reset as soon as loading is requested, whether or not the ad later fails.
        resetInsertSkipNum()
    }

    private fun recordInsertAdSkip() {
        val insertAdSkipNum = getInsertAdSkipNum()
        // Read-then-write of the persisted count; the value survives app restarts because it lives
        // in MStore.
        MStore.putInt("key_ad_insert_skip_num", insertAdSkipNum + 1)
    }

    private fun getInsertAdSkipNum(): Int {
        return MStore.getInt("key_ad_insert_skip_num", 0)
    }

    private fun resetInsertSkipNum() {
        MStore.putInt("key_ad_insert_skip_num", 0)
    }


    fun showVideoAD(
        function: String,
        activity: Activity,
        videoFrom: String,
        adPosition: Int,
        posId: Int,
        position: Int,
        toast: TipList? = null
    ) {
        if (!MixAdManager.adSdkIsValid()) {
            MStatNew.hitAdLoadStep("sdk尚未初始化完成")
            MLog.d("sdk尚未初始化完成")
            // When the SDK is not ready, the game still receives a "fail" result for the same
            // function.
            NativeCallJs.G5.callback(ResultCall("fail"), function)
            return
        }


        G5AdVideo.with(
            activity, videoFrom, adPosition, posId,
            G5AdShowRewardVideo(position, function),
            toast
        ).errorCall {
            // A "skip" result is sent only when the shell config flag is on and the error text
            // marks unfinished playback; any other error reports "fail".
            if (ShellConfigUtils.isNeedSkipCallbackG5()) {
                if (it == "未完成播放") {
                    NativeCallJs.G5.callback(ResultCall("skip"), function)
                } else {
                    NativeCallJs.G5.callback(ResultCall("fail"), function)
                }
            } else {
                NativeCallJs.G5.callback(ResultCall("fail"), function)
            }
        }.exposureCall {

        }.load()

    }

    /**
     * Payload sent to the game; the defaults mean a failure carries only its result string, zeros
     * and an empty param object.
     */
    data class ResultCall(
        var result: String,
        var redBag: Int? = 0,
        var gold: Int? = 0,
        var value: Int? = 0,
        var saving: Int? = 0,
        var param: JsonObject = JsonObject())
}
