/*
 * Robolectric tests of the ad flows the game triggers through JsCallNative: reward videos, insert
 * ads, the G1710 entry points and download notices. Each test drives a bridge call, then waits for
 * the stat and reward requests the local server records and for the scripts sent back to the JS
 * bridge. playVideo replaces MixAdManager's agent with one whose reward video loads at once with a
 * chosen ecpm and plays as a lambda says, so the order of show, reward and close can be scripted.
 */
package com.velvidex.b.base.ad

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.meltezo.base.sdk.ad.api.CAdVideoData
import com.meltezo.base.sdk.ad.api.IMixAdManager
import com.meltezo.base.sdk.ad.callback.OnAdLoadListener
import com.meltezo.base.sdk.ad.callback.RewardVideoAdListener
import com.meltezo.base.sdk.ad.callback.ViewAdListener
import com.meltezo.base.sdk.ad.config.BaseAdRequestConfig
import com.meltezo.base.sdk.ad.delegate.IAdDelegate
import com.meltezo.base.sdk.ad.model.ApkEntity
import com.meltezo.base.sdk.log.AdSession
import com.velvidex.app.AppActivity
import com.velvidex.b.base.ad.base.G5AdVideo
import com.velvidex.b.base.ad.base.G5AdVideoListener
import com.velvidex.b.base.ad.impl.AdManagerV2
import com.velvidex.b.base.js.call.JsCallNative
import com.velvidex.b.base.js.call.NativeCallJs
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AdIds
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.cache.GroupData
import com.velvidex.base.business.info.IAppInfo
import com.velvidex.base.library.tool.MStore
import com.velvidex.test.GameTest
import java.util.concurrent.atomic.AtomicReference
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdShowTest {
    /**
     * Created with the test instance, so it captures the agent and group data before setUp
     * replaces the group data.
     */
    private val statics = AdStatics()
    private lateinit var game: AppActivity

    @Before
    fun setUp() {
        // Insert position 7 and reward-video position 9 are the pos_id values later requests are
        // matched on.
        AppCache.Group.data = GroupData(adIds = AdIds(insert = 7, rewardVideo = 9))
        game = GameTest.openGame()
    }

    @After
    fun tearDown() = statics.restore()

    private fun g5(function: String, params: String = """{"origin":"home","position":2,"toast":""}""") =
        JsCallNative.G5.callNativeWithCallbackAsync(function, params)

    private fun scripts(part: String) = Cocos2dxJavascriptJavaBridge.scripts.filter { part in it }

    /** An agent whose reward video is loaded with [ecpm] and played by [play]. */
    private fun playVideo(ecpm: Double, play: (RewardVideoAdListener) -> Unit) {
        // Delegates everything to a real AdManagerV2 except getDelegate. The agent lives in
        // MixAdManager's static field, which AdStatics puts back.
        agent = object : IMixAdManager by AdManagerV2() {
            override fun getDelegate(adType: Int) = object : IAdDelegate {
                override fun loadRewardVideo(a: Activity, config: BaseAdRequestConfig, l: OnAdLoadListener<RewardVideoAdListener>) =
                    l.onAdLoad(object : CAdVideoData<RewardVideoAdListener>(config.apply { coefEcpm = ecpm }, adType) {
                        override fun show(activity: Activity, listener: RewardVideoAdListener) = play(listener)
                    })

                override fun showViewAd(a: Activity, c: BaseAdRequestConfig, v: ViewGroup, w: Int, h: Int, l: ViewAdListener) = Unit
            }
        }
    }

    @Test
    fun rewardVideoPlaysAndTheServersRewardGoesToTheGame() {
        g5("callNativeVideo", """{"origin":"home","position":2,"toast":{"title":"看完领奖","list":["领红包"]}}""")
        // The load stat carries the reward-video position and ad type 1, and the /ad/stat request
        // records step 4 for the same position.
        GameTest.awaitRequest("/stat/report", "AdLoadStatistics", "\"pos_id\":\"9\"", "\"ad_type\":\"1\"", "\"extend1\":1,\"extend2\":4")
        GameTest.awaitRequest("/ad/stat", "\"ad_type_code\":1,\"ad_step_code\":4", "\"pos_id\":\"9\"")
        // The hid sent with the reward request is read back so that the answer to the game can be
        // checked against it.
        val hid = JSONObject(GameTest.awaitRequest("/ad/reward", "\"position\":2", "\"ecpm\":100").body).getString("hid")
        val script = GameTest.awaitScript("window['callNativeVideo']")
        // The answer carries success and the amounts, followed by a param holding position 2 and
        // the same hid.
        assertTrue(script, script.startsWith("""window['callNativeVideo']('{"result":"success","redBag":10,"gold":100,"value":100,"saving":"""))
        assertTrue(script, script.endsWith(""","param":{"position":2,"hid":"$hid"}}')"""))
    }

    @Test
    fun closedWithoutRewardSkipsOnceAndFailsWithoutTheShellConfig() {
        playVideo(100.0) { it.onAdShowV2("served", "h", true); it.onAdClose(); it.onAdClose() }
        g5("callNativeVideo")
        assertEquals("""window['callNativeVideo']('{"result":"skip","redBag":0,"gold":0,"value":0,"saving":0,"param":{}}')""",
            GameTest.awaitScript("callNativeVideo"))
        GameTest.idle(4)
        // After four more seconds there is still only one answer, so the second close sends
        // nothing.
        assertEquals(1, scripts("callNativeVideo").size)

        val info = BaseApp.appInfo
        BaseApp.appInfo = object : IAppInfo by info {
            // With an empty shell config, the same unrewarded close answers fail and no /ad/reward
            // request is ever sent.
            override fun getAppShellConfig() = JSONObject()
        }
        g5("callNativeVideoWithEcpm")
        GameTest.awaitScript("""window['callNativeVideoWithEcpm']('{"result":"fail"""")
        assertFalse(GameTest.server.requests.any { it.path == "/ad/reward" })
    }

    @Test
    fun anInvalidSdkGivesOnlyItsStatAndVideoFailuresAnswerFail() {
        val fail = """window['callNativeVideo']('{"result":"fail","redBag":0,"gold":0,"value":0,"saving":0,"param":{}}')"""
        sdkValid(false)
        g5("callNativeVideo")
        // With the SDK marked uninitialised, the only trace is a load-step stat. No /ad/ request
        // goes out and the game gets exactly one fail script.
        GameTest.awaitRequest("/stat/report", "AdLoadStep", "sdk尚未初始化完成")
        GameTest.idle()
        assertFalse(GameTest.server.requests.any { it.path.startsWith("/ad/") })
        assertEquals(listOf(fail), Cocos2dxJavascriptJavaBridge.scripts)
        sdkValid(true)

        Cocos2dxJavascriptJavaBridge.scripts.clear()
        // Listing the game activity in the action blacklist stops the video at step 3 of /ad/stat
        // and answers fail.
        MixAdManager.setAdActionBlackList(mutableListOf(AppActivity::class.java.name))
        g5("callNativeVideo")
        GameTest.awaitRequest("/ad/stat", "\"ad_type_code\":1,\"ad_step_code\":3")
        assertEquals(fail, GameTest.awaitScript("callNativeVideo"))

        Cocos2dxJavascriptJavaBridge.scripts.clear()
        // A video that rewards at ecpm 0 still sends /ad/reward with ecpm 0, yet the game is
        // answered fail.
        playVideo(0.0) { it.onAdShowV2("served", "h", true); it.onReward(null); it.onAdClose() }
        g5("callNativeVideo")
        GameTest.awaitRequest("/ad/reward", "\"ecpm\":0")
        assertEquals(fail, GameTest.awaitScript("callNativeVideo"))

    }

    @Test
    fun autoCloseAdClosesTheTopActivityOnlyWhenItIsNotTheGame() {
        // With autoCloseAd on and the game itself on top, the answer arrives and the game is not
        // finished.
        AppCache.Group.data.autoCloseAd = true
        g5("callNativeVideo")
        GameTest.awaitScript("callNativeVideo")
        assertFalse(game.isFinishing)

        GameTest.idle(4)
        // A plain activity started after the game becomes the top one, and it is the one that gets
        // closed.
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        Cocos2dxJavascriptJavaBridge.scripts.clear()
        g5("callNativeVideo")
        GameTest.idle()
        assertTrue(top.isFinishing)
        // 已拿到奖励，自动关闭后奖励照样回传游戏
        GameTest.awaitScript("\"result\":\"success\"")
    }

    @Test
    fun insertAdIsSkippedUntilTheCounterPassesInsertSkipTimesOrShownAtOnce() {
        // With insertSkipTimes at 1, the first two calls only raise the stored counter to 2, and
        // the frame keeps its single original child.
        AppCache.Group.data.insertSkipTimes = 1
        val frame = NativeCallJs.G5.frameLayout
        repeat(2) { g5("alertInsertAd", "{}") }
        GameTest.idle()
        assertEquals(2, MStore.getInt("key_ad_insert_skip_num"))
        assertEquals(1, frame.childCount)

        // The third call shows the ad as a view whose text starts with "AD 7_" and resets the
        // counter to 0.
        g5("alertInsertAd", "{}")
        GameTest.awaitRequest("/ad/stat", "\"ad_type_code\":2,\"ad_step_code\":4", "\"pos_id\":\"7\"")
        assertTrue((frame.getChildAt(1) as TextView).text.startsWith("AD 7_"))
        assertEquals(0, MStore.getInt("key_ad_insert_skip_num"))

        // alertInsertAdNow shows the ad regardless of the counter, and clicking its view removes
        // it again.
        g5("alertInsertAdNow", "{}")
        GameTest.idle()
        assertEquals(3, frame.childCount)
        frame.getChildAt(2).performClick()
        assertEquals(2, frame.childCount)
    }

    @Test
    fun insertAdIsRefusedWithItsStatOrDestroyedOnError() {
        AppCache.Group.data.showInsertAd = false
        g5("alertInsertAdNow", "{}")
        // Each refusal is recorded as an AdLoadStep stat naming its reason: group data, then the
        // uninitialised SDK, then the not-foreground state.
        GameTest.awaitRequest("/stat/report", "AdLoadStep", "拦截 接口下发数据")
        AppCache.Group.data.showInsertAd = true
        sdkValid(false)
        g5("alertInsertAdNow", "{}")
        GameTest.awaitRequest("/stat/report", "AdLoadStep", "拦截 sdk尚未初始化完成")
        sdkValid(true)
        MixAdManager.setAdActionBlackList(mutableListOf(AppActivity::class.java.name))
        g5("alertInsertAdNow", "{}")
        // The blacklist stops the ad at step 3, and the frame keeps only its original child.
        GameTest.awaitRequest("/ad/stat", "\"ad_type_code\":2,\"ad_step_code\":3")
        assertEquals(1, NativeCallJs.G5.frameLayout.childCount)

        // After a second AppActivity is built and paused, the next call is refused with the
        // not-foreground reason.
        Robolectric.buildActivity(AppActivity::class.java).setup().pause()
        g5("alertInsertAdNow", "{}")
        GameTest.awaitRequest("/stat/report", "AdLoadStep", "拦截 非前台")
        // No refused call reaches step 4 in any request.
        assertFalse(GameTest.server.requests.any { "\"ad_step_code\":4" in it.body })
    }

    @Test
    fun g1710ShowsTheSameAdsAndAnswersThroughG1710() {
        // The G1710 video uses the same reward request, at position 3, and answers through
        // showVideoADCallback with that request's hid.
        JsCallNative.G1710.showVideoAD("""{"origin":"home","position":3}""")
        val hid = JSONObject(GameTest.awaitRequest("/ad/reward", "\"position\":3", "\"ecpm\":100").body).getString("hid")
        assertTrue(GameTest.awaitScript("window['showVideoADCallback']('{\"result\":\"success\"").contains(hid))

        JsCallNative.G1710.showScreenAds("""{"origin":"home"}""")
        // The screen ad answers code "1" and adds its view to the same frame G5 uses.
        assertEquals("""window['showScreenAdsCallback']('{"code":"1"}')""", GameTest.awaitScript("showScreenAdsCallback"))
        assertEquals(2, NativeCallJs.G5.frameLayout.childCount)
    }

    @Test
    fun downloadNoticesFromTheRewardListenerGoToTheGame() {
        // The listener is built directly around a video and data that never show, so only its
        // download callbacks are exercised.
        val video = G5AdVideo.with(game, "home", 0, 9, null, null)
        val data = object : CAdVideoData<RewardVideoAdListener>(BaseAdRequestConfig("9"), 1) {
            override fun show(activity: Activity, listener: RewardVideoAdListener) = Unit
        }
        val listener = G5AdVideoListener(AtomicReference(AdSession("test")), video, data)
        val apk = ApkEntity().apply { appName = "羊"; packageName = "com.example.sheep" }
        listener.onDownloadNotInstall(apk)
        // Gson leaves out null fields, so the JSON holds just the two fields set on the entity.
        assertEquals("""window['ad#notify_download_not_install']('{"appName":"羊","packageName":"com.example.sheep"}')""",
            GameTest.awaitScript("ad#notify_download_not_install"))
        listener.onInstalled(apk)
        // An installed notice goes to ad#notify_open_app, the name JsApkUtils.notifyOpenApp uses.
        GameTest.awaitScript("""window['ad#notify_open_app']('{"appName":"羊","packageName":"com.example.sheep"}')""")
    }
}
