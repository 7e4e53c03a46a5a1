/*
 * Shared Gson wrapper that turns JSON text into an object of a given class, returning null instead
 * of throwing.
 */
package com.velvidex.b.base.tool

import com.google.gson.Gson
import com.velvidex.base.library.tool.log.MLog

object GsonHelper {
    private val gson = Gson()

    /**
     * json 转实体，json 为空或格式不对时返回 null
     */
    fun <T> toEntity(json: String?, clazz: Class<T>): T? {
        // Gson gives null for null or empty input; malformed JSON throws, is logged here and also
        // yields null.
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            MLog.e("GsonHelper", "解析失败：$json $e")
            null
        }
    }
}
