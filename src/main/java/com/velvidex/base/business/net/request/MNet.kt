/*
 * Sends game-server calls as JSON POSTs on a cached thread pool and delivers results to
 * MCallbackNet on the main thread. Each public call builds its params and passes request a parse
 * lambda that turns the reply's msg and data into the callback type. request adds user_id, records
 * an HTTP stat, checks the code and posts onSuccess or onFailed through mainHandler. post does the
 * blocking HTTP exchange. With a null callback, as in reportAdStat, the reply is only logged and
 * recorded.
 */
package com.velvidex.base.business.net.request

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velvidex.base.business.base.net.request.NetHost
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.net.bean.AdReward
import com.velvidex.base.library.callback.MCallbackNet
import com.velvidex.base.library.tool.MTime
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.stat.MStatNew
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * 游戏服务器接口：POST json，应答 {"code":0,"msg":"…","data":…}，code != 0 为失败
 * 请求在后台线程，回调在主线程
 */
object MNet {
    private const val TAG = "MNet"
    private val gson = Gson()
    private val executor = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 注销账户，成功时回调服务器的提示语
     */
    fun unregisterUser(callback: MCallbackNet<String>) {
        // The parse lambda ignores data and returns the msg, so success delivers the server's
        // prompt text.
        request("/user/unregister", JsonObject(), callback) { msg, _ -> msg }
    }

    /**
     * 广告加载统计
     */
    fun reportAdStat(adTypeCode: Int, adStepCode: Int, adType: String, posId: String) {
        val params = JsonObject()
        params.addProperty("ad_type_code", adTypeCode)
        params.addProperty("ad_step_code", adStepCode)
        params.addProperty("ad_type", adType)
        params.addProperty("pos_id", posId)
        request<Unit>("/ad/stat", params, null) { _, _ -> }
    }

    /**
     * 激励视频播放完成，上报并领取奖励
     */
    fun adReward(position: Int, ecpm: Int, adid: String, sdkVersion: String, hid: String, adType: Int, callback: MCallbackNet<AdReward>) {
        val params = JsonObject()
        params.addProperty("position", position)
        params.addProperty("ecpm", ecpm)
        params.addProperty("adid", adid)
        params.addProperty("sdk_version", sdkVersion)
        params.addProperty("hid", hid)
        params.addProperty("ad_type", adType)
        // If Gson cannot map data to AdReward, the exception is thrown inside parse and reported
        // as failure -2.
        request("/ad/reward", params, callback) { _, data -> gson.fromJson(data, AdReward::class.java) }
    }

    private fun <T> request(path: String, params: JsonObject, callback: MCallbackNet<T>?, parse: (msg: String, data: JsonElement?) -> T) {
        // This mutates the caller's params object before it is serialised, so every request body
        // carries user_id.
        params.addProperty("user_id", AppCache.User.userId)
        val url = NetHost.host() + path
        val body = params.toString()
        // The start time is taken on the calling thread before queuing, so any time spent waiting
        // for a pool thread falls after it.
        val startTime = MTime.elapsedRealtime
        executor.execute {
            val answer = try {
                post(url, body)
            } catch (e: Exception) {
                MLog.e(TAG, "$path 请求失败: $e")
                MStatNew.hitHttpRequest(url, false, startTime, e.toString())
                // Transport errors, including HTTP error statuses raised by post, answer -1 with
                // the exception message.
                callback?.let { mainHandler.post { it.onFailed(-1, e.message ?: e.toString()) } }
                return@execute
            }
            MStatNew.hitHttpRequest(url, true, startTime, if (AppCache.User.isLogin()) "已登录" else "未登录")
            MLog.d(TAG, "$path $answer")
            try {
                // A reply that is not a JSON object, or that lacks code or msg, throws here and
                // becomes -2. Any exception thrown by parse becomes -2 as well.
                val json = JsonParser.parseString(answer).asJsonObject
                val code = json.get("code").asInt
                val msg = json.get("msg").asString
                // For example, {"code":3,"msg":"x"} reaches onFailed(3, "x") and parse is never
                // called.
                if (code != 0) {
                    callback?.let { mainHandler.post { it.onFailed(code, msg) } }
                    return@execute
                }
                val result = parse(msg, json.get("data"))
                callback?.let { mainHandler.post { it.onSuccess(result) } }
            } catch (e: Exception) {
                MStatNew.hitHttpParseError(url, e.toString())
                callback?.let { mainHandler.post { it.onFailed(-2, "数据解析失败") } }
            }
        }
    }

    /**
     * POST json，返回应答正文（HTTP 错误时 inputStream 抛出异常）
     */
    internal fun post(url: String, body: String): String {
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            conn.requestMethod = "POST"
            conn.connectTimeout = 10_000
            conn.readTimeout = 10_000
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            // Kotlin's toByteArray encodes UTF-8, which matches the charset declared in the
            // header.
            conn.outputStream.use { it.write(body.toByteArray()) }
            return conn.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // The finally block disconnects even when the write or the read throws.
            conn.disconnect()
        }
    }
}
