/*
 * In-app WebView page. start() packs the url and a hide-title flag into the intent, and onCreate
 * reads them back to build the page and load the url. The back button closes the page, and
 * JavaScript is enabled for loaded pages.
 */
package com.velvidex.base.business.browser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velvidex.base.R

/**
 * 内置浏览器：打开协议、隐私、客服等 h5 页面
 */
class BrowserActivity : Activity() {
    companion object {
        private const val KEY_URL = "url"
        private const val KEY_HIDE_NAV_BAR = "hideNavBar"

        @JvmStatic
        @JvmOverloads
        fun start(activity: Activity, url: String, hideNavBar: Boolean = false) {
            val intent = Intent(activity, BrowserActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_HIDE_NAV_BAR, hideNavBar)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        // A missing extra reads as false, so the title bar shows unless start() asked to hide it.
        if (intent.getBooleanExtra(KEY_HIDE_NAV_BAR, false)) {
            findViewById<View>(R.id.browser_title).visibility = View.GONE
        }
        findViewById<View>(R.id.browser_back).setOnClickListener { finish() }
        val web = findViewById<WebView>(R.id.browser_web)
        web.settings.javaScriptEnabled = true
        // 页面内跳转仍在本页打开
        web.webViewClient = WebViewClient()
        web.loadUrl(intent.getStringExtra(KEY_URL))
    }
}
