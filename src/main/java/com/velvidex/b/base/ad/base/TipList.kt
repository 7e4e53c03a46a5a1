package com.velvidex.b.base.ad.base

/**
 * 游戏传入的激励视频提示（参数 "toast"），视频播放时以 toast 展示
 */
data class TipList(val title: String = "", val list: List<String> = emptyList())
