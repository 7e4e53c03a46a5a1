// Stand-in for the meltezo ad SDK (com.meltezo.base.sdk): no real ads, no network.
package com.meltezo.base.sdk;

import com.meltezo.base.sdk.ad.AdSdk;

public final class BuildConfigBase {
    /** 当前广告 SDK 版本，MixAdManager 按所选代理更新 */
    public static String AD_SDK_VERSION_NAME = AdSdk.VERSION_NAME;
}
