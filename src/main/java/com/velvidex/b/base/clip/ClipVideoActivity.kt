/*
 * Shows a progress bar that a main-thread Runnable advances by 2 every 60 ms until it reaches 100;
 * ClipConfig decides whether the app name is shown.
 */
package com.velvidex.b.base.clip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.velvidex.b.base.R
import com.velvidex.base.business.base.BaseApp

/**
 * 录屏用的假下载页：进度跑到 100%
 */
class ClipVideoActivity : Activity() {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Step counter owned by the runnable below; it only grows, in steps of 2.
     */
    private var progress = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clip_video)
        val tvAppName = findViewById<TextView>(R.id.tv_app_name)
        tvAppName.text = BaseApp.appInfo.appName()
        tvAppName.visibility = if (ClipConfig.isShowAppName()) View.VISIBLE else View.GONE
        val progressBar = findViewById<ProgressBar>(R.id.shape_progerss)
        val tvProgress = findViewById<TextView>(R.id.tv_progress)
        handler.post(object : Runnable {
            override fun run() {
                progressBar.progress = progress
                tvProgress.text = if (progress < 100) "下载中 $progress%" else "下载完成 100%"
                // Starting from 0 in steps of 2, it reaches 100 after 50 steps, about 3 seconds;
                // at 100 it shows the done text and stops reposting.
                if (progress < 100) {
                    progress += 2
                    handler.postDelayed(this, 60)
                }
            }
        })
    }

    override fun onDestroy() {
        // Drops pending steps so the runnable does not touch views after the screen is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ClipVideoActivity::class.java))
        }
    }
}
