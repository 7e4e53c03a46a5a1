/*
 * Robolectric tests that call the G5 bridge (JsCallNative.G5) by function name, both through the
 * synchronous callNative and through callNativeWithCallbackAsync. They check the visible effects:
 * returned JSON, started intents, toasts, dialogs, vibration patterns, the clipboard, the loading
 * view, log lines, stat requests and callback scripts. A game activity is opened as each test
 * instance is built, so every test starts from a fresh game without a setUp method. The async
 * helper idles after each call so posted work has run before any assertion.
 */
package com.velvidex.b.base.js.call

import android.content.ClipboardManager
import android.content.Intent
import android.os.Environment
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import com.velvidex.app.AppActivity
import com.velvidex.app.LoginActivity
import com.velvidex.b.base.MParams
import com.velvidex.b.base.R
import com.velvidex.b.base.clip.ClipVideoActivity
import com.velvidex.base.business.browser.BrowserActivity
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.url.MUrlGet
import com.velvidex.test.GameTest
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class G5BridgeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built once per test, because JUnit makes a new instance for each test method.
     */
    private val game = GameTest.openGame()
    private val g5 = JsCallNative.G5

    /**
     * Defaults params to an empty JSON object. The idle afterwards lets work the bridge posted
     * finish before the caller asserts.
     */
    private fun async(function: String, params: String = "{}") = g5.callNativeWithCallbackAsync(function, params).also { GameTest.idle() }
    /**
     * Nullable here so tests can assert that nothing was launched. Robolectric returns the most
     * recent launch first.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity
    private fun loadingGone() = game.findViewById<View>(R.id.load_bg).visibility == View.GONE

    @Test
    fun callNativeAnswersDeviceInfoAndBlackBoxAndIgnoresWhatItCannotUse() {
        val info = JSONObject(g5.callNative("listDeviceInfo", "{}"))
        // listDeviceInfo answers with exactly the default MParams set, whose group is "g5".
        assertEquals(MParams.with().putDefault().params.toString(), info.toString())
        assertEquals("g5", info.getString("group"))
        // Asking for device info is also reported as a JsCallNative stat, with getCommentInfo in
        // its body.
        GameTest.awaitRequest("/stat/report", "\"JsCallNative\"", "getCommentInfo")
        assertEquals("{\"blackBox\":\"\"}", g5.callNative("getBlackBox", "{}"))

        // An unknown function name gets an empty reply instead of an error.
        assertEquals("", g5.callNative("nope", "{}"))
        assertEquals("", g5.callNative("gameLoadOver", "not json"))
        // A blank function name is only logged, as the "function null" line checked below.
        g5.callNativeWithCallbackAsync(" ", "{}")
        GameTest.idle()
        assertTrue(ShadowLog.getLogsForTag("JS_JSCallNative").any { it.msg == "callNativeWithCallbackAsync function null" })
        assertTrue(ShadowLog.getLogsForTag("JS_JSCallNative").any { it.msg.startsWith("Exception：org.json.JSONException") })
        // None of the bad calls above had a visible effect: the loading view is still shown, no
        // toast appeared, nothing was launched and no callback script was sent.
        assertTrue(!loadingGone() && ShadowToast.shownToastCount() == 0 && started() == null)
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.isEmpty())
    }

    @Test
    fun gameLoadOverReportsItsTimesAndHidesTheLoadingView() {
        // extend2 is checked against 5000..60000 ms below, so this idle has to carry the clock
        // past the lower bound before gameLoadOver is called.
        GameTest.idle(5)
        assertEquals("", g5.callNative("gameLoadOver", "{\"hotUpdateTime\":3}"))
        GameTest.idle()
        assertTrue(loadingGone())
        val stat = JSONObject(GameTest.awaitRequest("/stat/report", "\"GameLoadOver\"").body)
        assertEquals(3, stat.getInt("extend3"))
        assertTrue(stat.getLong("extend2") in 5000L..60000L)
    }

    @Test
    fun hideLoadingHidesTheLoadingView() {
        async("hideLoading")
        assertTrue(loadingGone())
    }

    @Test
    fun openAppAndInstallAppStartTheirIntentsAndReportApkByAd() {
        g5.callNative("common#open_app", "{\"packageName\":\"com.absent\",\"appName\":\"无\",\"hitIndex\":\"1\"}")
        GameTest.idle()
        // An app that is not installed launches nothing. The toast is the appName followed by a
        // fixed suffix.
        assertNull(started())
        assertEquals("无未安装", ShadowToast.getTextOfLatestToast())

        g5.callNative("common#open_app", "{\"packageName\":\"${app.packageName}\",\"appName\":\"羊\",\"hitIndex\":\"2\"}")
        // This app's own package resolves to its launcher, AppActivity.
        assertEquals(AppActivity::class.java.name, started()!!.component!!.className)
        // A successful open sends an AdData report: hitIndex goes to element_name and appName goes
        // to extend1.
        GameTest.awaitRequest("\"AdData\"", "\"open_app_finish\"", "\"element_name\":\"2\"", "\"extend1\":\"羊\"")

        val apk = File(Environment.getExternalStorageDirectory(), "Download/a.apk")
        g5.callNative("common#install_app", "{\"apkPath\":\"$apk\",\"appName\":\"A\",\"hitIndex\":\"3\"}")
        val install = started()!!
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // a file:// uri would be refused on Android 7+: the installer reads the apk through the app's FileProvider
        assertEquals("content://${app.packageName}.fileprovider/external/Download/a.apk", install.data.toString())
        // Without the read grant, the installer could not open the content URI.
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        GameTest.awaitRequest("\"AdData\"", "\"install_by_user\"", "\"element_name\":\"3\"", "\"extend1\":\"A\"")
    }

    @Test
    fun cocosCrashReachesTheAdSdkLogReport() {
        async("cocosCrash", "{\"exception\":\"E\",\"msg\":\"m\"}")
        // cocosCrash forwards its exception and msg fields to the ad SDK log as a cosFailData
        // line.
        assertTrue(ShadowLog.getLogsForTag("LogReportManager").any { it.msg.endsWith("cosFailData: E m") })
    }

    @Test
    fun hitsReachTheServerWithTheirFields() {
        async("hitClick", "{\"elementPage\":\"P\",\"elementName\":\"N\"}")
        async("hitPage", "{\"pageName\":\"Home\"}")
        // All three hits are sent before any is awaited. Their fields are renamed on the way:
        // elementPage becomes element_page, level becomes extend1, adCount becomes extend2 and
        // mode becomes extend3.
        async("hitLevelPass", "{\"level\":\"3\",\"adCount\":\"1\",\"mode\":\"normal\"}")
        GameTest.awaitRequest("\"AppClick\"", "\"element_page\":\"P\"", "\"element_name\":\"N\"")
        GameTest.awaitRequest("\"AppPageView\"", "\"page_name\":\"Home\"")
        GameTest.awaitRequest("\"LevelPass\"", "\"extend1\":\"3\"", "\"extend2\":\"1\"", "\"extend3\":\"normal\"")
    }

    @Test
    fun checkUpdateToastsTheVersionIsNewest() {
        async("checkUpdate")
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun navigateOpensAgreementPrivacyAndChatPages() {
        // The chat URL embeds the user id, so it is set before the pages are opened.
        AppCache.User.userId = "u1"
        for (f in listOf("navigateAgreement", "navigatePrivacy", "navigateOnlineService")) async(f)
        // Pops launches until none is left, checking each is a BrowserActivity. Because the newest
        // launch comes first, reversed() restores call order.
        val urls = generateSequence { started() }.map {
            assertEquals(BrowserActivity::class.java.name, it.component!!.className)
            it.getStringExtra("url")
        }.toList().reversed()
        assertEquals(listOf(MUrlGet.userAgreementUrl(), MUrlGet.userPrivacyUrl(),
            "https://kefu.zyzy.example/chat.html?staffid=6090550&groupid=YOUR_KEFU_ID&product=zyzy" +
                "&productName=抓一只羊&userId=u1&appVersion=1.1.0"), urls)
    }

    @Test
    fun logoutLogsOutAndFinishesTheGame() {
        AppCache.User.userId = "u1"
        async("logout")
        assertTrue(!AppCache.User.isLogin() && game.isFinishing)
    }

    @Test
    fun fakeVideoOpensTheClipPageThatRunsTo100() {
        async("fakeVideo")
        // The clip page is built directly from the intent. idle(10) lets its progress run to
        // completion.
        val clip = Robolectric.buildActivity(ClipVideoActivity::class.java, started()).setup().get()
        GameTest.idle(10)
        assertEquals("下载完成 100%", clip.findViewById<TextView>(R.id.tv_progress).text.toString())
    }

    @Test
    fun copyStrToClipboardCopiesAndToastsUnlessEmpty() {
        async("copyStrToClipboard", "{\"content\":\"\"}")
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // Empty content leaves the clipboard empty and shows no toast.
        assertTrue(!clipboard.hasPrimaryClip() && ShadowToast.shownToastCount() == 0)
        async("copyStrToClipboard", "{\"content\":\"hi\"}")
        assertEquals("hi", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun vibrationsGetTheirWaveforms() {
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        // duration and amplitude arrive as JSON arrays written inside strings, and duration
        // becomes the vibration pattern.
        async("deviceVibrate", "{\"duration\":\"[100,50]\",\"amplitude\":\"[200,0]\"}")
        assertArrayEquals(longArrayOf(100, 50), vibrator.pattern)
        async("startVibrate")
        // startVibrate with no params uses a single 150 ms step.
        assertArrayEquals(longArrayOf(150), vibrator.pattern)
        async("startVibrateConfig", "{\"duration\":\"80\"}")
        assertArrayEquals(longArrayOf(80), vibrator.pattern)
        async("startVibrateConfig", "{\"duration\":\"\"}")
        // An empty duration starts no vibration and writes no VibrateCallback log.
        assertTrue(!vibrator.isVibrating && ShadowLog.getLogsForTag("VibrateCallback").isEmpty())
    }

    @Test
    fun tokenExpiredShowsReLoginWhoseButtonLogsOutAndOpensLogin() {
        AppCache.User.userId = "u1"
        async("tokenExpired")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.bt_relogin).performClick()
        // The relogin button both logs out and dismisses the dialog before the login page is
        // started.
        assertTrue(!AppCache.User.isLogin() && !dialog.isShowing)
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
    }

    /**
     * Reads the content text from each shown toast's custom view, in show order.
     */
    private fun withdrawToasts() = shadowOf(app).shownToasts.map { it.view!!.findViewById<TextView>(R.id.tv_content).text.toString() }

    @Test
    fun fakeWithdrawToastsOverTimeWithTheAmountOrFromTheList() {
        async("fakeWithdraw", "{\"nums\":2,\"amount\":30}")
        // amount 30 is shown divided by 100, as 0.30. The first of the nums toasts appears at
        // once.
        assertEquals(listOf("成功提现0.30元"), withdrawToasts())
        // The second toast appears only after more time passes.
        GameTest.idle(2)
        assertEquals(listOf("成功提现0.30元", "成功提现0.30元"), withdrawToasts())
        async("fakeWithdraw", "{\"nums\":2,\"random\":[10,20]}")
        GameTest.idle(2)
        // With random and no amount, each of the two new toasts shows one of the listed values
        // divided by 100, and four toasts exist in total.
        assertTrue(withdrawToasts().drop(2).all { it == "成功提现0.10元" || it == "成功提现0.20元" } && withdrawToasts().size == 4)
    }

    @Test
    fun callNativeVideoReachesG5AdShow() {
        async("callNativeVideo", "{\"origin\":\"o\",\"position\":1}")
        // callNativeVideo is reported as an AdLoadStatistics request that names the origin, and it
        // later answers through a callNativeVideo script.
        GameTest.awaitRequest("\"AdLoadStatistics\"", "激励视频请求 o")
        GameTest.awaitScript("window['callNativeVideo']")
    }
}
