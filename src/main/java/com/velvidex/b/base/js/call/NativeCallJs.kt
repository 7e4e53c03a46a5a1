/*
 * Sends calls from native code into the Cocos JavaScript engine. G1710 builds window[name](data)
 * scripts with both parts escaped and evaluates them through the bridge. G5 reuses it to send
 * serialised results, and hideStartLoadingView hides the loading view on the game activity's UI
 * thread.
 */
package com.velvidex.b.base.js.call

import android.view.View
import android.widget.FrameLayout
import com.google.gson.Gson
import com.velvidex.b.base.R
import com.velvidex.b.base.ad.group.G5AdShow
import com.velvidex.b.base.js.base.GameHandler
import com.velvidex.base.library.tool.log.MLog
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge

/**
 * 原生调用 js：脚本经 cocos 引擎的桥执行
 */
object NativeCallJs {
    private const val TAG = "JS_NativeCallJs"

    /**
     * 隐藏启动加载页
     */
    fun hideStartLoadingView() {
        val activity = GameHandler.gameActivity
        activity.runOnUiThread {
            MLog.d(TAG, "隐藏启动加载页")
            // Relies on the load_bg view that AppActivity inflates.
            activity.findViewById<View>(R.id.load_bg).visibility = View.GONE
        }
    }

    // 放进 js 单引号字符串里的内容需要转义
    private fun escape(text: String) =
        text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

    object G1710 {
        /**
         * 调用 js 的全局函数 window[name](data)，name 可含 '#'（如 ad#notify_open_app）
         */
        fun callJsFunction(name: String, data: String) {
            // For example, name cb with data {"code":"1"} gives window['cb']('{"code":"1"}'), so
            // the game receives the JSON as a string.
            val script = "window['${escape(name)}']('${escape(data)}')"
            MLog.d(TAG, "Native-->JS：$script")
            Cocos2dxJavascriptJavaBridge.evalString(script)
        }

        fun callSuccess(name: String) {
            callJsFunction(name, "{\"code\":\"1\"}")
        }

        fun callError(name: String) {
            callJsFunction(name, "{\"code\":\"0\"}")
        }
    }

    object G5 {
        // 游戏页的根布局，插屏广告放在这里
        lateinit var frameLayout: FrameLayout

        /**
         * 把结果（json）回传给发起调用的 js 函数 window[function]
         */
        fun callback(resultCall: G5AdShow.ResultCall, function: String) {
            G1710.callJsFunction(function, Gson().toJson(resultCall))
        }
    }
}
