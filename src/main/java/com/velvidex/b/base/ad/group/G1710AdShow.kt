/*
 * Serves the G1710 bridge's ad requests. showVideoAD parses the game's JSON and builds a G5AdVideo
 * whose completion handler claims the reward through MNet.adReward. showScreenAds replaces any
 * previous insert ad with a new one in the game's root layout. Each outcome in the shown paths,
 * parse errors included, answers a fixed JS callback, with errors sent as code 0 and insert
 * exposure as code 1.
 */
package com.velvidex.b.base.ad.group

import com.google.gson.Gson
import com.velvidex.b.base.ad.base.G5AdInsert
import com.velvidex.b.base.ad.base.G5AdVideo
import com.velvidex.b.base.ad.base.IRewardVideo
import com.velvidex.b.base.ad.base.TipList
import com.velvidex.b.base.js.base.GameHandler
import com.velvidex.b.base.js.call.NativeCallJs
import com.velvidex.b.base.tool.GsonHelper
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.net.bean.AdReward
import com.velvidex.base.business.net.request.MNet
import com.velvidex.base.library.callback.MCallbackNet
import com.velvidex.base.library.tool.log.MLog
import org.json.JSONObject

/**
 * G1710 桥的广告，结果经 NativeCallJs.G1710 回传游戏
 */
class G1710AdShow : IAdShow {

    /**
     * Keeps only the latest insert ad, so the next request can destroy it first.
     */
    private var insertAd: G5AdInsert? = null

    /**
     * json: {"origin": 来源, "position": 奖励位置, "toast": 播放时的提示}
     */
    override fun showVideoAD(json: String) {
        try {
            val jsonObject = JSONObject(json)
            // optInt gives 0 when position is missing.
            val position = jsonObject.optInt("position")
            // toast is optional; whatever GsonHelper returns is passed on, and G5AdVideo shows
            // nothing when it is null or has no lines.
            val toast = GsonHelper.toEntity(jsonObject.optString("toast"), TipList::class.java)
            val rewardVideo = IRewardVideo { ecpm, adid, sdkVersion, hid, adType ->
                MNet.adReward(position, ecpm, adid, sdkVersion.orEmpty(), hid, adType, object : MCallbackNet<AdReward> {
                    override fun onSuccess(result: AdReward) {
                        // The server's reward result plus the ad's ecpm is serialised and sent to
                        // the game's video callback.
                        val resultCall = G5AdShow.ResultCall("success", result.reward, result.gold, ecpm, result.saving, result.param)
                        NativeCallJs.G1710.callJsFunction(VIDEO_CALLBACK, Gson().toJson(resultCall))
                    }

                    override fun onFailed(errorCode: Int, errorInfo: String) {
                        NativeCallJs.G1710.callError(VIDEO_CALLBACK)
                    }
                })
            }
            // The game activity and the reward-video position come from shared state, so
            // AppActivity must already have been created.
            G5AdVideo.with(
                GameHandler.gameActivity, jsonObject.optString("origin"), 0,
                AppCache.Group.data.adIds.rewardVideo, rewardVideo, toast
            ).errorCall {
                NativeCallJs.G1710.callError(VIDEO_CALLBACK)
            }.load()
        } catch (e: Exception) {
            // An exception while parsing or building still sends the error callback, so the game
            // gets an answer.
            MLog.e("G1710AdShow", "showVideoAD: $e")
            NativeCallJs.G1710.callError(VIDEO_CALLBACK)
        }
    }

    /**
     * json: {"origin": 来源}
     */
    override fun showScreenAds(json: String) {
        try {
            // Removes the previous insert view before a new one is requested.
            insertAd?.destroy()
            insertAd = G5AdInsert.with(
                GameHandler.gameActivity,
                JSONObject(json).optString("origin"),
                adFrom = 0,
                NativeCallJs.G5.frameLayout,
                adId = AppCache.Group.data.adIds.insert,
                350,
                650
            ).errorCall {
                NativeCallJs.G1710.callError(SCREEN_CALLBACK)
            }.exposureCall {
                NativeCallJs.G1710.callSuccess(SCREEN_CALLBACK)
            }.load()
        } catch (e: Exception) {
            MLog.e("G1710AdShow", "showScreenAds: $e")
            NativeCallJs.G1710.callError(SCREEN_CALLBACK)
        }
    }

    private companion object {
        const val VIDEO_CALLBACK = "showVideoADCallback"
        const val SCREEN_CALLBACK = "showScreenAdsCallback"
    }
}
