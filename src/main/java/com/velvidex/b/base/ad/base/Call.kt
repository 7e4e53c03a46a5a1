/*
 * Single-method callback that the ad classes use to hand a result back.
 */
package com.velvidex.b.base.ad.base

/**
 * 广告结果回调（曝光、失败）
 */
fun interface Call<T> {
    fun back(t: T)
}
