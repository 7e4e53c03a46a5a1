// Stand-in for the meltezo ad SDK (com.meltezo.base.sdk): no real ads, no network.
package com.meltezo.base.sdk.ad.callback;

import com.meltezo.base.sdk.ad.model.AdInfoEntity;
import com.meltezo.base.sdk.ad.model.ApkEntity;

/** 激励视频的监听 */
public interface RewardVideoAdListener {
    /** 一代接口的曝光，二代改用 onAdShowV2 */
    @Deprecated
    void onAdShow();

    void onAdShowV2(String reason, String hitId, boolean isReward);

    void onAdClose();

    void onVideoComplete();

    void onSkipped();

    void onReward(AdInfoEntity adInfo);

    void onDownloadStart();

    void onDownloadFinished();

    void onDownloadNotInstall(ApkEntity apkEntity);

    void onInstalled(ApkEntity apkEntity);

    void onAdClick(AdInfoEntity adInfo);

    void onDownLoading(long downloaded, long total);
}
