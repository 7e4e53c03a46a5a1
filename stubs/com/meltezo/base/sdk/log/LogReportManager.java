// Stand-in for the meltezo ad SDK (com.meltezo.base.sdk): no real ads, no network.
package com.meltezo.base.sdk.log;

import android.util.Log;

/** SDK 日志上报；替身不走网络，打到 logcat */
public final class LogReportManager {
    private static final LogReportManager INSTANCE = new LogReportManager();

    public static LogReportManager getInstance() {
        return INSTANCE;
    }

    public void log(String action, String module, String msg) {
        Log.i("LogReportManager", "[" + module + "] " + action + ": " + msg);
    }
}
