// Stand-in for the meltezo ad SDK (com.meltezo.base.sdk): no real ads, no network.
package com.meltezo.base.sdk.ad.delegate;

import android.app.Activity;
import android.view.ViewGroup;

import com.meltezo.base.sdk.ad.callback.OnAdLoadListener;
import com.meltezo.base.sdk.ad.callback.RewardVideoAdListener;
import com.meltezo.base.sdk.ad.callback.ViewAdListener;
import com.meltezo.base.sdk.ad.config.BaseAdRequestConfig;

/** 某一广告类型的代理 */
public interface IAdDelegate {
    /** 加载激励视频，加载好后由 listener 拿到可播放的广告 */
    void loadRewardVideo(Activity activity, BaseAdRequestConfig config, OnAdLoadListener<RewardVideoAdListener> listener);

    /** 在 container 中展示插屏 / 开屏广告 */
    void showViewAd(Activity activity, BaseAdRequestConfig config, ViewGroup container, int width, int height, ViewAdListener listener);
}
