/*
 * Shows a full-screen splash ad on a warm start. It asks MixAdManager for the splash delegate and
 * shows the ad in its container at match-parent size. It finishes when the ad closes or fails, or
 * at once if there is no delegate.
 */
package com.velvidex.b.base.ad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.meltezo.base.sdk.ad.AdSdk
import com.meltezo.base.sdk.ad.callback.ViewAdListener
import com.meltezo.base.sdk.ad.config.BaseAdRequestConfig
import com.velvidex.b.base.R
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.stat.MStatNew

/**
 * 热启动开屏广告页：广告结束或失败即关闭
 */
class SplashHotActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_splash)
        MStatNew.openSplashAd()
        // With no delegate there is nothing to show, so the screen closes immediately instead of
        // staying blank.
        val delegate = MixAdManager.getDelegate(AdSdk.AD_TYPE_SPLASH)
        if (delegate == null) {
            MLog.e("SplashHotActivity", "开屏广告代理为空")
            finish()
            return
        }
        val container = findViewById<FrameLayout>(R.id.layout_splash_container)
        // The ad position from adInfo becomes the request's id string.
        val config = BaseAdRequestConfig(BaseApp.adInfo.adPosSplash().toString())
        delegate.showViewAd(this, config, container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, object : ViewAdListener {
            override fun onAdShow(adView: View) {
                MLog.d("SplashHotActivity", "开屏广告展示 adid=${config.adid}")
            }

            override fun onAdClose() {
                finish()
            }

            override fun onAdError(code: Int, msg: String) {
                MLog.e("SplashHotActivity", "开屏广告失败 $code $msg")
                finish()
            }
        })
    }

    companion object {
        fun start(activity: Activity?) {
            // A null activity makes this call do nothing.
            activity?.startActivity(Intent(activity, SplashHotActivity::class.java))
        }
    }
}
