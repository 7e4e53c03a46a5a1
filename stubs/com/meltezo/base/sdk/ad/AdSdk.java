// Stand-in for the meltezo ad SDK (com.meltezo.base.sdk): no real ads, no network.
// A tiny ad network that serves every request at once on the main thread.
package com.meltezo.base.sdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltezo.base.sdk.ad.api.CAdVideoData;
import com.meltezo.base.sdk.ad.callback.OnAdLoadListener;
import com.meltezo.base.sdk.ad.callback.RewardVideoAdListener;
import com.meltezo.base.sdk.ad.callback.ViewAdListener;
import com.meltezo.base.sdk.ad.config.BaseAdRequestConfig;
import com.meltezo.base.sdk.ad.delegate.IAdDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** SDK 入口：初始化后按广告类型给出代理，每个请求立刻出广告 */
public final class AdSdk {
    public static final String VERSION_NAME = "10.0.0.0.0.9";
    public static final int API_V1 = 1;
    public static final int API_V2 = 2;
    public static final int AD_TYPE_REWARD_VIDEO = 1;
    public static final int AD_TYPE_INSERT = 2;
    public static final int AD_TYPE_SPLASH = 3;
    public static final int RETRY_COUNT = 3;
    /** 替身网络对每个广告的出价（ecpm） */
    public static final double ECPM = 100.0;
    public static final int ERROR_BLACK_LIST = 4001;

    private static boolean inited;
    private static int apiVersion;
    private static List<String> blackList = new ArrayList<>();
    private static int served;

    /** apiVersion：API_V1 曝光回调 onAdShow，API_V2 曝光回调 onAdShowV2 */
    public static void init(String ttAppId, String gdtAppId, String ksAppId, int apiVersion) {
        AdSdk.apiVersion = apiVersion;
        inited = true;
        Log.i("AdSdk", "init v" + apiVersion + " tt=" + ttAppId + " gdt=" + gdtAppId + " ks=" + ksAppId);
    }

    public static boolean isValid() {
        return inited;
    }

    /** 未初始化时为 null */
    public static IAdDelegate getDelegate(int adType) {
        return inited ? new Delegate(adType) : null;
    }

    /** 这些 Activity（类名）里不出广告 */
    public static void setBlackList(List<String> activities) {
        blackList = new ArrayList<>(activities);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** 出广告：把广告 id、hid（本次曝光的 id）和出价填进请求 */
    private static void serve(BaseAdRequestConfig config) {
        served++;
        config.adid = config.posId + "_" + served;
        config.hid = UUID.randomUUID().toString();
        config.coefEcpm = ECPM;
    }

    private static final class Delegate implements IAdDelegate {
        private final int adType;

        Delegate(int adType) {
            this.adType = adType;
        }

        @Override
        public void loadRewardVideo(Activity activity, BaseAdRequestConfig config, OnAdLoadListener<RewardVideoAdListener> listener) {
            if (blackList.contains(activity.getClass().getName())) {
                post(() -> listener.onAdError(ERROR_BLACK_LIST, "activity in black list"));
                return;
            }
            serve(config);
            post(() -> listener.onAdLoad(new CAdVideoData<RewardVideoAdListener>(config, adType) {
                @Override
                public void show(Activity showActivity, RewardVideoAdListener videoListener) {
                    post(() -> play(config, videoListener));
                }
            }));
        }

        /** 播放：曝光、奖励（看够时长）、播完、关闭 */
        @SuppressWarnings("deprecation")
        private void play(BaseAdRequestConfig config, RewardVideoAdListener listener) {
            if (apiVersion == API_V1) {
                listener.onAdShow();
            } else {
                listener.onAdShowV2("served", config.hid, true);
            }
            listener.onReward(null);
            listener.onVideoComplete();
            listener.onAdClose();
        }

        /** 一个写着广告 id 的普通 View；开屏展示后随即结束，插屏点一下关闭 */
        @Override
        public void showViewAd(Activity activity, BaseAdRequestConfig config, ViewGroup container, int width, int height, ViewAdListener listener) {
            if (blackList.contains(activity.getClass().getName())) {
                post(() -> listener.onAdError(ERROR_BLACK_LIST, "activity in black list"));
                return;
            }
            serve(config);
            post(() -> {
                TextView adView = new TextView(activity);
                adView.setText("AD " + config.adid);
                container.addView(adView, new ViewGroup.LayoutParams(width, height));
                listener.onAdShow(adView);
                if (adType == AD_TYPE_SPLASH) {
                    listener.onAdClose();
                } else {
                    adView.setOnClickListener(v -> listener.onAdClose());
                }
            });
        }
    }
}
