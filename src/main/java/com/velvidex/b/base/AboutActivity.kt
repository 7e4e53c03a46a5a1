/*
 * About screen: it fills the app name, version and company from BaseApp.appInfo and opens the
 * agreement and privacy URLs in BrowserActivity; start() is the launcher other screens call.
 */
package com.velvidex.b.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.browser.BrowserActivity
import com.velvidex.base.business.url.MUrlGet

/**
 * 关于页：应用名、版本、公司，用户协议和隐私政策入口
 */
class AboutActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        val info = BaseApp.appInfo
        findViewById<TextView>(R.id.about_app_name).text = info.appName()
        // The version gets a fixed prefix; for example, appVersion 1.2.0 shows as 版本号：1.2.0.
        findViewById<TextView>(R.id.about_app_version).text = "版本号：${info.appVersion()}"
        findViewById<TextView>(R.id.about_company).text = info.companyName()
        findViewById<View>(R.id.agreement).setOnClickListener {
            BrowserActivity.start(this, MUrlGet.userAgreementUrl())
        }
        findViewById<View>(R.id.privacy_about).setOnClickListener {
            BrowserActivity.start(this, MUrlGet.userPrivacyUrl())
        }
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, AboutActivity::class.java))
        }
    }
}
