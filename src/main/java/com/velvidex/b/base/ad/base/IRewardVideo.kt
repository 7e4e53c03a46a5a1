/*
 * Called after a rewarded video finishes, with the ad's ecpm, ids and type, so that the reward can
 * be claimed.
 */
package com.velvidex.b.base.ad.base

/**
 * 激励视频播放完成（可发奖励）
 */
fun interface IRewardVideo {
    fun videoComplete(ecpm: Int, adid: String, sdkVersion: String?, hid: String, adType: Int)
}
