package com.velvidex.base.business.net.bean

import com.google.gson.JsonObject

/**
 * 看完激励视频后服务器发放的奖励
 */
data class AdReward(
    var reward: Int? = 0,
    var gold: Int? = 0,
    var saving: Int? = 0,
    var param: JsonObject = JsonObject()
)
