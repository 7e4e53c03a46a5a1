// Stand-in for the meltezo ad SDK (com.meltezo.base.sdk): no real ads, no network.
package com.meltezo.base.sdk.ad.api;

import com.meltezo.base.sdk.ad.delegate.IAdDelegate;

import java.util.List;

/** 广告管理：初始化、有效性、按广告类型取代理 */
public interface IMixAdManager {
    void initAdSdk();

    Boolean adSdkIsValid();

    IAdDelegate getDelegate(int adType);

    String getSdkVersion();

    boolean isCanExposure();

    void cosFailData(String msgCode, String eMsg);

    int retryCount();

    void setAdActionBlackList(List<String> blackActivities);
}
