/*
 * Tests how MixAdManager picks its ad agent, starts the SDK, routes hit and shows the hot-start
 * splash. The top-level helpers reach private static fields by reflection: agent reads and writes
 * MixAdManager's agent, and sdkValid flips AdSdk's inited flag. AdStatics saves that state when a
 * test instance is created and puts it back afterwards. backAndForth stops and restarts the game
 * activity around a wait and returns the screen it opened, which the hot-start tests use to check
 * each condition.
 */
package com.velvidex.b.base.ad

import android.widget.FrameLayout
import com.meltezo.base.sdk.BuildConfigBase
import com.meltezo.base.sdk.ad.AdSdk
import com.meltezo.base.sdk.ad.config.BaseAdRequestConfig
import com.velvidex.b.base.R
import com.velvidex.b.base.ad.impl.AdManagerV1
import com.velvidex.b.base.ad.impl.AdManagerV2
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.library.tool.DoubleClick
import com.velvidex.base.library.tool.MStore
import com.velvidex.test.GameTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowLog

internal fun field(c: Class<*>, name: String) = c.getDeclaredField(name).apply { isAccessible = true }
internal var agent: Any?
    get() = field(MixAdManager::class.java, "agent").get(null)
    set(value) = field(MixAdManager::class.java, "agent").set(null, value)
internal fun sdkValid(valid: Boolean) = field(AdSdk::class.java, "inited").set(null, valid)

/** The ad code's static state that outlives a test: taken before it, put back after it. */
internal class AdStatics {
    // Property initialisers run as the test instance is created, before any test code changes
    // these values.
    private val savedAgent = agent
    private val lastType = field(MixAdManager::class.java, "lastAgentType").get(null)
    private val version = BuildConfigBase.AD_SDK_VERSION_NAME
    private val group = AppCache.Group.data

    init {
        // lastTime is zeroed both here and in restore, so each test starts from the same
        // DoubleClick state.
        field(DoubleClick::class.java, "lastTime").set(null, 0L)
    }

    fun restore() {
        agent = savedAgent
        field(MixAdManager::class.java, "lastAgentType").set(null, lastType)
        BuildConfigBase.AD_SDK_VERSION_NAME = version
        AppCache.Group.data = group
        // The SDK flag, the blacklist and the DoubleClick time are set to fixed values rather than
        // to saved ones.
        sdkValid(true)
        MixAdManager.setAdActionBlackList(mutableListOf())
        field(DoubleClick::class.java, "lastTime").set(null, 0L)
    }
}

@RunWith(RobolectricTestRunner::class)
class MixAdManagerTest {
    private val statics = AdStatics()

    @After
    fun tearDown() = statics.restore()

    @Test
    fun withNoAgentTheStoredTypePicksItAndItsSdkVersionIsPublished() {
        // Stored types 0 and 20 both lead to AdManagerV2, and only 1 leads to AdManagerV1.
        for ((type, picked) in listOf(0 to AdManagerV2::class.java, 20 to AdManagerV2::class.java, 1 to AdManagerV1::class.java)) {
            agent = null
            MStore.putInt("AGENT_TYPE_KEY", type)
            // The version is blanked so the assertion shows adSdkIsValid publishing it while it
            // creates the agent.
            BuildConfigBase.AD_SDK_VERSION_NAME = ""
            ShadowLog.clear()
            assertTrue(MixAdManager.adSdkIsValid())
            assertEquals(picked, agent!!.javaClass)
            assertEquals(AdSdk.VERSION_NAME, BuildConfigBase.AD_SDK_VERSION_NAME)
            assertTrue(ShadowLog.getLogsForTag("LogReportManager").any { "checkAgent" in it.msg && "stored type=$type" in it.msg })
        }
        val v1 = agent
        // Asking again for the type already in use keeps the same instance, while switching type
        // builds a new agent.
        MixAdManager.setAgent(MixAdManager.AGENT_TYPE_V1)
        assertSame(v1, agent)
        MixAdManager.setAgent(MixAdManager.AGENT_TYPE_V2)
        assertTrue(agent is AdManagerV2)
    }

    @Test
    fun initAdSdkInitialisesTheSdkWithTheAppIds() {
        sdkValid(false)
        assertFalse(MixAdManager.adSdkIsValid())
        ShadowLog.clear()
        MixAdManager.initAdSdk()
        assertTrue(MixAdManager.adSdkIsValid())
        val ids = BaseApp.adInfo.run { "tt=${ttAppId()} gdt=${gdtAppId()} ks=${ksAppId()}" }
        assertTrue(ShadowLog.getLogsForTag("AdSdk").any { it.msg.endsWith(ids) })
    }

    @Test
    fun hitReachesAdManagerV1HitOnlyForV1() {
        GameTest.openGame()
        MixAdManager.setAgent(MixAdManager.AGENT_TYPE_V2)
        MixAdManager.hit(AdSdk.AD_TYPE_REWARD_VIDEO, BaseAdRequestConfig("pos_v2"))
        MixAdManager.setAgent(MixAdManager.AGENT_TYPE_V1)
        MixAdManager.hit(AdSdk.AD_TYPE_REWARD_VIDEO, BaseAdRequestConfig("pos_v1"))
        // Only the V1 call leaves a hit stat, and no request mentions the V2 position.
        GameTest.awaitRequest("/stat/report", "AdLoadStep", "命中", "posId=pos_v1")
        assertFalse(GameTest.server.requests.any { "pos_v2" in it.body })
    }

    /**
     * The property is lazy, so the game opens on the first backAndForth call of a test.
     */
    private val game by lazy { GameTest.openGame() }
    private val life = ShadowInstrumentation.getInstrumentation()

    /** The game goes to the background, [seconds] pass, it comes back: the activity it starts, if any. */
    private fun backAndForth(seconds: Long): String? {
        life.callActivityOnStop(game)
        // Cleared so that the awaited AppForeground stat is the one from this return.
        GameTest.server.requests.clear()
        GameTest.idle(seconds)
        life.callActivityOnStart(game)
        // extend2 is the background time in milliseconds, so 31 s gives 31000.
        GameTest.awaitRequest("/stat/report", "AppForeground", "\"extend2\":${seconds * 1000}")
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className
    }

    @Test
    fun hotStartShowsTheSplashWhichClosesWhenItEnds() {
        // One launch more than isShowAd and one second more than hotTime in seconds meet both
        // thresholds. For example, a hotTime of 30000 would give 31 s.
        MStore.putInt("key_open_app_times", AppCache.Group.data.isShowAd + 1)
        assertEquals(SplashHotActivity::class.java.name, backAndForth(AppCache.Group.data.hotTime / 1000 + 1))
        val splash = Robolectric.buildActivity(SplashHotActivity::class.java).setup().get()
        GameTest.awaitRequest("/stat/report", "OpenSplashAd")
        // The splash container holds one view, and the splash finishes.
        assertEquals(1, splash.findViewById<FrameLayout>(R.id.layout_splash_container).childCount)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun hotStartSplashDoesNotOpenWhenAnyConditionFails() {
        val hot = AppCache.Group.data.hotTime / 1000 + 1
        MStore.putInt("key_open_app_times", AppCache.Group.data.isShowAd + 1)
        // Each case breaks one condition: a wait that is too short, too few launches, lockTwo set,
        // or an uninitialised SDK.
        assertNull(backAndForth(hot - 2))
        MStore.putInt("key_open_app_times", AppCache.Group.data.isShowAd)
        assertNull(backAndForth(hot))
        MStore.putInt("key_open_app_times", AppCache.Group.data.isShowAd + 1)
        AppCache.Lock.lockTwo = true
        assertNull(backAndForth(hot))
        AppCache.Lock.lockTwo = false
        sdkValid(false)
        assertNull(backAndForth(hot))
    }
}
