package com.velvidex.test

import android.os.Looper
import com.velvidex.app.AppActivity
import com.velvidex.base.library.tool.MStore
import com.velvidex.stub.server.GameServer
import java.time.Duration
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: the game server stand-in on 127.0.0.1 and the game screen, joined as the start command joins them.
 */
object GameTest {
    val server = GameServer()
    /**
     * Started once, when this object is first used; port 0 lets the system pick a free port.
     */
    private val port = server.start()

    /** Points the app at the server stand-in and opens the game screen. */
    fun openGame(): AppActivity {
        MStore.putString("key_net_host", "http://127.0.0.1:$port")
        // Cleared so each await sees only this test's requests and scripts.
        server.requests.clear()
        Cocos2dxJavascriptJavaBridge.scripts.clear()
        return Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    /** Runs the main looper's posted work, [seconds] of clock. */
    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Idles until the server stand-in received a request whose path and body contain each of [parts]. */
    fun awaitRequest(vararg parts: String): GameServer.Request {
        // Up to 100 rounds, each idling one second of clock and sleeping 50 ms of real time.
        repeat(100) {
            idle()
            // toList copies through the list's synchronized toArray while the server thread keeps
            // adding. Path and body are joined, so a part may match either.
            server.requests.toList().firstOrNull { r -> parts.all { it in r.path + " " + r.body } }?.let { return it }
            Thread.sleep(50)
        }
        fail("no request with ${parts.toList()} in ${server.requests}")
        // fail always throws; error only gives the function its non-null return type.
        error("unreachable")
    }

    /** Idles until a script sent to JS contains [part]. */
    fun awaitScript(part: String): String {
        repeat(100) {
            idle()
            Cocos2dxJavascriptJavaBridge.scripts.firstOrNull { part in it }?.let { return it }
            Thread.sleep(50)
        }
        fail("no script with $part in ${Cocos2dxJavascriptJavaBridge.scripts}")
        error("unreachable")
    }
}
