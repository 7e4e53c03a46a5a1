// Stand-in for the meltezo ad SDK (com.meltezo.base.sdk): no real ads, no network.
package com.meltezo.base.sdk.ad.config;

/** 广告请求：调用方给出广告位 posId，广告网络出广告时填上 adid、hid 与 coefEcpm */
public class BaseAdRequestConfig {
    public final String posId;
    public double coefEcpm;
    public String adid = "";
    public String hid = "";

    public BaseAdRequestConfig(String posId) {
        this.posId = posId;
    }
}
