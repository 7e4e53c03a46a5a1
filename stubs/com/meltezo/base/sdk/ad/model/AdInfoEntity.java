// Stand-in for the meltezo ad SDK (com.meltezo.base.sdk): no real ads, no network.
package com.meltezo.base.sdk.ad.model;

/** 广告信息（奖励、点击回调带出）；替身网络没有广告素材，不带内容 */
public class AdInfoEntity {
}
