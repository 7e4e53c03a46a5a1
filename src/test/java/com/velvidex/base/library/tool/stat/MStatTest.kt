package com.velvidex.base.library.tool.stat

import com.velvidex.b.base.js.base.GameHandler
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.library.tool.MTime
import com.velvidex.test.GameTest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MStatTest {
    @Before
    fun open() {
        // This is cleared before the game screen opens because opening it already sends an
        // OpenGamePage stat, and openGameWithAndWithoutTheWechatClickTime expects that stat to
        // have no extend2.
        MStatNew.clickWechatLoginTimestamp = 0L
        GameTest.openGame()
    }

    @After
    fun restore() {
        // The timestamp outlives a single test, so a value set by one test is cleared here before
        // the next one runs.
        MStatNew.clickWechatLoginTimestamp = 0L
    }

    /** The stat [event] that reached the server stand-in with [parts] in its body. */
    private fun stat(event: String, vararg parts: String) =
        JSONObject(GameTest.awaitRequest("/stat/report", "\"event\":\"$event\"", *parts).body)

    /**
     * Values are compared with equals, so numbers must be given as Int, e.g. 250 rather than
     * "250". The key serves as the failure message.
     */
    private fun assertFields(json: JSONObject, vararg fields: Pair<String, Any>) =
        fields.forEach { (k, v) -> assertEquals(k, v, json.get(k)) }

    @Test
    fun aStatReachesTheServerWithItsFieldsAndTheCommonOnes() {
        // This is set before the hit so the common user_id field reads u7.
        AppCache.User.userId = "u7"
        MStatNew.hitLoginEvent(MStatEvent.LoginAction.CLICK_WECHAT_LOGIN, "点击微信登录", "other")
        // extend1 and extend3 take the second and third arguments as given. extend2 carries
        // "ClickWechatLogin" for CLICK_WECHAT_LOGIN.
        assertFields(stat("LoginEvent"), "extend1" to "点击微信登录", "extend2" to "ClickWechatLogin", "extend3" to "other",
            "app_id" to "1771", "pkg_id" to "1376", "product" to "zyzy", "channel" to "ks", "version" to "1.1.0", "user_id" to "u7")
    }

    @Test
    fun httpRequestAndParseErrorDropTheQuery() {
        // Starting 250 ms before now gives extend2 250. The query ?x=1&y=2 is cut from the URL
        // reported in extend1.
        MStatNew.hitHttpRequest("http://h.example/api/a?x=1&y=2", true, MTime.elapsedRealtime - 250, "q1")
        // "q1" and "q2" tell the two HttpRequest records apart, since the first lookup would
        // otherwise match again.
        assertFields(stat("HttpRequest", "q1"), "extend1" to "http://h.example/api/a request success", "extend2" to 250)
        MStatNew.hitHttpRequest("http://h.example/api/b", false, MTime.elapsedRealtime, "q2")
        assertFields(stat("HttpRequest", "q2"), "extend1" to "http://h.example/api/b request failed")
        MStatNew.hitHttpParseError("http://h.example/api/c?t=9", "bad json")
        assertFields(stat("ParserError", "bad json"), "extend1" to "http://h.example/api/c")
    }

    @Test
    fun enterStepStartAndEndWithTheElapsedTime() {
        MStatNew.hitEnterStep("login", true)
        // The extend3 part selects the start record, because the end record shares the same event.
        val start = stat("EnterStep", "\"extend3\":\"start\"")
        assertFields(start, "extend1" to "步骤[login]开始")
        assertFalse(start.has("extend2"))
        // The step started 1500 ms ago, so the end record carries 1500 in extend2.
        MStatNew.hitEnterStep("login", false, MTime.elapsedRealtime - 1500)
        assertFields(stat("EnterStep", "\"extend3\":\"end\""), "extend1" to "步骤[login]结束", "extend2" to 1500)
    }

    @Test
    fun openGameWithAndWithoutTheWechatClickTime() {
        // This record was sent while the game screen opened and no click time was set.
        assertFalse(stat("OpenGamePage").has("extend2"))
        MStatNew.clickWechatLoginTimestamp = MTime.elapsedRealtime
        // Three idle seconds move the clock, so the gap from the click to hitOpenGame is 3000 ms.
        GameTest.idle(3)
        MStatNew.hitOpenGame()
        // The "extend2" part skips the earlier record from opening, which lacks that field.
        assertFields(stat("OpenGamePage", "extend2"), "extend1" to "进入游戏页面", "extend2" to 3000)
    }

    @Test
    fun gameLoadOverIsMinusOneBeforeTheGameScreenOpened() {
        // With no open time recorded, the load-over stat reports -1 instead of a duration.
        MStatNew.openGameActivityTimestamp = 0L
        GameHandler.instance.onGameLoadOverAndStart(12)
        // The number passed to onGameLoadOverAndStart lands in extend3 and tells the two records
        // apart.
        assertFields(stat("GameLoadOver", "\"extend3\":12"), "extend2" to -1)
        MStatNew.hitOpenGame()
        // hitOpenGame records the open time. Idling 3 s then makes extend2 equal 3000.
        GameTest.idle(3)
        GameHandler.instance.onGameLoadOverAndStart(7)
        assertFields(stat("GameLoadOver", "\"extend3\":7"), "extend2" to 3000)
    }

    @Test
    fun adLoadStatisticsAlsoReportsTheAdStat() {
        // One call sends two requests. The stat carries 1 in extend1 and 4 in extend2, and the
        // /ad/stat request carries the same codes. "pos9" finds both.
        MStatNew.hitAdLoadStatistics(1, 4, "曝光", "pos9", "reward")
        assertFields(stat("AdLoadStatistics", "pos9"), "ad_type" to "reward", "extend1" to 1, "extend2" to 4, "extend3" to "曝光")
        assertFields(JSONObject(GameTest.awaitRequest("/ad/stat", "pos9").body),
            "ad_type_code" to 1, "ad_step_code" to 4, "ad_type" to "reward")
    }

    @Test
    fun realtimeSendReachesTheServer() {
        MStatNew.hitCallRestart("restart-now")
        // app_id is checked to show that this realtime path also adds the common fields.
        assertFields(stat("callRestart"), "extend1" to "restart-now", "app_id" to "1771")
    }

    @Test
    fun oldStyleEventsGoThroughMStat() {
        // Old-style hits reach the same /stat/report path, with their arguments mapped to page and
        // element fields.
        MStatOld.hitAppClick("home", "uri1", "page1", "btn1", "{\"k\":1}")
        assertFields(stat("AppClick"), "page_name" to "home", "element_uri" to "uri1", "element_page" to "page1",
            "element_name" to "btn1", "extend1" to "{\"k\":1}")
        MStatOld.hitGameLoading("loading")
        assertFields(stat("AppPageView"), "page_name" to "loading")
    }
}
