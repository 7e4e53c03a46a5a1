/*
 * Turns app events into analytics hits. Each method starts one MStat hit for a fixed MStatEvent,
 * fills the "extend" slots (and sometimes "ad_type", "pos_id", "ad_action" or "element_name") with
 * text, numbers or durations, and sends it. The two timestamp fields link calls together:
 * hitOpenGame reads clickWechatLoginTimestamp and records openGameActivityTimestamp, and
 * hitGameLoadOver then reads that record. Every duration is measured against
 * MTime.elapsedRealtime, so any start time a caller passes in must come from the same clock.
 * hitAdLoadStatistics also reports through MNet.
 */
package com.velvidex.base.library.tool.stat

import com.meltezo.base.sdk.ad.model.ApkEntity
import com.velvidex.base.business.net.request.MNet
import com.velvidex.base.library.tool.MTime

object MStatNew {
    /**
     * Written by hitOpenGame and read by hitGameLoadOver. While it is 0, hitGameLoadOver reports
     * -1 instead of a load time.
     */
    var openGameActivityTimestamp = 0L
    /**
     * This object never writes it. hitOpenGame only reports time since login when it is above 0,
     * so it must hold an MTime.elapsedRealtime value.
     */
    var clickWechatLoginTimestamp = 0L

    /**
     * 上报 http 请求结果
     * url 请求地址
     * success 请求结果
     * startTime 请求开始时间
     * info 请求的其他信息， 比如（if(isLogin()) "已登录" else "未登录"）
     */
    fun hitHttpRequest(url: String, success: Boolean, startTime: Long, info: String = "") {
        // Drops the query string so hits for one endpoint group together. For example,
        // "/user/info?id=3" becomes "/user/info", and a url with no "?" is sent unchanged.
        var u = url
        val paramIndex = url.indexOf("?")
        if (paramIndex != -1) {
            u = u.substring(0, paramIndex)
        }
        // extend2 is the elapsed time, so startTime must be an MTime.elapsedRealtime reading taken
        // when the request began.
        MStat.hit(MStatEvent.HTTP_REQUEST)
                .put("extend1", u + " request " + if (success) "success" else "failed")
                .put("extend2", MTime.elapsedRealtime - startTime)
                .put("extend3", info)
                .send()
    }

    /**
     * 上报  http 请求数据解析失败
     * url 请求地址
     * info 请求的其他信息
     */
    fun hitHttpParseError(url: String, info: String = "") {
        // Strips the query the same way as hitHttpRequest, so parse errors and request results use
        // the same path.
        var u = url
        val paramIndex = url.indexOf("?")
        if (paramIndex != -1) {
            u = u.substring(0, paramIndex)
        }
        MStat.hit(MStatEvent.HTTP_PARSE_ERROR)
                .put("extend1", u)
                .put("extend2", info)
                .send()
    }

    /**
     * 模拟器检测
     */
    fun hitEmulator() {
        MStat.hit(MStatEvent.EMULATOR_CHECK).put("extend1", "模拟器上报").send()
    }

    /**
     * 微信安装检测
     */
    fun hitWechatInstall(info: String) {
        MStat.hit(MStatEvent.WECHAT_INSTALL_CHECK).put("extend1", info).send()
    }

    /**
     * 其它检测错误
     */
    fun hitOtherError(info: String) {
        MStat.hit(MStatEvent.OTHER_ERROR).put("extend1", info).send()
    }

    /**
     * 广告oaId获取失败
     */
    fun hitGetOaidFailed(info: String) {
        MStat.hit(MStatEvent.GET_OAID_FAILED).put("extend1", info).send()
    }

    /**
     * 获取AndroidId失败
     */
    fun hitGetAndroidIdFailed(info: String) {
        MStat.hit(MStatEvent.GET_ANDROID_ID_FAILED).put("extend1", info).send()
    }

    /**
     * 进入步骤
     */
    fun hitEnterStep(stepName: String?, start: Boolean, stepStartTimestamp: Long = 0L) {
        // Start and end share one event and are told apart by extend3. Only the end hit carries a
        // duration in extend2. If stepStartTimestamp is left at 0, that duration equals
        // elapsedRealtime itself.
        if (start) {
            MStat.hit(MStatEvent.ENTER_STEP).put("extend1", "步骤[$stepName]开始").put("extend3", "start").send()
        } else {
            MStat.hit(MStatEvent.ENTER_STEP).put("extend1", "步骤[${stepName}]结束").put("extend3", "end").put("extend2", MTime.elapsedRealtime - stepStartTimestamp).send()
        }
    }

    /**
     * 按钮事件
     */
    fun hitClick(clickName: String) {
        MStat.hit(MStatEvent.CLICK_EVENT).put("extend1", clickName).send()
    }

    /**
     * 进入A面埋点
     */
    fun hitOpenA() {
        MStat.hit(MStatEvent.OPEN_A).put("extend1", "进入A面").send()
    }

    /**
     * 进入游戏页面埋点
     */
    fun hitOpenGame() {
        // Set before sending, so a later hitGameLoadOver measures from here. Each call overwrites
        // it.
        openGameActivityTimestamp = MTime.elapsedRealtime
        // For example, a login click at 5000 and an entry at 8000 send extend2 = 3000. With no
        // click recorded, the hit goes out without extend2.
        if (clickWechatLoginTimestamp > 0L) {
            MStat.hit(MStatEvent.OPEN_GAME).put("extend1", "进入游戏页面").put("extend2", MTime.elapsedRealtime - clickWechatLoginTimestamp).send()
        } else {
            MStat.hit(MStatEvent.OPEN_GAME).put("extend1", "进入游戏页面").send()
        }
    }

    /**
     * 进登录页面埋点
     */
    fun openLoginPage() {
        MStat.hit(MStatEvent.ENTER_LOGIN).put("extend1", "进入登陆页面").send()
    }

    /**
     * 进闪屏广告页埋点
     */
    fun openSplashAd() {
        MStat.hit(MStatEvent.OPEN_SPLASH_AD).put("extend1", "进入闪屏广告页").send()
    }

    /**
     * 进入前台埋点
     */
    fun hitAppForeground(appBackgroundDuration: Long) {
        // The caller works out the background duration; it is passed on unchanged.
        MStat.hit(MStatEvent.APP_FOREGROUND).put("extend1", "App进入前台").put("extend2", appBackgroundDuration).send()
    }

    /**
     * 进入后台埋点
     */
    fun hitAppBackground(appForegroundDuration: Long) {
        MStat.hit(MStatEvent.APP_BACKGROUND).put("extend1", "App退入后台").put("extend2", appForegroundDuration).send()
    }

    /**
     * 登录相关事件上报
     * eventAction 事件状态
     * eventDes 事件描述
     */
    fun hitLoginEvent(eventAction: String, eventDes: String, otherInfo: String = "") {
        MStat.hit(MStatEvent.LOGIN_EVENT).put("extend1", eventDes).put("extend2", eventAction).put("extend3", otherInfo).send()
    }

    /**
     * 业务上报，比如 签到，提现，宝箱
     * eventAction 事件状态
     * eventDes 事件描述
     */
    fun hitBusinessEvent(eventAction: String, eventDes: String, otherInfo: String = "") {
        MStat.hit(MStatEvent.BUSINESS_EVENT).put("extend1", eventDes).put("extend2", eventAction).put("extend3", otherInfo).send()
    }

    /**
     * JS调Native
     */
    fun hitJsFunction(function: String, params: String = "") {
        MStat.hit(MStatEvent.JS_FUNCTION).put("extend1", function).put("extend2", params).send()
    }

    /**
     * 上报通知开启状态
     */
    fun hitNotificationStatus(isOpen: Boolean) {
        // The flag is sent as a readable on/off label, not as a boolean.
        MStat.hit(MStatEvent.APP_NOTIFICATION).put("extend1", "通知开启状态").put("extend2", if (isOpen) "开" else "关").send()
    }

    /**
     * 上报同步的服务器时间
     * serverTime 服务器时间
     * phoneTime 手机时间
     * timeInterval 与服务器时间差
     */
    fun hitSyncSeverTime(serverTime: Long, phoneTime: Long, timeInterval: Long) {
        // Both times are formatted with MTime.getFormatedTime, while the difference is sent as the
        // raw number.
        MStat.hit(MStatEvent.SYNC_SERVER_TIME)
            .put("extend1", "同步服务器时间 ${MTime.getFormatedTime(serverTime)}")
            .put("extend2", "手机时间 ${MTime.getFormatedTime(phoneTime)}")
            .put("extend3", "时间差：${timeInterval}")
            .send()
    }

    /**
     * 上报打开APP事件
     */
    fun hitOpenApp() {
        MStat.hit(MStatEvent.OPEN_APP).put("extend1", "打开APP").send()
    }

    /**
     * 上报游戏加载完成，附带自进入游戏页面起的耗时（未记录时为 -1）
     */
    fun hitGameLoadOver(hotUpdateTime: Int) {
        // For example, a page opened at 10000 and a load finished at 13500 give 3500. If
        // openGameActivityTimestamp is still 0, -1 is sent.
        val gameLoadTime = if (openGameActivityTimestamp > 0L) MTime.elapsedRealtime - openGameActivityTimestamp else -1L
        MStat.hit(MStatEvent.GAME_LOAD_OVER).put("extend1", "游戏加载完成").put("extend2", gameLoadTime).put("extend3", hotUpdateTime).send()
    }

    /**
     * 上报性能监控数据
     */
    fun uploadAppPerformance(jsonData: String) {
        MStat.hit(MStatEvent.APP_PERFORMANCE).put("extend1", jsonData).send()
    }

    /**
     * 上报广告加载情况
     */
    fun hitAdLoadStatistics(adTypeCode: Int, adStepCode: Int, info: String? = "", posId: String = "", adType: String = "") {
        // Reports through MNet first and then through the stat hit. MNet takes adType before
        // posId, which is the reverse of this method's parameter order. A null info becomes an
        // empty extend3.
        MNet.reportAdStat(adTypeCode, adStepCode, adType, posId)
        MStat.hit(MStatEvent.AD_LOAD_STATISTICS).put("ad_type", adType)
            .put("pos_id", posId)
            .put("extend1", adTypeCode)
            .put("extend2", adStepCode)
            .put("extend3", info ?: "")
            .send()
    }

    /**
     * 上报广告加载步骤
     */
    fun hitAdLoadStep(info: String) {
        MStat.hit(MStatEvent.AD_LOAD_STEP).put("extend1", info).send()
    }

    /**
     * 上报Js相关Stat
     */
    fun hitJsStat(event: String, info: String) {
        MStat.hit(MStatEvent.JS_STAT).put("extend1", event).put("extend2", info).send()
    }

    /**
     * 下载apk上报
     */
    fun hitApkByAd(action: String, apkEntity: ApkEntity) {
        // A null hitIndex or appName is sent as an empty string, so the slot is still present.
        MStat.hit(MStatEvent.AD_DATA)
            .put("ad_action", action)
            .put("element_name", apkEntity.hitIndex ?: "")
            .put("extend1", apkEntity.appName ?: "")
            .send()
    }

    /**
     * <b>重启的场景上报</b>
     */
    fun hitCallRestart(reason: String) {
        // This hit and the next three are the only ones here sent with send(true).
        MStat.hit(MStatEvent.CALL_RESTART).put("extend1", reason).send(true)
    }

    /**
     * <b>adb上报</b>
     */
    fun hitReportAdbMode(params: String) {
        MStat.hit(MStatEvent.REPORT_ADB_MODE).put("extend1", params).send(true)
    }

    /**
     * <b>应用操作次数的上报</b>
     */
    fun hitAppAction(params: String) {
        MStat.hit(MStatEvent.APP_ACTION).put("extend1", params).send(true)
    }

    /**
     * <b>设备中的一些信息参数</b>
     */
    fun hitPhoneInfo(params: String) {
        MStat.hit(MStatEvent.PHONE_INFO).put("extend1", params).send(true)
    }

    /**
     * 上报崩溃信息
     */
    fun hitCrash(info: String) {
        // Crashes go under the APM event, with APM_CRASH as ad_action and the details in extend5
        // instead of extend1.
        MStat.hit(MStatEvent.APM).put("ad_action", MStatEvent.APM_CRASH).put("extend5", info).send()
    }


}
