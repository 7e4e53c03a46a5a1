/*
 * Completion handler that claims a reward for a fixed position and passes the outcome, with the
 * ecpm and the JS function name, to G5AdShowRewardCallback.
 */
package com.velvidex.b.base.ad.group

import com.velvidex.b.base.ad.base.IRewardVideo
import com.velvidex.base.business.net.request.MNet

// 激励视频播放完成，上报奖励，结果由 G5AdShowRewardCallback 回传游戏
class G5AdShowRewardVideo(
    private val position: Int,
    private val function: String
) : IRewardVideo {
    override fun videoComplete(ecpm: Int, adid: String, sdkVersion: String?, hid: String, adType: Int) {
        MNet.adReward(
            position, ecpm, adid, sdkVersion.orEmpty(), hid, adType,
            G5AdShowRewardCallback(ecpm, function)
        )
    }
}
