/*
 * Ad settings supplied by the app module: platform app ids, ad position ids, and the hot-start
 * splash hook that BaseApp calls with the time spent in the background.
 */
package com.velvidex.base.business.info;

/**
 * 广告配置信息，由应用模块提供实现
 */
public interface IAdInfo {
    String ttAppId();

    String gdtAppId();

    String ksAppId();

    boolean initKsAdSdk();

    /**
     * 从后台回到前台时调用，appInBackgroundDuration 为在后台停留的毫秒数
     */
    void showSplashHotActivityAd(long appInBackgroundDuration);

    int adPosSplash();

    int adPosStaticImage();

    int adPosBanner();

    int adPosFixedPosition();

    int adPosFullscreen();

    int adPosInsertScreen();

    int adPosRewardVideo();
}
