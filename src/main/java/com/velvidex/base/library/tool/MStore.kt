/*
 * Key-value helpers over one private SharedPreferences file, fetched on each access. Strings may
 * carry an expiry time stored under key + "_expire_at": putString sets or clears it, and getString
 * checks it. Int and boolean values have no expiry.
 */
package com.velvidex.base.library.tool

import android.content.Context
import com.velvidex.base.business.base.BaseApp

/**
 * 本地存储（SharedPreferences "m_store"）
 */
object MStore {
    private const val EXPIRE_SUFFIX = "_expire_at"

    private val sp get() = BaseApp.instance.getSharedPreferences("m_store", Context.MODE_PRIVATE)

    fun getInt(key: String, def: Int = 0): Int = sp.getInt(key, def)

    fun putInt(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    /**
     * 过期的值按未存储处理，返回 def
     */
    fun getString(key: String, def: String = ""): String {
        val expireAt = sp.getLong(key + EXPIRE_SUFFIX, 0L)
        // 0 means no expiry; e.g. stored at 1000000 with expire 60 gives 1060000, after which the
        // value is hidden but still kept in the file.
        if (expireAt > 0L && System.currentTimeMillis() > expireAt) {
            return def
        }
        return sp.getString(key, def) ?: def
    }

    /**
     * expire 存活秒数，<=0 永久有效
     */
    fun putString(key: String, value: String, expire: Int = -1) {
        val editor = sp.edit().putString(key, value)
        if (expire > 0) {
            editor.putLong(key + EXPIRE_SUFFIX, System.currentTimeMillis() + expire * 1000L)
        } else {
            // Clears any earlier expiry, so rewriting a key without expire makes it permanent.
            editor.remove(key + EXPIRE_SUFFIX)
        }
        // apply writes to disk in the background, but reads right after already see the new value.
        editor.apply()
    }

    fun getBoolean(key: String, def: Boolean = false): Boolean = sp.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }
}
