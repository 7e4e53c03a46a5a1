/*
 * Starts the app as its manifest declares it under Robolectric. Checks that startup installs
 * AppInfoImpl and AdInfoImpl, counts one launch, and leaves a valid ad SDK whose version is
 * published. Opening the game must then make it the GameHandler activity, with the loading
 * background shown and a game-page stat sent.
 */
package com.velvidex.app

import android.view.View
import com.meltezo.base.sdk.BuildConfigBase
import com.velvidex.b.base.R
import com.velvidex.b.base.ad.MixAdManager
import com.velvidex.b.base.js.base.GameHandler
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.library.tool.MStore
import com.velvidex.test.GameTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsFromItsManifestAndOpensTheGameScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertTrue(BaseApp.appInfo is AppInfoImpl)
        assertTrue(BaseApp.adInfo is AdInfoImpl)
        assertEquals(1, MStore.getInt("key_open_app_times"))
        assertTrue(MixAdManager.adSdkIsValid())
        // The published version must equal the one MixAdManager reports for the chosen SDK.
        assertEquals(MixAdManager.getSdkVersion(), BuildConfigBase.AD_SDK_VERSION_NAME)

        val game = GameTest.openGame()
        assertSame(game, GameHandler.gameActivity)
        assertEquals(View.VISIBLE, game.findViewById<View>(R.id.load_bg).visibility)
        assertTrue(GameHandler.onAppActivityFronted)
        GameTest.awaitRequest("/stat/report", "OpenGamePage")
    }
}
