/*
 * Event reporting: hit() starts an Event, put() adds fields to its JSON, and send() adds the
 * common app and user fields, serializes them and posts to the stat report path. Normal sends run
 * one at a time on a single background thread, in send order. Realtime sends each start their own
 * thread.
 */
package com.velvidex.base.library.tool.stat

import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.base.net.request.NetHost
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.net.request.MNet
import com.velvidex.base.library.tool.log.MLog
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import org.json.JSONObject

/**
 * 埋点：MStat.hit(event).put(key, value).send()
 */
object MStat {
    // 普通事件按顺序排队上报
    private val queue = Executors.newSingleThreadExecutor()

    fun hit(event: String) = Event(event)

    class Event(private val event: String) {
        private val json = JSONObject().put("event", event)

        fun put(key: String, value: Any?): Event {
            // org.json removes the key when value is null, so a null put drops an earlier value.
            json.put(key, value)
            return this
        }

        /**
         * realtime：不排队，立即上报（崩溃、重启等随后可能退出的场景）
         */
        fun send(realtime: Boolean = false) {
            val appInfo = BaseApp.appInfo
            json.put("app_id", appInfo.appId())
                .put("pkg_id", appInfo.pkgId())
                .put("product", appInfo.product())
                .put("channel", appInfo.channel())
                .put("version", appInfo.appVersion())
                .put("user_id", AppCache.User.userId)
            // The body is fixed here, so puts after send do not change this report, and a second
            // send posts again.
            val body = json.toString()
            val url = NetHost.host() + "/stat/report"
            MLog.d("MStat", body)
            val report: () -> Unit = {
                try {
                    MNet.post(url, body)
                } catch (e: Exception) {
                    // Failures are only logged, and the event is not retried.
                    MLog.e("MStat", "上报失败 $event: $e")
                }
            }
            if (realtime) thread(block = report) else queue.execute(report)
        }
    }
}
