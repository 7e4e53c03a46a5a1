/*
 * Robolectric tests that call the G1710 bridge (JsCallNative.G1710) the way game script would,
 * then check what it did to the running game: started intents, toasts, dialogs, clipboard, media
 * players, log lines, stat requests awaited through GameTest, and callback scripts recorded in
 * Cocos2dxJavascriptJavaBridge.scripts. Every test opens a fresh game in setUp. Several tests swap
 * the global BaseApp.appInfo for a delegating override, so tearDown puts the captured original
 * back. The helpers pop started intents, launch them as real activities, and gather TextView texts
 * so each screen's content can be compared as plain strings.
 */
package com.velvidex.b.base.js.call

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Vibrator
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvidex.app.AppActivity
import com.velvidex.app.LoginActivity
import com.velvidex.app.R as AppR
import com.velvidex.b.base.AboutActivity
import com.velvidex.b.base.R
import com.velvidex.b.base.clip.CashResultActivity
import com.velvidex.b.base.clip.ClipVideoActivity
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.browser.BrowserActivity
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.cache.GroupData
import com.velvidex.base.business.info.IAppInfo
import com.velvidex.base.business.url.MUrlGet
import com.velvidex.base.library.tool.MStore
import com.velvidex.test.GameTest
import java.io.File
import java.security.KeyPairGenerator
import javax.crypto.Cipher
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class G1710BridgeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test instance is built, before any test replaces BaseApp.appInfo, so
     * tearDown has the real object to restore.
     */
    private val info: IAppInfo = BaseApp.appInfo
    /**
     * Reassigned in setUp for each test, so no activity state carries over between tests.
     */
    private lateinit var game: AppActivity
    private val g = JsCallNative.G1710

    @Before
    fun setUp() {
        game = GameTest.openGame()
        // Queued work from opening the game is run first, so it does not land in the middle of a
        // test's own checks.
        GameTest.idle()
    }

    @After
    fun tearDown() {
        // appInfo is process-wide static state. Without this, an override such as the shell-config
        // key or the guest-button flag would leak into later tests.
        BaseApp.appInfo = info
    }

    /**
     * Each call consumes one recorded launch, and Robolectric hands back the most recent launch
     * first. The return type is non-null, so tests that expect no launch read nextStartedActivity
     * directly and assert null.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Loads the intent's target class by name and drives it through create, start and resume with
     * that intent, then idles so posted UI work finishes. An intent with no component throws here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            .also { GameTest.idle() }

    /**
     * Depth-first walk that keeps child order, so a list row gives its texts in layout order.
     * Views that are neither TextView nor ViewGroup add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Substring filter over every script the bridge has sent, so tests can count how many times a
     * given callback and payload was fired.
     */
    private fun scripts(part: String) = Cocos2dxJavascriptJavaBridge.scripts.filter { part in it }

    private fun loadBg() = game.findViewById<View>(R.id.load_bg).visibility

    @Test
    fun callNativeLoadsOverPlaysReleasesAndRejectsNullParams() {
        // gameLoadOver answers with an empty string. Its hotUpdateTime comes back as extend3 in
        // the GameLoadOver stat report, e.g. 3 becomes "extend3":3.
        assertEquals("", g.callNative("gameLoadOver", """{"hotUpdateTime":3}"""))
        GameTest.awaitRequest("/stat/report", "GameLoadOver", "\"extend3\":3")
        assertEquals(View.GONE, loadBg())

        val file = File(game.filesDir, "a.mp3").path
        // Robolectric's shadow player rejects a data source that has no registered media info.
        // This registers a 60_000 ms duration with no preparation delay for the exact path the
        // bridge is expected to build from localFileName under filesDir.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val players = mutableListOf<ShadowMediaPlayer>()
        // Records the shadow of every player created from here on. single() below then fails if
        // play created none or more than one.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val play = g.callNative("audio#controller", """{"type":"play","localFileName":"a.mp3"}""")
        assertEquals("""{"code":"1","message":"调用 play 成功"}""", play)
        // The reply comes back before the player's state is checked, so pending work is run first
        // and only then is STARTED expected.
        GameTest.idle()
        assertEquals(DataSource.toDataSource(file), players.single().dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        assertEquals("""{"code":"1","message":"调用 release 成功"}""", g.callNative("audio#controller", """{"type":"release"}"""))
        assertEquals(ShadowMediaPlayer.State.END, players.single().state)

        // A null params string gets code "0" rather than an exception.
        assertEquals("""{"code":"0","message":"参数为空"}""", g.callNative("audio#controller", null))
        g.callNative("audio#controller", """{"type":"stop"}""")
        // An unhandled type such as stop gets no reply check. Its only visible effect is this log
        // line under JS_JSCallNative.
        assertTrue(ShadowLog.getLogsForTag("JS_JSCallNative").any { "暂不处理：stop" in it.msg })
    }

    @Test
    fun getCommentInfoSendsCommonParamsAndHidesLoading() {
        g.getCommentInfo()
        // The callback arrives as window['cocosInitCallback']('<json>'). Cutting after the first
        // (' and before the last ') leaves the JSON payload, and that payload must carry appId
        // 1771.
        val json = GameTest.awaitScript("cocosInitCallback").substringAfter("('").substringBeforeLast("')")
        assertEquals("1771", JSONObject(json).getString("appId"))
        GameTest.idle()
        // Hiding the loading view is expected only after queued work has run, not at the moment
        // the callback script is sent.
        assertEquals(View.GONE, loadBg())
    }

    private fun awaitToast(text: String) {
        // Polls up to 100 times, idling and sleeping 50 ms whenever the latest toast differs,
        // which waits about five seconds at most for a toast that follows a network reply. Once
        // the text matches, the remaining iterations do nothing.
        repeat(100) { if (ShadowToast.getTextOfLatestToast() != text) { GameTest.idle(); Thread.sleep(50) } }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unRegistFailsWithoutUserThenWriteOffConfirmLogsOutAndCloses() {
        g.unRegist()
        // With no user id set, the unregister request is still sent, carrying an empty user_id,
        // and the failure toast follows the reply.
        GameTest.awaitRequest("/user/unregister", "\"user_id\":\"\"")
        awaitToast("用户未登录")
        assertFalse(game.isFinishing)

        AppCache.User.userId = "u1"
        // The write_off page is reached through openNativeView. That shows a confirm dialog, and
        // the test presses its right-hand button.
        g.openNativeView("""{"url":"ne://write_off"}""")
        GameTest.awaitScript("openNativeViewCallback")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_right).performClick()
        GameTest.awaitRequest("/user/unregister", "u1")
        awaitToast("注销成功")
        assertFalse(AppCache.User.isLogin())
        // A successful unregister both clears the login and finishes the game activity.
        assertTrue(game.isFinishing)
    }

    @Test
    fun openKefuAndAboutOpenTheirScreens() {
        g.openKefu(null)
        assertEquals(MUrlGet.keFuUrl(), started().getStringExtra("url"))
        g.openAbout()
        val about = open(started())
        assertTrue(about is AboutActivity)
        // The About screen shows the app name, the version string and the company, read from three
        // TextViews in that order.
        assertEquals(listOf("抓一只羊", "版本号：1.1.0", "示例企业"),
            listOf(R.id.about_app_name, R.id.about_app_version, R.id.about_company).map { about.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun getDeviceVolumeSendsMusicVolume() {
        // The music stream is the one reported. Setting it to 7 makes the callback argument the
        // quoted string '7'.
        app.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)
        g.getDeviceVolume()
        assertEquals("window['checkDeviceVolume']('7')", GameTest.awaitScript("checkDeviceVolume"))
    }

    private fun rsa(json: String): String {
        // Clearing first makes awaitScript find this call's RsaCallback and not one left from an
        // earlier rsa call in the same test.
        Cocos2dxJavascriptJavaBridge.scripts.clear()
        g.rsaService(json)
        return GameTest.awaitScript("RsaCallback").substringAfter("('").substringBeforeLast("')")
    }

    @Test
    fun rsaServiceEncryptsUnderBuiltInOrShellConfigKey() {
        val builtIn = rsa("""{"data":"abc"}""")
        // No '+' or '/' shows the output is URL-safe Base64, which is why it is decoded with
        // URL_SAFE.
        assertTrue(builtIn.none { it == '+' || it == '/' })
        // An RSA ciphertext is as long as the key's modulus, so 64 decoded bytes show the built-in
        // key is 512-bit.
        assertEquals(64, Base64.decode(builtIn, Base64.URL_SAFE).size)
        // Input that is not JSON still gets a callback, with an empty payload.
        assertEquals("", rsa("nojson"))

        // A fresh 1024-bit pair is made so the test holds the private key. The public half is
        // Base64 of its X.509 encoding without line breaks.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val pub = Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)
        // Delegating with "by info" keeps every other app-info answer real and changes only the
        // shell config, which now carries g7_public_key.
        BaseApp.appInfo = object : IAppInfo by info {
            override fun getAppShellConfig() = JSONObject().put("g7_public_key", pub)
        }
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        // Decrypting with the matching private key under PKCS#1 v1.5 recovers "abc". That proves
        // the shell-config key, when present, is used instead of the built-in one.
        assertEquals("abc", String(cipher.doFinal(Base64.decode(rsa("""{"data":"abc"}"""), Base64.URL_SAFE))))
    }

    @Test
    fun checkVersionToastsAndOpenChatCopiesQqAndStartsQq() {
        g.checkVersion()
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())

        AppCache.Group.data = GroupData(qq = "123456", qqAndroidKey = "KEY")
        val qq = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.JumpActivity")
        // The package manager is taught about an activity that handles ACTION_VIEW for the
        // mqqopensdkapi scheme with the default category. Without it, the intent would not
        // resolve, and openChat takes the not-installed path seen in the openNativeView test.
        shadowOf(app.packageManager).addActivityIfNotPresent(qq)
        shadowOf(app.packageManager).addIntentFilterForActivity(qq, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mqqopensdkapi")
        })
        g.openChat()
        assertEquals("123456", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        val intent = started()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The launch URI starts with the fixed bizAgent path and ends with the group's
        // qqAndroidKey, while the qq number goes to the clipboard.
        assertTrue(intent.dataString!!.startsWith("mqqopensdkapi://bizAgent/qm/qr") && intent.dataString!!.endsWith("KEY"))
    }

    @Test
    fun cocosLogAndSensorHitReport() {
        g.cocosLog("""{"details":"x"}""")
        g.cocosLog("""{"details":"{}"}""")
        // Only details "x" produces a cosFailData line. Details "{}" logs nothing under that text,
        // so exactly one entry matches.
        assertEquals(listOf("[adv2] cosFailData:  x"), ShadowLog.getLogsForTag("LogReportManager").map { it.msg }.filter { "cosFailData" in it })

        g.sensorHit("""{"event":"e","paramJson":{"page_name":"p","element_name":"n"}}""")
        // One sensorHit gives two reports: an AppClick carrying page_name and element_name from
        // paramJson, and a JsStat carrying the event name as extend1.
        GameTest.awaitRequest("/stat/report", "\"event\":\"AppClick\"", "\"page_name\":\"p\"", "\"element_name\":\"n\"")
        GameTest.awaitRequest("/stat/report", "\"event\":\"JsStat\"", "\"extend1\":\"e\"")
    }

    @Test
    fun openNativeViewOpensEachPageThenCallsBack() {
        val pages = mapOf("agreement" to MUrlGet.userAgreementUrl(), "privacy" to MUrlGet.userPrivacyUrl(), "go_kefu_h5" to MUrlGet.keFuUrl())
        // Each of these three pages opens a browser screen whose url extra is the matching MUrlGet
        // address.
        pages.forEach { (page, url) ->
            g.openNativeView("""{"url":"ne://$page"}""")
            assertEquals(url, started().getStringExtra("url"))
        }
        g.openNativeView("""{"url":"ne://about"}""")
        assertEquals(AboutActivity::class.java.name, started().component!!.className)
        g.openNativeView("""{"url":"ne://joinQQGroup"}""")
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未安装手机QQ"))
        g.openNativeView("""{"url":"ne://nope"}""")
        // An unknown page starts nothing, but it is still answered.
        assertNull(shadowOf(app).nextStartedActivity)
        // Six success callbacks are expected: three browser pages, about, joinQQGroup (even though
        // it only toasted) and the unknown page.
        assertEquals(6, scripts("""window['openNativeViewCallback']('{"code":"1"}')""").size)
        g.openNativeView("bad")
        // A param that is not JSON gets the one code "0" callback.
        assertEquals(1, scripts("""window['openNativeViewCallback']('{"code":"0"}')""").size)
    }

    @Test
    fun openWebViewHidesTitleBarAndSkipsBlankUrl() {
        g.openWebView("""{"url":"https://a.example/x","hideNavBar":1}""")
        val intent = started()
        assertEquals("https://a.example/x", intent.getStringExtra("url"))
        // hideNavBar 1 is carried through the intent, so the opened browser hides its title bar.
        assertEquals(View.GONE, open(intent).findViewById<View>(com.velvidex.base.R.id.browser_title).visibility)
        assertEquals(1, scripts("""window['openWebViewCallback']('{"code":"1"}')""").size)

        g.openWebView("""{"url":""}""")
        assertNull(shadowOf(app).nextStartedActivity)
        // A blank url neither launches anything nor sends a second callback, so the count stays at
        // the one from the first call.
        assertEquals(1, scripts("openWebViewCallback").size)
    }

    @Test
    fun loginWeChatOpensLoginPageWhereWeChatIsAbsent() {
        g.loginWeChat()
        // The success callback is sent when the login page is opened, before any login happens.
        assertEquals(1, scripts("""window['wechartLoginCallback']('{"code":"1"}')""").size)
        val login = open(started()) as LoginActivity
        // By default, with the stock app info, the guest login button is hidden.
        assertEquals(View.GONE, login.findViewById<View>(AppR.id.guest_login).visibility)
        login.findViewById<View>(AppR.id.wechat_login).performClick()
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        // Pressing the button with the needed app absent shows the install toast and still sends a
        // LoginEvent report.
        GameTest.awaitRequest("/stat/report", "LoginEvent")

        BaseApp.appInfo = object : IAppInfo by info {
            override fun showGuestLoginButton() = true
        }
        g.loginWeChat()
        // The override makes the next login page show the guest button, so the flag is read each
        // time the page opens.
        assertEquals(View.VISIBLE, open(started()).findViewById<View>(AppR.id.guest_login).visibility)
    }

    @Test
    fun callNativeWechatPayStoresOrderAndAnswersErrorWithoutWeChat() {
        g.callNativeWechatPay("""{"packageId":"p","serOrderId":"o"}""")
        // Without machId, nothing is stored and no callback is sent; the single callback checked
        // below comes from the second call.
        assertEquals("", MStore.getString("serOrderId"))
        g.callNativeWechatPay("""{"machId":"m","packageId":"p","serOrderId":"o"}""")
        // With machId present, serOrderId is saved to MStore before the pay attempt fails for lack
        // of the app.
        assertEquals("o", MStore.getString("serOrderId"))
        assertEquals(listOf("""window['callNativeWechatPayCallback']('{"code":"0"}')"""), scripts("callNativeWechatPay"))
        GameTest.awaitRequest("/stat/report", "StartWechatBusiness")
    }

    @Test
    fun businessMethodAndStyledToasts() {
        g.businessMethod("""{"function":"showToast","parameter":{"content":"hello"}}""")
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
        g.businessMethod("""{"function":"vibrate","parameter":{"duration":100,"amplitude":50}}""")
        // A duration of 100 becomes a one-step vibration pattern of 100 ms.
        assertEquals(listOf(100L), shadowOf(app.getSystemService(Vibrator::class.java)).pattern.toList())
        g.businessMethod("""{"function":"cosFailData","parameter":{"ex":"E","eMsg":"M"}}""")
        // The cosFailData function logs its ex and eMsg fields separated by a space.
        assertTrue(ShadowLog.getLogsForTag("LogReportManager").any { "cosFailData: E M" in it.msg })

        val styled = """{"content":"abcdef","title":"T","styles":[{"start":0,"end":2,"color":"#ff0000"}]}"""
        g.businessMethod("""{"function":"showToastObject","parameter":$styled}""")
        g.showToastG10(JSONObject(styled).put("color", "#00ff00"))
        // The hex colours exceed Int.MAX_VALUE as literals, so they are Long and need toInt() to
        // compare with ColorDrawable.color. The two expected pairs are zipped with the last two
        // toasts in show order: showToastObject gets a dark background with white text, and
        // showToastG10 gets a light background with the colour passed in, here green.
        listOf(0xCC000000.toInt() to Color.WHITE, 0xE6FFF3D6.toInt() to Color.GREEN).zip(shadowOf(app).shownToasts.takeLast(2))
            .forEach { (expected, toast) ->
                val view = toast.view!!
                assertEquals(expected.first, (view.background as ColorDrawable).color)
                assertEquals("T", view.findViewById<TextView>(R.id.tv_title_toast).text)
                val content = view.findViewById<TextView>(R.id.tv_content)
                assertEquals(expected.second, content.currentTextColor)
                val text = content.text as Spanned
                val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
                // In both styles, the single span from styles colours characters 0 to 2 red, and
                // the end index is exclusive.
                assertEquals(listOf(Color.RED, 0, 2), listOf(span.foregroundColor, text.getSpanStart(span), text.getSpanEnd(span)))
            }
    }

    @Test
    fun sharedFunctions() {
        JsCallNative.copyText(JSONObject("""{"content":"hi"}"""))
        assertEquals("hi", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast())
        JsCallNative.openAgreement()
        assertEquals(MUrlGet.userAgreementUrl(), started().getStringExtra("url"))
        JsCallNative.openPrivacy()
        assertEquals(MUrlGet.userPrivacyUrl(), started().getStringExtra("url"))

        AppCache.User.userId = "u1"
        JsCallNative.reLoginDialog()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_relogin).performClick()
        // The relogin button clears the login before opening the login page.
        assertFalse(AppCache.User.isLogin())
        assertEquals(LoginActivity::class.java.name, started().component!!.className)

        AppCache.User.userId = "u2"
        JsCallNative.logoutApp()
        assertFalse(AppCache.User.isLogin())
        // logoutApp differs from reLoginDialog: it finishes the game instead of starting the login
        // page.
        assertTrue(game.isFinishing)
    }

    @Test
    fun gameLoadOverIsShowIconAndAdsAnswerThroughG1710() {
        g.gameLoadOver("""{"hotUpdateTime":5}""")
        GameTest.awaitRequest("/stat/report", "GameLoadOver", "\"extend3\":5")
        assertEquals(View.GONE, loadBg())
        g.isShowIcon("""{"isShow":"false"}""")
        // The stored flag is read with default true, so false proves the bridge wrote it. The
        // string "false" is parsed as a boolean.
        assertFalse(MStore.getBoolean("isShowIcon", true))
        assertFalse(JsCallNative.isShowIcon)
        g.showScreenAds("{}")
        assertEquals("""window['showScreenAdsCallback']('{"code":"1"}')""", GameTest.awaitScript("showScreenAdsCallback"))
    }

    @Test
    fun clipOpensVideoAndCashList() {
        JsCallNative.Clip.clipVideo()
        assertEquals(ClipVideoActivity::class.java.name, started().component!!.className)
        JsCallNative.Clip.openCashList("""{"list":[{"money":"0.30","time":"t1","status":"已到账"},{"money":"1.20","time":"t2"}]}""")
        val cash = open(started())
        assertTrue(cash is CashResultActivity)
        // Each cash row yields money, time and status in layout order. Money is shown with a plus
        // sign and currency suffix, and the second entry, which has no status, shows the same
        // status text as the first.
        assertEquals(listOf("+0.30元", "t1", "已到账", "+1.20元", "t2", "已到账"), texts(cash.findViewById(R.id.recycler_cash)))
    }
}
