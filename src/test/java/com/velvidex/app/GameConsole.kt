/*
 * Runs an interactive session as a JUnit test: main runs GameConsoleSession under JUnitCore and
 * exits with 0 or 1. play starts GameServer, points key_net_host at it and builds AppActivity.
 * Then, for each input line, call resolves and invokes a JsCallNative method by reflection, and
 * settle drains the main looper and prints what changed. The counters and last-seen values in the
 * session fields let settle report only new toasts, logs and state changes.
 */
package com.velvidex.app

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvidex.b.base.js.call.JsCallNative
import com.velvidex.base.library.tool.MStore
import com.velvidex.stub.server.GameServer
import java.time.Duration
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * The start command (README): starts the app under Robolectric with the game server stand-in on 127.0.0.1 and plays
 * the Cocos engine's part. Each line of standard input names a bridge method and its arguments as the game's JS passes
 * them: `G5.callNative listDeviceInfo {}`, `G1710.rsaService {"data":"abc"}`, `Clip.clipVideo`, `reLoginDialog`.
 */
object GameConsole {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(GameConsoleSession::class.java)
        result.failures.forEach { println(it.trace) }
        // The exit status reflects whether the session test passed, so a calling script can check
        // it.
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
class GameConsoleSession {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun play() {
        val server = GameServer()
        // start returns the port the local GameServer listens on.
        MStore.putString("key_net_host", "http://127.0.0.1:${server.start()}")
        game = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        println("抓一只羊 started: type bridge calls, one a line")
        System.`in`.bufferedReader().forEachLine { line ->
            if (line.isBlank()) return@forEachLine
            try {
                val ret = call(line.trim())
                if (ret != null && ret != Unit) println("=> $ret")
                settle()
            } catch (e: Exception) {
                // Method.invoke wraps the bridge's own exception in InvocationTargetException, so
                // its cause is printed when there is one.
                println("!! ${e.cause ?: e}")
            }
        }
        server.stop()
    }

    /** `Group.method args`: Group is G5, G1710 or Clip (none: JsCallNative itself); a two-argument method takes a word, then JSON. */
    private fun call(line: String): Any? {
        val name = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "")
        val target: Any = if ('.' in name) {
            // A Kotlin nested object is the JVM class Outer$Inner and holds its instance in the
            // static INSTANCE field, so "G5.callNative" resolves to JsCallNative$G5.
            Class.forName(JsCallNative::class.java.name + "$" + name.substringBefore('.')).getField("INSTANCE").get(null)
        } else JsCallNative
        // Among same-named overloads, the one with the fewest JSONObject parameters wins, so a
        // String form is preferred when both exist.
        val method = target.javaClass.methods.filter { it.name == name.substringAfter('.') }
            .minByOrNull { it.parameterTypes.count { t -> t == JSONObject::class.java } } ?: error("no such call: $name")
        // For example, "G5.callNative listDeviceInfo {}" gives ["listDeviceInfo", "{}"] and
        // "reLoginDialog" takes no arguments. A missing JSON part after the word becomes null.
        val args: List<String?> = when (method.parameterCount) {
            0 -> emptyList()
            1 -> listOf(rest)
            else -> listOf(rest.substringBefore(' '), rest.substringAfter(' ', "").ifEmpty { null })
        }
        // Text bound to a JSONObject parameter is parsed here, and every other argument is passed
        // as the raw string.
        return method.invoke(target, *args.mapIndexed { i, a ->
            if (method.parameterTypes[i] == JSONObject::class.java) JSONObject(a) else a
        }.toTypedArray())
    }

    private lateinit var game: Activity
    private var toastsShown = 0
    private var loadingShown = true
    private var vibrated: LongArray? = null
    private var sdkLogsShown = 0
    /**
     * ShadowToast keeps the text of a toast made without a view in this private field.
     */
    private val toastText = ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }

    /** Runs the posted and network work, then prints the toasts, dialogs and screens it led to. */
    private fun settle() {
        // Ten rounds of one simulated second plus a real 50 ms sleep give background threads time
        // to finish and post back before the looper is idled again.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(50)
        }
        val toasts = shadowOf(app).shownToasts
        toasts.drop(toastsShown).forEach { println("[TOAST] ${it.view?.let(::texts) ?: toastText.get(shadowOf(it))}") }
        toastsShown = toasts.size
        // Only the latest dialog is checked, and only while it is still showing.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("[DIALOG] ${texts(it.window!!.decorView)}")
        }
        if (game.isFinishing) println("[FINISHED] ${game.javaClass.simpleName}")
        val loading = game.findViewById<View>(com.velvidex.b.base.R.id.load_bg).visibility == View.VISIBLE
        // Loading is printed only when it changes, starting from the assumption that it is shown.
        if (loading != loadingShown) println("[LOADING] ${if (loading) "shown" else "gone"}").also { loadingShown = loading }
        val pattern = shadowOf(app.getSystemService(Vibrator::class.java)).pattern
        // The pattern is compared by identity, so a new array is reported even if it repeats the
        // previous values.
        if (pattern !== vibrated) println("[VIBRATE] ${pattern?.toList()}").also { vibrated = pattern }
        val sdkLogs = ShadowLog.getLogsForTag("LogReportManager")
        sdkLogs.drop(sdkLogsShown).forEach { println("[SDK LOG] ${it.msg}") }
        sdkLogsShown = sdkLogs.size
        // Drains every queued start. Each start with a component is built with its own intent and
        // idled for ten seconds before its visible text is printed.
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            println("[SCREEN] ${intent.component?.className ?: intent} ${intent.extras?.keySet()?.associateWith { intent.extras?.get(it) } ?: ""}")
            val cls = intent.component?.let { Class.forName(it.className) } ?: continue
            val activity = Robolectric.buildActivity(cls.asSubclass(Activity::class.java), intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            println("         shows: ${texts(activity.window.decorView)}")
        }
    }

    /**
     * Collects non-blank text depth-first. An invisible group hides all of its descendants.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
