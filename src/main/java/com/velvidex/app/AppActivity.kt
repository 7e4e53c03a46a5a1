/*
 * Hosts the game. On create it publishes itself as GameHandler.gameActivity and its root
 * FrameLayout as NativeCallJs.G5.frameLayout, so ad and callback code elsewhere can reach them.
 * Resume and pause keep GameHandler's foreground flag in step.
 */
package com.velvidex.app

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import com.velvidex.b.base.R
import com.velvidex.b.base.js.base.GameHandler
import com.velvidex.b.base.js.call.NativeCallJs
import com.velvidex.base.library.tool.stat.MStatNew

/**
 * 游戏页：游戏画面所在的 FrameLayout（插屏广告也放在这里），上面盖着启动加载页
 */
class AppActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GameHandler.gameActivity = this
        val content = FrameLayout(this)
        // G1710AdShow reads this lateinit field as the insert-ad container, so it must be set
        // before any insert ad is requested.
        NativeCallJs.G5.frameLayout = content
        setContentView(content)
        // 启动加载页，游戏加载完成后隐藏
        layoutInflater.inflate(R.layout.layout_load_bg, content)
        MStatNew.hitOpenGame()
    }

    override fun onResume() {
        super.onResume()
        GameHandler.onAppActivityFronted = true
    }

    override fun onPause() {
        super.onPause()
        GameHandler.onAppActivityFronted = false
    }
}
