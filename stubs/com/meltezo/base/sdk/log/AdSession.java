// Stand-in for the meltezo ad SDK (com.meltezo.base.sdk): no real ads, no network.
package com.meltezo.base.sdk.log;

import java.util.ArrayList;
import java.util.List;

/** 一次广告请求的过程记录：经过的步骤、最后的 code 与 msg */
public class AdSession {
    private final String name;
    private final List<String> path = new ArrayList<>();
    private int code;
    private String msg = "";

    public AdSession(String name) {
        this.name = name;
    }

    public AdSession pathAppend(String step) {
        path.add(step);
        return this;
    }

    public AdSession codeMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
        return this;
    }

    public void dumpAndReportLog() {
        LogReportManager.getInstance().log(name, "session", String.join(">", path) + " code=" + code + " msg=" + msg);
    }
}
