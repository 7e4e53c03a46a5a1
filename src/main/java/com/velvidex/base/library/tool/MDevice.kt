/*
 * Device ids: oaid is fetched once by reflection and kept, even when empty; androidId is read from
 * system settings on each access, with null turned into an empty string.
 */
package com.velvidex.base.library.tool

import android.content.Context
import android.provider.Settings
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.library.tool.stat.MStatNew

/**
 * 设备标识
 */
object MDevice {
    // 系统提供的匿名设备标识（MIUI 的 IdProvider）；取不到时为空，并上报一次
    val oaid: String by lazy {
        try {
            val clazz = Class.forName("com.android.id.impl.IdProviderImpl")
            // A missing class or method, a failed call, or a null result (which fails the String
            // cast) all land in the catch.
            clazz.getMethod("getOAID", Context::class.java).invoke(clazz.getDeclaredConstructor().newInstance(), BaseApp.instance) as String
        } catch (e: Exception) {
            MStatNew.hitGetOaidFailed(e.toString())
            ""
        }
    }

    val androidId: String get() = Settings.Secure.getString(BaseApp.instance.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
