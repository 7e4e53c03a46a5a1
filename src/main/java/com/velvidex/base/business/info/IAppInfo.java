/*
 * App identity, build, device and login facts supplied by the app module.
 */
package com.velvidex.base.business.info;

import org.json.JSONObject;

/**
 * 应用的信息，由应用模块提供实现
 */
public interface IAppInfo {
    /**
     * BaseApp.isDebug, and through it MLog.isLogEnable, read this.
     */
    boolean isDebug();

    String product();

    String flavor();

    boolean containA();

    String gameType();

    String group();

    String marketChannelUi();

    String publicKeyG1();

    String jsKeyG10();

    String buglyId();

    String applicationId();

    String appId();

    String pkgId();

    String wxAppId();

    String keFuId();

    String appName();

    String companyName();

    int appVersionCode();

    String appVersion();

    String channel();

    String adSdkVersion();

    String os();

    String deviceId();

    String oaid();

    String androidId();

    boolean isLogin();

    boolean isLockOne();

    boolean isLockTwo();

    boolean isLock();

    boolean showGuestLoginButton();

    boolean showPrivacyConfirm();

    /**
     * MUrlGet and ShellConfigUtils call opt methods on this object, so it must not be null; a
     * missing key gives an empty string or false.
     */
    JSONObject getAppShellConfig();

    JSONObject getJsPrams();

    String getOppoKey();

    String getOppoSecret();
}
