/*
 * Receives the outcome of a reward network request and forwards it to the game function it was
 * given. On success it sends the reward, gold, saving and param from AdReward with the ecpm as
 * value. On failure it sends "fail" with value 0.
 */
package com.velvidex.b.base.ad.group

import com.velvidex.b.base.js.call.NativeCallJs
import com.velvidex.base.business.net.bean.AdReward
import com.velvidex.base.library.callback.MCallbackNet
import com.velvidex.base.library.tool.log.MLog

// 奖励上报结果回调，把结果回传给游戏
class G5AdShowRewardCallback internal constructor(
    private val ecpm: Int,
    private val function: String
) : MCallbackNet<AdReward> {
    override fun onSuccess(result: AdReward) {
        MLog.d("G5AdShow", "videoComplete onSuccess: $result")
        NativeCallJs.G5.callback(
            G5AdShow.ResultCall("success", result.reward, result.gold, value = ecpm, result.saving, result.param),
            function
        )
    }

    /**
     * The error code and text are not passed to the game.
     */
    override fun onFailed(errorCode: Int, errorInfo: String) {
        NativeCallJs.G5.callback(
            G5AdShow.ResultCall("fail", value = 0),
            function
        )
    }
}
