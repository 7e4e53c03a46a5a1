// Stand-in for the meltezo ad SDK (com.meltezo.base.sdk): no real ads, no network.
package com.meltezo.base.sdk.ad.model;

/** 广告下载的应用 */
public class ApkEntity {
    public String hitIndex;
    public String appName;
    public String packageName;
    public String apkPath;
}
