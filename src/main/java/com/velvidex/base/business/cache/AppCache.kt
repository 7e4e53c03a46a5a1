/*
 * Groups app state. Group keeps the server group config in memory only, so each new process starts
 * from GroupData defaults. User and Lock read and write MStore on every access and persist across
 * restarts.
 */
package com.velvidex.base.business.cache

import com.velvidex.base.library.tool.MStore

/**
 * 应用的缓存：分组配置、用户、锁状态
 */
object AppCache {
    /**
     * 服务端下发的分组配置
     */
    object Group {
        var data = GroupData()
    }

    object User {
        var userId: String
            get() = MStore.getString("key_user_id")
            set(value) = MStore.putString("key_user_id", value)

        /**
         * Uses isNotBlank, so an empty or whitespace-only id counts as logged out; logout writes
         * an empty string rather than removing the key.
         */
        fun isLogin() = userId.isNotBlank()

        fun logout() {
            userId = ""
        }
    }

    object Lock {
        /**
         * Each lock flag reads false until it is written.
         */
        var lockOne: Boolean
            get() = MStore.getBoolean("key_lock_one")
            set(value) = MStore.putBoolean("key_lock_one", value)
        var lockTwo: Boolean
            get() = MStore.getBoolean("key_lock_two")
            set(value) = MStore.putBoolean("key_lock_two", value)
        var isLock: Boolean
            get() = MStore.getBoolean("key_is_lock")
            set(value) = MStore.putBoolean("key_is_lock", value)
    }
}

/**
 * These defaults hold until Group.data is given a new instance or its fields are set.
 */
class GroupData(
    var hotTime: Long = 30000, // 热启动开屏的后台停留间隔(ms)
    var isShowAd: Int = 1, // 打开应用超过该次数才展示热启动开屏
    var customerId: String = "",
    var autoCloseAd: Boolean = false,
    var showInsertAd: Boolean = true,
    var insertSkipTimes: Int = 0, // 插屏间隔屏数
    var adIds: AdIds = AdIds(),
    var qq: String = "",
    var qqAndroidKey: String = "",
)

class AdIds(var insert: Int = 0, var rewardVideo: Int = 0)
