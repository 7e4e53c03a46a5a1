// Stand-in for the meltezo ad SDK (com.meltezo.base.sdk): no real ads, no network.
package com.meltezo.base.sdk.ad.callback;

import com.meltezo.base.sdk.ad.api.CAdVideoData;

public interface OnAdLoadListener<T> {
    void onAdLoad(CAdVideoData<T> data);

    void onAdError(int code, String msg);
}
