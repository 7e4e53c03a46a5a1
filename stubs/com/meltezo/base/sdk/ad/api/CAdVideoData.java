// Stand-in for the meltezo ad SDK (com.meltezo.base.sdk): no real ads, no network.
package com.meltezo.base.sdk.ad.api;

import android.app.Activity;

import com.meltezo.base.sdk.ad.config.BaseAdRequestConfig;

/** 已加载的广告：请求配置（已填上广告 id、hid、ecpm）与广告类型；show 用 T 类型的监听播放 */
public abstract class CAdVideoData<T> {
    public final BaseAdRequestConfig config;
    public final int adType;

    protected CAdVideoData(BaseAdRequestConfig config, int adType) {
        this.config = config;
        this.adType = adType;
    }

    public abstract void show(Activity activity, T listener);
}
