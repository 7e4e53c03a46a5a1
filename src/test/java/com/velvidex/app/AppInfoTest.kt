/*
 * Robolectric tests of the app's IAppInfo values as seen through BaseApp.appInfo, MUrlGet and
 * BaseApp.adInfo. Helpers either swap in an IAppInfo that delegates to AppInfoImpl but overrides
 * flavor, group and debug, or rewrite the CHANNEL metadata Robolectric holds for the package.
 * After every test, restore puts back AppInfoImpl and a default GroupData. Each test changes one
 * input at a time and checks the config keys, URLs or flags that follow from it.
 */
package com.velvidex.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvidex.b.base.MParams
import com.velvidex.b.base.ad.SplashHotActivity
import com.velvidex.base.R
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.cache.GroupData
import com.velvidex.base.business.info.IAppInfo
import com.velvidex.base.business.url.MUrlGet
import com.velvidex.base.debug.page.DebugPageActivity
import com.velvidex.base.library.tool.MStore
import com.velvidex.test.GameTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppInfoTest {
    private val app = RuntimeEnvironment.getApplication()
    private val base = "https://privacy-assets.example/app/privacy/zyzy/zyzy"

    @After
    fun restore() {
        BaseApp.appInfo = AppInfoImpl()
        AppCache.Group.data = GroupData()
    }

    /**
     * Every other IAppInfo member still comes from a fresh AppInfoImpl through delegation.
     */
    private fun appInfo(flavor: String, group: String, debug: Boolean = false) {
        BaseApp.appInfo = object : IAppInfo by AppInfoImpl() {
            override fun flavor() = flavor
            override fun group() = group
            override fun isDebug() = debug
        }
    }

    /**
     * Edits the mutable package info Robolectric keeps, so later metadata reads by the app see the
     * new channel.
     */
    private fun channel(name: String) =
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData.putString("CHANNEL", name)

    @Test
    fun theGameGetsTheAppValuesInMParams() {
        val params = BaseApp.appInfo.jsPrams
        // jsPrams must serialise the same as MParams' default set, so the game receives exactly
        // what putDefault builds.
        assertEquals(MParams.with().putDefault().params.toString(), params.toString())
        val expected = mapOf("appId" to "1771", "pkgId" to "1376", "product" to "zyzy", "appVersion" to "1.1.0", "appVersionCode" to 1110,
            "channel" to "ks", "group" to "g5", "flavor" to "toufang", "os" to "android", "isLogin" to false)
        // The key is passed as the assertion message, so a failure names the field that differed.
        expected.forEach { (k, v) -> assertEquals(k, v, params.get(k)) }
    }

    @Test
    fun keFuIdAndVersionFollowTheirSettings() {
        val info = BaseApp.appInfo
        assertEquals("YOUR_KEFU_ID", info.keFuId())
        // A customerId in group data replaces the default id, and the keFu URL carries it as
        // groupid.
        AppCache.Group.data = GroupData(customerId = "kf42")
        assertEquals("kf42", info.keFuId())
        assertTrue(MUrlGet.keFuUrl().contains("groupid=kf42"))
        // The debug-store overrides for version name and code are set after info was obtained, so
        // they must be read on each call.
        MStore.putString("key_debug_app_version_name", "2.0.1")
        MStore.putInt("key_debug_app_version_code", 2010)
        assertEquals("2.0.1", info.appVersion())
        assertEquals(2010, info.appVersionCode())
    }

    @Test
    fun guestLoginButtonForDebugShenheAndG5Clip() {
        assertFalse(BaseApp.appInfo.showGuestLoginButton())
        // Each key is (flavor, group, debug) and each value is whether the guest button shows.
        // Only the last row, clip with g7 outside debug, hides it.
        val cases = mapOf(Triple("toufang", "g5", true) to true, Triple("shenhe", "g7", false) to true,
            Triple("clip", "g5", false) to true, Triple("clip", "g7", false) to false)
        cases.forEach { (info, shown) ->
            appInfo(info.first, info.second, info.third)
            assertEquals("$info", shown, BaseApp.appInfo.showGuestLoginButton())
        }
    }

    @Test
    fun shellConfigSkipsCallbackForG5AndPagesFallBackToDefaults() {
        val config = BaseApp.appInfo.appShellConfig
        // getBoolean throws on a missing key, so this also proves the default group sets the flag.
        assertTrue(config.getBoolean("IS_NEED_SKIP_CALLBACK_G5"))
        assertFalse(config.has("custom_privacy") || config.has("OPPO_ENTER_A"))
        assertEquals("$base-agreement.html", MUrlGet.userAgreementUrl())
        assertEquals("$base-privacy.html", MUrlGet.userPrivacyUrl())
        appInfo("toufang", "g7")
        assertFalse(BaseApp.appInfo.appShellConfig.has("IS_NEED_SKIP_CALLBACK_G5"))
    }

    @Test
    fun huaweiHonorXiaomiHaveEmptyLinksAndDefaultPages() {
        listOf("huawei", "honor", "xiaomi").forEach {
            channel(it)
            val config = BaseApp.appInfo.appShellConfig
            // getString throws on a missing key, so an empty concatenation shows that both links
            // exist and are empty for each of the three channels.
            assertEquals(it, "", config.getString("custom_privacy") + config.getString("custom_agreement"))
            assertFalse(config.has("OPPO_ENTER_A"))
            assertEquals("$base-agreement.html", MUrlGet.userAgreementUrl())
            assertEquals("$base-privacy.html", MUrlGet.userPrivacyUrl())
        }
    }

    @Test
    fun oppoAndVivoHaveTheirLinks() {
        channel("oppo")
        var config = BaseApp.appInfo.appShellConfig
        // The first channel turns its entry flag on and leaves FORCE_USE_GAME_BG out until the
        // lock is set.
        assertTrue(config.getBoolean("OPPO_ENTER_A"))
        assertFalse(config.has("FORCE_USE_GAME_BG"))
        assertEquals("$base-oppo-a-agreement.html", MUrlGet.userAgreementUrl())
        assertEquals("$base-oppo-a-privacy.html", MUrlGet.userPrivacyUrl())
        AppCache.Lock.isLock = true
        // With the lock set, the key appears with the value false for this channel. The second
        // channel still lacks it even though the lock is left on.
        assertFalse(BaseApp.appInfo.appShellConfig.getBoolean("FORCE_USE_GAME_BG"))

        channel("vivo")
        config = BaseApp.appInfo.appShellConfig
        assertFalse(config.has("OPPO_ENTER_A") || config.has("FORCE_USE_GAME_BG"))
        assertEquals("$base-vivo-a-agreement.html", MUrlGet.userAgreementUrl())
        assertEquals("$base-vivo-a-privacy.html", MUrlGet.userPrivacyUrl())
    }

    @Test
    fun hotSplashOnlyWhenEveryConditionHolds() {
        GameTest.openGame()
        val started = shadowOf(app)
        // The stored launch count is 1 here, so this call starts nothing even with 31 s away.
        BaseApp.adInfo.showSplashHotActivityAd(31_000) // opened once only
        assertNull(started.nextStartedActivity)
        MStore.putInt("key_open_app_times", 2)
        // With two launches, 30 s away is still too short while 31 s passes, so the interval
        // threshold lies between them.
        BaseApp.adInfo.showSplashHotActivityAd(30_000)
        assertNull(started.nextStartedActivity)
        // lockTwo alone blocks the splash. Clearing it, with the other conditions still held,
        // starts SplashHotActivity.
        AppCache.Lock.lockTwo = true
        BaseApp.adInfo.showSplashHotActivityAd(31_000)
        assertNull(started.nextStartedActivity)
        AppCache.Lock.lockTwo = false
        BaseApp.adInfo.showSplashHotActivityAd(31_000)
        assertEquals(SplashHotActivity::class.java.name, started.nextStartedActivity.component?.className)
    }

    @Test
    fun debugPageListsTheJenkinsParameters() {
        val page = Robolectric.buildActivity(DebugPageActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.debug_plugin_list_layout)
        // The RecyclerView creates child rows only when laid out, so a 720 by 4000 pixel pass
        // makes room for all 14 rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val keys = rows.map { it.findViewById<TextView>(R.id.debug_plugin_tv_key) }
        val values = rows.associate { row ->
            row.findViewById<TextView>(R.id.debug_plugin_tv_key).text.toString() to row.findViewById<TextView>(R.id.debug_plugin_tv_value).text.toString()
        }
        assertEquals(14, rows.size)
        assertEquals("g5-zhuayizhiyang", values["BRANCH"])
        assertEquals("-ks", values["CHANNELS"])
        assertEquals("1.1.0", values["version_name"])
        assertEquals("2951", values["BUILD_NUMBER"])
        assertEquals("false", values["junkcode"])
        // This is 110 dp converted to pixels with rounding: 110 at density 1, and 165 at density
        // 1.5.
        val minWidth = (110 * app.resources.displayMetrics.density + 0.5f).toInt()
        keys.forEach { assertEquals(minWidth, it.minWidth) }
    }
}
