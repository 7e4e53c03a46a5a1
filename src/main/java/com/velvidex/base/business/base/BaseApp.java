/*
 * Application base that keeps process-wide statics (the app, its info, ad info, function entry,
 * top page) and tracks foreground and background switches by counting started activities. The
 * lifecycle callback registered in onCreate sets topActivity on start and resume and counts starts
 * and stops. On each return to the foreground it reports the time spent in the background and
 * hands that time to adInfo for the hot-start splash.
 */
package com.velvidex.base.business.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.velvidex.base.business.info.IAdInfo;
import com.velvidex.base.business.info.IAppFunc;
import com.velvidex.base.business.info.IAppInfo;
import com.velvidex.base.library.tool.stat.MStatNew;

/**
 * 应用基类：持有应用信息、广告信息、功能入口和栈顶页面，并统计前后台切换
 */
public class BaseApp extends Application {
    /**
     * appInfo and adInfo are not assigned in this class and must be set before isDebug() or the
     * first return from background reads them.
     */
    public static BaseApp instance;
    public static IAppInfo appInfo;
    public static IAdInfo adInfo;
    public static IAppFunc appFunc;
    public static Activity topActivity;

    // 处于 started 状态的页面数，为 0 时应用在后台
    private int startedCount = 0;
    /**
     * elapsedRealtime of the latest move to foreground or background; backgroundAt stays 0 until
     * the app has been in the background once, which keeps the first launch from counting as a
     * return.
     */
    private long foregroundAt = 0L;
    private long backgroundAt = 0L;

    public static BaseApp getInstance() {
        return instance;
    }

    public static IAppInfo getAppInfo() {
        return appInfo;
    }

    public static Activity getTopActivity() {
        return topActivity;
    }

    public static boolean isDebug() {
        return appInfo.isDebug();
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                topActivity = activity;
                // Compares the count before incrementing, so only the step from 0 to 1 goes on;
                // moving between two pages keeps the count above 0.
                if (startedCount++ > 0) {
                    return;
                }
                foregroundAt = SystemClock.elapsedRealtime();
                // 从后台回到前台：上报后台停留时长，并按时长决定是否展示热启动开屏
                if (backgroundAt > 0L) {
                    // E.g. background at 10000 and foreground at 45000 give 35000 ms for both the
                    // stat and the splash decision.
                    long backgroundMs = foregroundAt - backgroundAt;
                    MStatNew.INSTANCE.hitAppForeground(backgroundMs);
                    adInfo.showSplashHotActivityAd(backgroundMs);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement: only the step from 1 to 0 marks the move to background and
                // reports the foreground stay.
                if (--startedCount > 0) {
                    return;
                }
                backgroundAt = SystemClock.elapsedRealtime();
                MStatNew.INSTANCE.hitAppBackground(backgroundAt - foregroundAt);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears the reference only if it still points at this page, so a newer top page
                // is kept.
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }
}
