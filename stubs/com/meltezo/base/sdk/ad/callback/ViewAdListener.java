// Stand-in for the meltezo ad SDK (com.meltezo.base.sdk): no real ads, no network.
package com.meltezo.base.sdk.ad.callback;

import android.view.View;

/** 插屏 / 开屏广告的监听 */
public interface ViewAdListener {
    void onAdShow(View adView);

    void onAdClose();

    void onAdError(int code, String msg);
}
