/*
 * Builds a debug page that lists the build parameters stored in BuildConfig.JENKINS_PARAMS as key
 * and value rows. initView inflates a list layout, gives its RecyclerView a vertical
 * LinearLayoutManager and an InfoAdapter, and fills the adapter from the data getter. The getter
 * re-encodes the parameter string, parses it as one JSON object, and makes one InfoData per
 * top-level key. If the string cannot be parsed, the page shows no rows instead of failing.
 */
package com.velvidex.base.debug.page.tabs.info

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvidex.base.BuildConfig
import com.velvidex.base.R
import com.velvidex.base.debug.page.base.BaseView
import com.velvidex.base.library.tool.MScreen
import com.velvidex.base.library.tool.log.MLog
import java.lang.ref.WeakReference
import org.json.JSONObject

class JenkinsParamView(weakActivity: WeakReference<Activity>) : BaseView(weakActivity) {
    override fun initView() {
        // If the activity has already been collected, mRootView is never set and nothing is built.
        val activity = weakActivity.get() ?: return
        val layoutInflater = LayoutInflater.from(activity)
        mRootView = layoutInflater.inflate(R.layout.debug_plugin_list, null) as ViewGroup
        val recyclerView = mRootView?.findViewById<RecyclerView>(R.id.debug_plugin_list_layout)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        val infoAdapter = InfoAdapter(activity)
        // The key column's minimum width is 110 dp, converted to pixels for the current screen.
        infoAdapter.setKeyMinWidth(MScreen.dp2px(110))
        // data is a computed getter, so every read parses the JSON again; initView reads it once.
        infoAdapter.updateData(data)
        recyclerView?.adapter = infoAdapter
    }

    override fun release() {}

    private val data: ArrayList<InfoData>
        get() {
            val paramStr = BuildConfig.JENKINS_PARAMS
            MLog.d("JenkinsParamView", "Jenkins打包参数: $paramStr")
            // 先将乱码的中文转码，再用org.json解析
            var jsonObject = JSONObject()
            try {
                // Reading the string as ISO-8859-1 turns each char back into one byte, which is
                // then decoded as UTF-8. For example, the two chars U+00C3 U+00A9 become the bytes
                // C3 A9, which decode to "é".
                val transcoded = String(paramStr.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
                MLog.d("JenkinsParamView", "转码后Jenkins打包参数: $paramStr")
                jsonObject = JSONObject(transcoded)
            } catch (e: Exception) {
                MLog.e("JenkinsParamView", "Jenkins参数异常, ${e.message}")
            }

            val arr = ArrayList<InfoData>()
            jsonObject.keys().forEach {
                // optString returns nested objects, arrays and numbers in their string form.
                val value = jsonObject.optString(it)
                arr.add(InfoData(it, value, 1))
            }
            return arr
        }
}
