/*
 * Turns calls from the game's JavaScript side into native actions, and for some calls sends a
 * result back. Object G1710 has one public method for each call, plus a string switch in
 * callNative. Most of its methods hop to the UI thread of GameHandler.gameActivity and answer
 * through NativeCallJs.G1710 callback names. Object G5 sends async calls through handleJsCall by
 * function name. Its synchronous callNative returns its result as a string. Both objects share the
 * top-level helpers for dialogs, pages, vibration and copying, and they share the isShowIcon flag.
 */
package com.velvidex.b.base.js.call

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.util.Base64
import android.view.LayoutInflater
import android.widget.TextView
import com.meltezo.base.sdk.util.Ui
import com.velvidex.b.base.AboutActivity
import com.velvidex.b.base.MParams
import com.velvidex.b.base.R
import com.velvidex.b.base.ad.MixAdManager
import com.velvidex.b.base.ad.base.TipList
import com.velvidex.b.base.ad.group.G1710AdShow
import com.velvidex.b.base.ad.group.G5AdShow
import com.velvidex.b.base.ad.group.IAdShow
import com.velvidex.b.base.clip.CashResultActivity
import com.velvidex.b.base.clip.ClipConfig
import com.velvidex.b.base.clip.ClipVideoActivity
import com.velvidex.b.base.dialog.ReLoginDialog
import com.velvidex.b.base.dialog.UnRegisterConfirmDialog
import com.velvidex.b.base.js.base.GameHandler
import com.velvidex.b.base.tool.AudioPlayManager
import com.velvidex.b.base.tool.GsonHelper
import com.velvidex.b.base.tool.JsApkUtils
import com.velvidex.b.base.tool.QQUtils
import com.velvidex.b.base.tool.RSAUtils
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.base.net.request.NetHost
import com.velvidex.base.business.browser.BrowserActivity
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.net.request.MNet
import com.velvidex.base.business.url.MUrlGet
import com.velvidex.base.business.utlis.GroupUtils
import com.velvidex.base.business.wechat.WXPlatform
import com.velvidex.base.library.tool.HSpannable
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.MToast
import com.velvidex.base.library.tool.MTool
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.stat.MStat
import com.velvidex.base.library.tool.stat.MStatEvent
import com.velvidex.base.library.tool.stat.MStatNew
import com.velvidex.base.library.tool.stat.MStatOld
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

object JsCallNative {
    private const val TAG = "JS_JSCallNative"
    /**
     * Shared flag that G1710.isShowIcon writes. The same value is also saved with MStore under
     * "isShowIcon".
     */
    var isShowIcon = true

    object Clip {
        /**
         * 录屏-开始录屏
         */
        fun clipVideo() {
            MLog.d(TAG, "录屏-假下载")
            val activity = GameHandler.gameActivity
            ClipVideoActivity.start(activity)
        }

        /**
         * 录屏-查看假提现
         */
        fun openCashList(json: String) {
            MLog.d(TAG, "录屏-假提现, $json")
            val activity = GameHandler.gameActivity
            CashResultActivity.start(activity, json)
        }
    }


    object G1710 {

        /**
         * Created once with the G1710 object and used by showVideoAD and showScreenAds. It is
         * declared nullable, but the shown initializer always assigns an instance.
         */
        private val jsGroup: IAdShow? = G1710AdShow()

        /**
         * Builds the reply string for synchronous callNative. For example, ("1", "ok") gives
         * {"code":"1","message":"ok"}.
         */
        private fun parseRetToJson(code: String, msg: String): String {
            val json = JSONObject()
            json.put("code", code)
            json.put("message", msg)
            return json.toString()
        }

        /**
         * Synchronous entry point that returns a string to JS. Only "audio#controller" returns a
         * JSON reply. Every other path, and any exception, returns an empty string.
         */
        fun callNative(function: String?, params: String?): String {
            try {
                MLog.d(TAG, "callNative= [function：$function] [params：$params] ")
                when (function) {
                    "gameLoadOver" -> {
                        if (params != null) {
                            val json = JSONObject(params)
                            // A missing hotUpdateTime gives 0 through optInt. A null params value
                            // skips the call without replying.
                            GameHandler.instance.onGameLoadOverAndStart(json.optInt("hotUpdateTime"))
                        }
                    }
                    "audio#controller" -> {
                        if (params == null) {
                            MLog.e(TAG, "参数不合法")
                            // A null params value is the only case that returns code "0". Params
                            // that are not valid JSON throw, the catch below handles it, and the
                            // result is "".
                            return parseRetToJson("0", "参数为空")
                        }
                        val json = JSONObject(params)
                        val localFileName = json.optString("localFileName", "")
                        val type = json.optString("type", "")
                        when (type) {
                            "play" -> {
                                MLog.d(TAG, "本地音频播放：$localFileName")
                                val activity = GameHandler.gameActivity
                                // Playback is posted to the UI thread, because it is given the
                                // activity. Release below runs on whatever thread called
                                // callNative.
                                activity.runOnUiThread {
                                    AudioPlayManager.instance.playByLocalPath(localFileName, activity)
                                }
                            }
                            "release" -> {
                                MLog.d(TAG, "本地音频释放：$localFileName")
                                AudioPlayManager.instance.release()
                            }
                            else -> {
                                MLog.e(TAG, "暂不处理：$type")
                            }
                        }
                        // Code "1" is returned for every type, including ones that fall into the
                        // else branch above.
                        return parseRetToJson("1", "调用 $type 成功")
                    }
                    else -> MLog.e(TAG, "暂不处理的协议: $function")
                }
            } catch (e: Exception) {
                MLog.e(TAG, "Exception：$e")
            }
            return ""
        }

        /**
         * 同步获取cocos初始化参数
         */
        fun getCommentInfo() {
            // Sends the default parameter set to JS through cocosInitCallback, logs it, and then
            // hides the start loading view. So the loading view stays up until JS asks for these
            // init params.
            val params = MParams.with().putDefault().params
            NativeCallJs.G1710.callJsFunction("cocosInitCallback", params.toString())
            MStatNew.hitJsFunction("getCommentInfo", params.toString())
            NativeCallJs.hideStartLoadingView()
        }

        /**
         * 注销账户
         */
        fun unRegist() {
            MStatNew.hitJsFunction("unRegist[注销账户")
            // The result of the unregister request is handled by UnRegistCallback, not here.
            MNet.unregisterUser(UnRegistCallback())
        }

        /**
         * 联系客服h5
         */
        fun openKefu(json: String?) {
            val activity = GameHandler.gameActivity
            activity.runOnUiThread {
                MStatNew.hitJsFunction("openKefu[客服]")
                MLog.d(TAG, "openKefu[客服]")
                BrowserActivity.start(activity, MUrlGet.keFuUrl())
            }
        }

        /**
         * 获取设备音量并回传js
         */
        fun getDeviceVolume(){
            MLog.d(TAG, "getDeviceVolume")
            // If the service lookup yields null, the volume falls back to 0. The music-stream
            // level is sent to checkDeviceVolume as a bare number string.
            val mAudioManager = BaseApp.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            val streamVolume = mAudioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
            MLog.d(TAG, "getDeviceVolume. $streamVolume")
            NativeCallJs.G1710.callJsFunction("checkDeviceVolume", "$streamVolume")
        }

        /**
         * 跳转到自定义关于页
         */
        fun openAbout() {
            val activity = GameHandler.gameActivity
            activity.runOnUiThread {
                MLog.d(TAG, "openAbout[打开关于页]")
                AboutActivity.start(activity)
            }
        }

        /**
         * 用RSA公钥加密data，Base64后回传js
         */
        fun rsaService(json: String) {
            GameHandler.gameActivity.runOnUiThread {
                MLog.d(TAG, "cocos获取校验字符")
                // A "g7_public_key" entry in the app shell config takes priority over the built-in
                // key below.
                val publicKey = if (BaseApp.appInfo.appShellConfig.has("g7_public_key")) {
                    MLog.d(TAG, "user config value")
                    BaseApp.appInfo.appShellConfig.optString("g7_public_key")
                } else {
                    "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMQAooIXEH1Ot3XjE6CHRrsr0xUg068Bpu1kg3YhaHmrPXa4y+TR8c9he72KZeccDwxhb2nsm+HF5rnXv0omPkkCAwEAAQ=="
                }
                val result = try {
                    val data = JSONObject(json).getString("data").toByteArray()
                    val encrypted = RSAUtils.encryptByPublicKey(data, publicKey)
                    Base64.encodeToString(encrypted, Base64.URL_SAFE or Base64.NO_WRAP)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                NativeCallJs.G1710.callJsFunction("RsaCallback", result)
            }
        }

        fun checkVersion() {
            // Shows only a fixed toast; no version lookup is done.
            MToast.show("当前已是最新版本")
        }

        fun openChat() {
            // Copies the QQ number to the clipboard first, then reuses the joinQQGroup route in
            // openNativeView. That route also sends openNativeViewCallback.
            MTool.copy(AppCache.Group.data.qq)
            openNativeView("{\"url\": \"ne://joinQQGroup\"}")
        }

        fun cocosLog(json: String) {
            MLog.d(TAG, "cocos异常上报埋点$json")
            try {
                val details = JSONObject(json).optString("details")
                // Only the literal text "{}" is skipped. A missing details key yields "", which is
                // still reported, with an empty first argument.
                if (details == "{}") {
                    MLog.d(TAG, "cocos传递的异常信息是空的，不上报")
                } else {
                    MixAdManager.cosFailData("", details)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 通用埋点
        fun sensorHit(json: String) {
            MLog.d(TAG, "sensorHit[埋点]：$json")
            try {
                val data = JSONObject(json)
                val event = data.optString("event")
                val paramJsonO = data.optJSONObject("paramJson")
                // Without a paramJson object nothing is sent. With one, the same payload goes to
                // both the old and the new stat pipelines.
                paramJsonO?.let {
                    val pageName = it.optString("page_name")
                    val elementUri = it.optString("element_uri")
                    val elementPage = it.optString("element_page")
                    val elementName = it.optString("element_name")
                    MStatOld.hitAppClick(pageName, elementUri, elementPage, elementName, it.toString())
                    MStatNew.hitJsStat(event, it.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun openNativeView(json: String) {
            MLog.d(TAG, "打开原生页面=$json")
            GameHandler.gameActivity.runOnUiThread {
                try {
                    val url = JSONObject(json).optString("url")
                    when (url) {
                        "ne://agreement" -> {
                            MLog.d("openNativeView：用户协议")
                            BrowserActivity.start(GameHandler.gameActivity, MUrlGet.userAgreementUrl())
                        }
                        "ne://privacy" -> {
                            MLog.d("openNativeView：隐私政策")
                            BrowserActivity.start(GameHandler.gameActivity, MUrlGet.userPrivacyUrl())
                        }
                        "ne://about" -> {
                            MLog.d("openNativeView：关于")
                            openAbout()
                        }
                        "ne://joinQQGroup" -> {
                            MLog.d("openNativeView：加QQ群")
                            val activity = GameHandler.gameActivity
                            QQUtils.joinQQGroup(activity, AppCache.Group.data.qqAndroidKey, AppCache.Group.data.qq)
                        }
                        "ne://write_off" -> {
                            val activity = GameHandler.gameActivity
                            // This already runs on the UI thread, so runOnUiThread runs the block
                            // at once rather than queueing it.
                            activity.runOnUiThread {
                                MLog.d("openNativeView：注销账户确认弹窗")
                                UnRegisterConfirmDialog(activity).setListener(UnRegisterConfirmCallback()).show()
                            }
                        }
                        "ne://go_kefu_h5" -> {
                            MLog.d("openNativeView：客服h5")
                            openKefu(null)
                        }
                        else -> {
                            MLog.e("！！！非预定义case：$url")
                        }
                    }
                    NativeCallJs.G1710.callSuccess("openNativeViewCallback")
                } catch (e: Exception) {
                    e.printStackTrace()
                    NativeCallJs.G1710.callError("openNativeViewCallback")
                }
            }
        }

        /**
         * Expects {"url": ..., "hideNavBar": 0|1}. Only the value 1 hides the bar; a missing key
         * gives 0. A blank url returns with no callback at all.
         */
        fun openWebView(json: String) {
            MLog.d(TAG, "openWebView：打开h5页面=$json")
            GameHandler.gameActivity.runOnUiThread {
                try {
                    val jsonObject = JSONObject(json)
                    val url = jsonObject.optString("url")
                    if (url.isNullOrBlank()) return@runOnUiThread
                    val hideNavBar = jsonObject.optInt("hideNavBar")
                    BrowserActivity.start(GameHandler.gameActivity, url, hideNavBar == 1)
                    NativeCallJs.G1710.callSuccess("openWebViewCallback")
                } catch (e: Exception) {
                    e.printStackTrace()
                    NativeCallJs.G1710.callError("openWebViewCallback")
                }
            }
        }

        fun loginWeChat() {
            MLog.d(TAG, "loginWeChat：微信登录")
            val activity = GameHandler.gameActivity
            activity.runOnUiThread {
                try {
                    BaseApp.appFunc.openLoginActivity(activity)
                    // Success here only means the login screen was opened, not that a login
                    // finished.
                    NativeCallJs.G1710.callSuccess("wechartLoginCallback")
                } catch (e: Exception) {
                    NativeCallJs.G1710.callError("wechartLoginCallback")
                }
            }
        }

        /**
         * Starts a WeChat business view with URL-encoded machId and packageId. If either is blank,
         * it returns with no callback.
         */
        fun callNativeWechatPay(json: String) {
            MLog.d(TAG, "wxOpenBusinessView：微信确认收款")
            MLog.d(TAG, "wxOpenBusinessView：json==$json")
            GameHandler.gameActivity.runOnUiThread {
                try {
                    val jsonObject = JSONObject(json)
                    val machId = jsonObject.optString("machId")
                    val packageId = jsonObject.optString("packageId")
                    val serOrderId = jsonObject.optString("serOrderId")
                    if (machId.isNullOrBlank() || packageId.isNullOrBlank()) {
                        return@runOnUiThread
                    }
                    MStatNew.hitBusinessEvent(MStatEvent.BusinessAction.START_WECHAT_BUSINESS, "发起微信确认收款")
                    val encryptMachId = URLEncoder.encode(machId, "UTF-8")
                    val encryptPackageId = URLEncoder.encode(packageId, "UTF-8")

                    // serOrderId is stored before the WeChat call, so code that runs after WeChat
                    // returns can read it back from MStore.
                    MStore.putString("serOrderId", serOrderId, 30)
                    val r = WXPlatform.instance()?.wxOpenBusinessView(encryptMachId, encryptPackageId)
                    // Error is reported only when the call returns false. A null platform instance
                    // or a true result sends nothing from here.
                    if (r != null && !r) {
                        NativeCallJs.G1710.callError("callNativeWechatPayCallback")
                    }
                } catch (e: Exception) {
                    NativeCallJs.G1710.callError("callNativeWechatPayCallback")
                }
            }
        }

        // js调用原生方法统一分发
        fun businessMethod(json: String) {
            MLog.d(TAG, "businessMethod：$json")
            GameHandler.gameActivity.runOnUiThread {
                try {
                    val jsonO = JSONObject(json)
                    val function = jsonO.optString("function")
                    val parameter = jsonO.getJSONObject("parameter")
                    if (function.isNullOrBlank()) return@runOnUiThread
                    manageFunction(function, parameter)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        private fun manageFunction(function: String?, parameter: JSONObject?) {
            when (function) {
                "showToast" -> {
                    val content = parameter?.optString("content") ?: ""
                    MToast.show(content)
                }
                "vibrate" -> {
                    // optInt gives 0 for missing keys, so a missing duration skips vibration. When
                    // duration is set, parameter is non-null, so amplitude is an int. For example,
                    // duration 120 and amplitude 80 give {"duration": [120], "amplitude": [80]}.
                    val duration = parameter?.optInt("duration")
                    val amplitude = parameter?.optInt("amplitude")
                    if (duration != null && duration > 0) {
                        val json = "{\"duration\": [$duration], \"amplitude\": [$amplitude]}"
                        deviceVibrate(json)
                    }
                }
                "showToastObject" -> {
                    showToast(parameter)
                }
                "cosFailData" -> {
                    val ex = parameter?.optString("ex")
                    val eMsg = parameter?.optString("eMsg")
                    MixAdManager.cosFailData(ex.orEmpty(), eMsg.orEmpty())
                }
            }
        }

        /**
         * Unlike showToast, the view is inflated and shown only when a styles array is present.
         * Without styles, nothing is displayed.
         */
        fun showToastG10(parameter: JSONObject?) {
            MLog.d(TAG, "showToastG10：$parameter")
            try {
                val content = parameter?.optString("content")
                val color = parameter?.optString("color", "#ffffff") ?: "#ffffff"
                val title = parameter?.optString("title")
                val styles = parameter?.optJSONArray("styles")
                val spannable = HSpannable.with(content)
                if (styles != null) {
                    MLog.d(TAG, "has styles")
                    for (i in 0 until styles.length()) {
                        val jsonO = styles.getJSONObject(i)
                        val start = jsonO.optInt("start")
                        val end = jsonO.optInt("end")
                        val c = jsonO.optString("color")
                        // Each style colors the range from start to end of content.
                        // Color.parseColor throws on an unknown color string, which ends the whole
                        // toast in the Throwable catch.
                        spannable.color(Color.parseColor(c), start, end)
                    }
                    val view = LayoutInflater.from(BaseApp.instance).inflate(R.layout.toast_view_g10, null, false)
                    val tvTitle = view.findViewById<TextView>(R.id.tv_title_toast)
                    val tvContent = view.findViewById<TextView>(R.id.tv_content)
                    if (!title.isNullOrBlank()) {
                        Ui.show(tvTitle)
                        tvTitle.text = title
                    }
                    tvContent.setTextColor(Color.parseColor(color))
                    tvContent.text = spannable.toSpannable()
                    MToast.showView(view)
                }
            } catch (e: Throwable) {
                MStatNew.hitJsFunction("showToast异常 Throwable：${e.message}")
            }
        }
        /**
         * Builds a custom toast view. The content is colored per style range, the base text color
         * defaults to "#ffffff", and a title is shown only when it is not blank. Any failure, such
         * as a bad color string, is reported through MStatNew instead of being thrown.
         */
        fun showToast(parameter: JSONObject?) {
            MLog.d(TAG, "showToast：$parameter")
            try {
                val content = parameter?.optString("content")
                val color = parameter?.optString("color", "#ffffff") ?: "#ffffff"
                val title = parameter?.optString("title")
                val styles = parameter?.optJSONArray("styles")
                val spannable = HSpannable.with(content)
                // Styles are optional here. Without them the content is shown in one color.
                if (styles != null) {
                    for (i in 0 until styles.length()) {
                        val jsonO = styles.getJSONObject(i)
                        val start = jsonO.optInt("start")
                        val end = jsonO.optInt("end")
                        val c = jsonO.optString("color")
                        spannable.color(Color.parseColor(c), start, end)
                    }
                }
                val view = LayoutInflater.from(BaseApp.instance).inflate(R.layout.toast_view, null)
                val tvTitle = view.findViewById<TextView>(R.id.tv_title_toast)
                val tvContent = view.findViewById<TextView>(R.id.tv_content)
                if (!title.isNullOrBlank()) {
                    Ui.show(tvTitle)
                    tvTitle.text = title
                }
                tvContent.setTextColor(Color.parseColor(color))
                tvContent.text = spannable.toSpannable()
                MToast.showView(view)
            } catch (e: Throwable) {
                MStatNew.hitJsFunction("showToast异常 Throwable：${e.message}")
            }
        }

        /**
         * Same handling as the "gameLoadOver" case in callNative, but it logs the call and any
         * parse error through MStatNew.
         */
        fun gameLoadOver(json: String) {
            MStatNew.hitJsFunction("gameLoadOver[游戏加载完成] $json")
            try {
                val jsonObject = JSONObject(json)
                GameHandler.instance.onGameLoadOverAndStart(jsonObject.optInt("hotUpdateTime"))
            } catch (e: Exception) {
                MStatNew.hitJsFunction("gameLoadOver[游戏加载完成] 异常：${e.message}")
            }
        }

        fun showVideoAD(json: String) {
            // Both ad calls pass the raw JSON to jsGroup on the UI thread. A null jsGroup silently
            // skips them.
            GameHandler.gameActivity.runOnUiThread {
                jsGroup?.showVideoAD(json)
            }
        }

        fun showScreenAds(json: String) {
            GameHandler.gameActivity.runOnUiThread {
                jsGroup?.showScreenAds(json)
            }
        }

        /**
         * getString also accepts a JSON boolean, as its text. Only the exact text "true" sets the
         * flag, so "TRUE", "1" or a missing key give false, or throw before any change.
         */
        fun isShowIcon(json: String) {
            MLog.d(TAG, "录屏-是否显示icon, $json")
            try {
                val jo = JSONObject(json)
                val isShow = jo.getString("isShow")
                isShowIcon = "true" == isShow
                MStore.putBoolean("isShowIcon", isShowIcon)
                // The flag is saved for every group, but only G7 also pushes it into ClipConfig.
                if (GroupUtils.isG7()) {
                    ClipConfig.setShowAppName(isShowIcon)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    object G5 {
        private val g5AdShow = G5AdShow()

        /**
         * Synchronous G5 entry point. "listDeviceInfo" and "getBlackBox" return data. Every other
         * function, unknown names and exceptions return "".
         */
        fun callNative(function: String?, params: String?): String {
            try {
                MLog.d(TAG, "callNative= [function：$function] [params：$params] ")
                when (function) {
                    "gameLoadOver" -> {
                        if (params != null) {
                            val json = JSONObject(params)
                            GameHandler.instance.onGameLoadOverAndStart(json.optInt("hotUpdateTime"))
                        }
                    }
                    "listDeviceInfo" -> {
                        val deviceInfo = MParams.with().putDefault().params.toString()
                        MLog.d(TAG, "G5-getCommentInfo：$deviceInfo")
                        // params is nullable here, so a null value is logged as the text "null".
                        MStatNew.hitJsFunction("getCommentInfo", params.toString())
                        return deviceInfo
                    }
                    "getBlackBox" -> {
                        // Always a fixed reply with an empty blackBox value.
                        return "{\"blackBox\":\"\"}"
                    }
                    "common#open_app" -> {
                        JsApkUtils.openApp(params)
                    }
                    "common#install_app" -> {
                        JsApkUtils.installApp(params)
                    }
                }
            } catch (e: Exception) {
                MLog.e(TAG, "Exception：$e")
            }
            return ""
        }

        /**
         * Async entry point. A blank function name is rejected. All other names go to
         * handleJsCall, and any reply goes back through native-to-JS calls rather than a return
         * value.
         */
        fun callNativeWithCallbackAsync(function: String?, params: String?) {
            MLog.d(TAG, "callNativeWithCallbackAsync= [function：$function] [params：$params] ")
            if (function.isNullOrBlank()) {
                MLog.e(TAG, "callNativeWithCallbackAsync function null")
                return
            }
            handleJsCall(function, params)
        }

        fun handleJsCall(function: String, jsonDataParams: String?) {
            // Blank params become an empty object, so through this path jsonObject is never null.
            // Params that are not valid JSON throw here, before the other overload's try block.
            handleJsCall(function, if (jsonDataParams.isNullOrBlank()) JSONObject() else JSONObject(jsonDataParams))
        }

        fun handleJsCall(function: String, jsonObject: JSONObject?) {
            try {
                val activity = GameHandler.gameActivity
                // The catch below covers errors thrown inside this block only when the caller is
                // already on the UI thread and the block runs at once.
                activity.runOnUiThread {
                    MLog.d("JS-->Native function：$function params：$jsonObject")
                    when (function) {
                        "gameLoadOver" -> {
                            if (jsonObject == null) return@runOnUiThread
                            GameHandler.instance.onGameLoadOverAndStart(jsonObject.optInt("hotUpdateTime"))
                        }
                        "cocosCrash" -> {
                            if (jsonObject == null) return@runOnUiThread
                            val ex = jsonObject.optString("exception")
                            val eMsg = jsonObject.optString("msg")
                            MixAdManager.cosFailData(ex, eMsg)
                        }
                        "hitClick" -> {
                            if (jsonObject == null) return@runOnUiThread
                            val elementPage = jsonObject.optString("elementPage")
                            val elementName = jsonObject.optString("elementName")
                            MStat.hit(MStatEvent.APP_CLICK).put("element_page", elementPage).put("element_name", elementName).send()
                        }
                        "checkUpdate" -> {
                            MToast.show("当前已是最新版本")
                        }
                        "hideLoading" -> {
                            NativeCallJs.hideStartLoadingView()
                        }
                        "alertInsertAdNow" -> {
                            val activity = GameHandler.gameActivity
                            activity.runOnUiThread {
                                g5AdShow.showInsertAd(activity, true)
                            }
                        }
                        "hitPage" -> {
                            if (jsonObject == null) return@runOnUiThread
                            val pageName = jsonObject.optString("pageName")
                            MStatOld.hitGameLoading(pageName)
                        }
                        "navigateAgreement" -> {
                            openAgreement()
                        }
                        "navigatePrivacy" -> {
                            openPrivacy()
                        }
                        "logout" -> {
                            logoutApp()
                        }
                        "fakeVideo" -> {
                            Clip.clipVideo()
                        }
                        "callNativeVideo", "callNativeVideoWithEcpm" -> {
                            if (jsonObject == null) return@runOnUiThread
                            val origin = jsonObject.optString("origin")
                            val position = jsonObject.optInt("position")
                            // The toast field is a JSON string parsed into TipList. The function
                            // name is passed on so the ad call knows which of the two names was
                            // used. position defaults to 0.
                            val toast = GsonHelper.toEntity(jsonObject.optString("toast"), TipList::class.java)
                            val activity = GameHandler.gameActivity
                            activity.runOnUiThread {
                                g5AdShow.showVideoAD(function, activity, origin, 0, AppCache.Group.data.adIds.rewardVideo, position, toast)
                            }
                        }

                        "copyStrToClipboard" -> {
                            copyText(jsonObject)
                        }
                        "deviceVibrate" -> {
                            if (jsonObject == null) return@runOnUiThread
                            // duration and amplitude are read as raw JSON text and pasted into the
                            // payload unchanged. A missing key becomes "[0]", so
                            // {"duration":"[100,50]"} gives duration [100,50] and amplitude [0].
                            val duration = jsonObject.optString("duration", "[0]")
                            val amplitude = jsonObject.optString("amplitude", "[0]")
                            val json = "{\"duration\": $duration, \"amplitude\": $amplitude}"
                            deviceVibrate(json)
                        }
                        "startVibrate" -> {
                            // Fixed payload: duration 150 and amplitude 200.
                            val json = "{\"duration\": [150], \"amplitude\": [200]}"
                            deviceVibrate(json)
                        }
                        "startVibrateConfig" -> {
                            if (jsonObject == null) return@runOnUiThread
                            val duration = jsonObject.optString("duration")
                            if (duration.isNotBlank()) {
                                // The duration text goes inside brackets as given, and the
                                // amplitude is fixed at 200. Text that is not a number makes
                                // deviceVibrate throw, which the outer catch handles.
                                val json = "{\"duration\": [$duration], \"amplitude\": [200]}"
                                deviceVibrate(json)
                            }
                        }
                        "tokenExpired" -> {
                            reLoginDialog()
                        }
                        "navigateOnlineService" -> {
                            val activity = GameHandler.gameActivity
                            activity.runOnUiThread {
                                // Builds the chat page URL by string joining. The app and user
                                // values are added without URL encoding.
                                val url = NetHost.hostYsfChatH5() + "/chat.html?staffid=6090550&groupid=" + BaseApp.appInfo.keFuId() + "&product=" +
                                        BaseApp.appInfo.product() + "&productName=" + BaseApp.appInfo.appName() + "&userId=" +
                                        AppCache.User.userId + "&appVersion=" + BaseApp.appInfo.appVersion()
                                BrowserActivity.start(activity, url)
                            }
                        }
                        "hitLevelPass" -> {
                            if (jsonObject == null) return@runOnUiThread
                            val level = jsonObject.optString("level")
                            val adCount = jsonObject.optString("adCount")
                            val mode = jsonObject.optString("mode")
                            MLog.d(TAG, "埋点LevelPass：level=$level adCount=$adCount mode=$mode")
                            MStat.hit(MStatEvent.LEVEL_PASS).put("element_page", "Level")
                                    .put("element_name", "Pass").put("extend1", level)
                                    .put("extend2", adCount).put("extend3", mode)
                                    .send()
                        }
                        "alertInsertAd" -> {
                            val activity = GameHandler.gameActivity
                            activity.runOnUiThread {
                                g5AdShow.showInsertAd(activity, false)
                            }
                        }
                        "fakeWithdraw" -> {
                            if (jsonObject == null) return@runOnUiThread
                            // nums defaults to 1 and amount to 0. Values that are not numeric also
                            // fall back to these defaults, because parsing works on each value's
                            // string form.
                            var nums = 1
                            if (jsonObject.has("nums")) {
                                val numsStr = jsonObject.get("nums").toString()
                                nums = numsStr.toIntOrNull() ?: 1
                            }
                            var amount: Long = 0
                            if (jsonObject.has("amount")) {
                                val amountStr = jsonObject.get("amount").toString()
                                amount = amountStr.toLongOrNull() ?: 0
                            }
                            var array: Array<Long?>? = null
                            if (jsonObject.has("random")) {
                                val randomStr = jsonObject.get("random").toString()
                                // A JSON array such as [10, "x", 30] gives [10, null, 30]. Entries
                                // that are not numbers become null rather than being dropped.
                                array = randomStr.removeSurrounding("[", "]").split(",").map { it.trim().toLongOrNull() }.toTypedArray()
                            }
                            // The task is launched in a coroutine on the main dispatcher, with the
                            // activity read at the top of handleJsCall.
                            GlobalScope.launch(Dispatchers.Main) {
                                fakeWithdrawTask(nums, activity, amount, array)
                            }
                        }

                    }
                }
            } catch (e: Exception) {
                MLog.d("JS-->Native Exception：" + e.message)
                e.printStackTrace()
            }
        }
    }

    // region 通用对外函数
    fun reLoginDialog() {
        val activity = GameHandler.gameActivity
        activity.runOnUiThread {
            ReLoginDialog(activity).setListener(ReLoginCallback()).show()
        }
    }

    fun openAgreement() {
        val activity = GameHandler.gameActivity
        activity.runOnUiThread {
            MLog.d(TAG, "openAgreement[打开用户协议]")
            BrowserActivity.start(activity, MUrlGet.userAgreementUrl())
        }
    }

    fun openPrivacy() {
        val activity = GameHandler.gameActivity
        activity.runOnUiThread {
            MLog.d(TAG, "openPrivacy[打开隐私政策]")
            BrowserActivity.start(activity, MUrlGet.userPrivacyUrl())
        }
    }

    /**
     * Runs on the caller's thread. The cached user is logged out before the game activity is
     * finished.
     */
    fun logoutApp() {
        MStatNew.hitJsFunction("logoutApp[退出账户")
        val activity = GameHandler.gameActivity
        AppCache.User.logout()
        activity.finish()
    }
    // endregion


    fun deviceVibrate(json: String) {
        MLog.d(TAG, "deviceVibrate[震动开始]：$json")
        val activity = GameHandler.gameActivity
        val jsonO = JSONObject(json)
        val (duration, amplitude) = if (GroupUtils.isG7()) {
            val longs = LongArray(1)
            val ints = IntArray(1)
            longs[0] = jsonO.optDouble("duration", 0.0).times(1000).toLong()
            ints[0] = jsonO.optInt("amplitude", 0)
            longs to ints
        } else {
            var dJsonA = JSONArray()
            var aJsonA = JSONArray()
            // If duration is not an array, both arrays stay empty. If only amplitude fails, the
            // durations are kept and the amplitudes are empty.
            try {
                dJsonA = jsonO.getJSONArray("duration")
                aJsonA = jsonO.getJSONArray("amplitude")
            } catch (e: Exception) {
                MLog.e(TAG, "格式转型错误")
                e.printStackTrace()
            }
            val longs = LongArray(dJsonA.length())
            for (i in 0 until dJsonA.length()) {
                longs[i] = dJsonA.getLong(i)
            }
            val ints = IntArray(aJsonA.length())
            for (i in 0 until aJsonA.length()) {
                ints[i] = aJsonA.getInt(i)
            }
            longs to ints
        }
        // The original json string is handed to VibrateCallback with the vibration call.
        MTool.vibratePhone(activity, duration, amplitude, VibrateCallback(json))
    }

    fun copyText(jsonObject: JSONObject?) {
        try {
            MLog.d(TAG, "copyText[复制]：$jsonObject")
            jsonObject?.let {
                val content = it.optString("content")
                // Blank or missing content copies nothing and shows no toast. A null object does
                // nothing at all.
                if (content.isNotBlank()) {
                    MTool.copy(content)
                    MToast.show("已复制到剪切板")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
