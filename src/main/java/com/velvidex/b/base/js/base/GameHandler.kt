/*
 * Holds shared game-page state in its companion and handles the load-finished event by reporting
 * the load time and hiding the start loading view.
 */
package com.velvidex.b.base.js.base

import android.app.Activity
import com.velvidex.b.base.js.call.NativeCallJs
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.stat.MStatNew

/**
 * 游戏页的状态与游戏生命周期事件
 */
class GameHandler {

    /**
     * 游戏加载完成：上报耗时，隐藏启动加载页
     */
    fun onGameLoadOverAndStart(hotUpdateTime: Int) {
        MLog.d("GameHandler", "游戏加载完成 hotUpdateTime=$hotUpdateTime")
        MStatNew.hitGameLoadOver(hotUpdateTime)
        // Needs gameActivity to be set, because hideStartLoadingView reads it.
        NativeCallJs.hideStartLoadingView()
    }

    companion object {
        val instance = GameHandler()

        // 游戏页，由 AppActivity 设置
        lateinit var gameActivity: Activity

        // 游戏页是否在前台
        var onAppActivityFronted = false
    }
}
