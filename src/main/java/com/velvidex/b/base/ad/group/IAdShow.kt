/*
 * Contract for the ad requests the game makes, each carrying a JSON string.
 */
package com.velvidex.b.base.ad.group

/**
 * 游戏调起的广告：激励视频、插屏
 */
interface IAdShow {
    fun showVideoAD(json: String)

    fun showScreenAds(json: String)
}
