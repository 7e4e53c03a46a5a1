/*
 * Robolectric tests for MToast's guards and threading. Blank text is dropped, a call from a
 * background thread is posted to the main looper and shown only once that looper runs, view toasts
 * are centred, long and cancellable, and debug toasts appear only while appInfo reports debug
 * mode.
 */
package com.velvidex.base.library.tool

import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.velvidex.app.AppInfoImpl
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.info.IAppInfo
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MToastTest {
    @Test
    fun showIgnoresBlankTextAndPostsFromABackgroundThread() {
        // Whitespace-only text counts as blank, the same as empty text.
        MToast.show(" ")
        MToast.showLong("")
        assertEquals(0, ShadowToast.shownToastCount())
        MToast.show("hi")
        assertEquals("hi", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)

        thread { MToast.showLong("from bg") }.join()
        // After the background thread ends, the count is still 1: its toast waits on the main
        // looper until idle() runs it.
        assertEquals(1, ShadowToast.shownToastCount())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("from bg", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
    }

    /** instrumentedPackages only gives this case a sandbox of its own, where MToast is not yet initialised. */
    @Test
    @Config(instrumentedPackages = ["com.velvidex.base.library.tool"])
    fun firstUseOnAThreadWithoutALooperStillShows() {
        var error: Throwable? = null
        // An exception on the worker thread would not fail the test by itself, so it is caught and
        // checked on the test thread.
        thread { try { MToast.showLong("first") } catch (e: Throwable) { error = e } }.join()
        assertEquals(null, error)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("first", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun showViewShowsTheViewCentredForLongUntilCancelled() {
        val view = TextView(RuntimeEnvironment.getApplication())
        MToast.showView(view)
        val toast = ShadowToast.getLatestToast()
        assertSame(view, toast.view)
        assertEquals(Gravity.CENTER, toast.gravity)
        assertEquals(Toast.LENGTH_LONG, toast.duration)
        MToast.cancelView()
        assertTrue(shadowOf(toast).isCancelled)
    }

    @Test
    fun showDebugOnlyWhenLoggingIsOn() {
        // The stock app info is not in debug mode, so nothing is shown.
        MToast.showDebug("off")
        assertEquals(0, ShadowToast.shownToastCount())
        BaseApp.appInfo = object : IAppInfo by AppInfoImpl() {
            override fun isDebug() = true
        }
        try {
            MToast.showDebug("on")
            assertEquals("on", ShadowToast.getTextOfLatestToast())
        } finally {
            // Restored in finally so a failed assertion cannot leave debug mode on for later
            // tests.
            BaseApp.appInfo = AppInfoImpl()
        }
    }
}
