/*
 * Holds the string constants used as stat event names. Nested objects hold action names for ad,
 * business and login events. The object has no state or logic: callers pass these strings where a
 * stat name is wanted. Because they are const vals, Kotlin inlines each value into the calling
 * code, so a changed value takes effect only where callers are recompiled. The string value, not
 * the constant name, is what gets reported.
 */
package com.velvidex.base.library.tool.stat

/**
 * Keeps the compiler from warning about constants that no code references.
 */
@Suppress("unused")
object MStatEvent {
    const val HTTP_REQUEST = "HttpRequest"
    /**
     * The constant name and its value differ here ("ParserError"), and also for JS_FUNCTION,
     * ENTER_LOGIN, OPEN_A, OPEN_GAME and WECHAT_TOKEN_EMPTY. Search by value when tracing a
     * reported name.
     */
    const val HTTP_PARSE_ERROR = "ParserError"
    const val OTHER_ERROR = "OtherError"  //其他异常
    /**
     * Values mix casing: APM, APM_CRASH, PHONE_INFO and several others start in lower case.
     * Because string equality is case-sensitive, changing the case gives a different name.
     */
    const val APM = "apm"  //性能埋点
    const val APM_CRASH = "crash"  //crash埋点
    const val APP_CLICK = "AppClick"  //用户点击行为
    const val APP_PAGE_VIEW = "AppPageView"
    const val APP_PERFORMANCE = "AppPerformance"
    const val APP_BACKGROUND = "AppBackground"  //app进入后台
    const val APP_FOREGROUND = "AppForeground"  //app进入前台
    const val APP_USE = "AppUse"  //APP使用情况
    const val APP_DATA = "AppData"
    const val JS_STAT = "JsStat"  //js端相关数据
    const val JS_FUNCTION = "JsCallNative"  //js端调用app端的某些功能
    const val AD_LOAD_STEP = "AdLoadStep"  //广告加载流程
    const val AD_LOAD_STATISTICS = "AdLoadStatistics"  //广告加载统计
    const val AD_DATA = "AdData"  //广告行为
    const val PHONE_INFO = "phoneInfo"  //基础信息
    const val EMULATOR_CHECK = "EmulatorCheck"  //模拟器检测
    const val WECHAT_INSTALL_CHECK = "WechatInstallCheck"  //微信安装检测
    const val ENTER_STEP = "EnterStep"  //进入步骤
    const val ENTER_LOGIN = "OpenLoginPage"  //进入登录页
    const val GET_OAID_FAILED = "GetOaidFailed"  //获取oaid失败
    const val GET_ANDROID_ID_FAILED = "GetAndroidIdFailed"  //获取androidId失败
    const val REPORT_ADB_MODE = "reportAdbMode"  //上报adb模式
    const val CALL_RESTART = "callRestart"  //调用原生restart接口重启app
    const val APP_ACTION = "appAction"  //用户操作
    const val APP_NOTIFICATION = "appNotification"  //通知相关
    const val SYNC_SERVER_TIME = "syncServerTime"  //同步服务器时间
    const val GAME_LOAD_OVER = "GameLoadOver"  //游戏加载完成
    const val OPEN_APP = "OpenApp"  //打开app
    const val OPEN_SPLASH_AD = "OpenSplashAd"
    const val OPEN_GAME = "OpenGamePage"

    //广告模块
    object AdAction{

        /**
         * The ad actions use snake_case values, unlike every other constant here.
         */
        const val INSTALL_BY_USER = "install_by_user"

        const val OPEN_APP_FINISH = "open_app_finish"

    }

    //业务事件
    const val BUSINESS_EVENT = "BusinessEvent"
    /**
     * LEVEL_PASS and OPEN_A sit beside BUSINESS_EVENT but are top-level names, not members of
     * BusinessAction.
     */
    const val LEVEL_PASS = "LevelPass"  // 游戏关卡通关事件
    const val OPEN_A = "OpenAPage"  // 打开A页面
    /**
     * Referenced as MStatEvent.BusinessAction.NAME. These values are separate from the top-level
     * event names.
     */
    object BusinessAction {
        const val START_WECHAT_BUSINESS = "StartWechatBusiness"  //开始进行微信业务
        const val WECHAT_BUSINESS_SUCCESS = "WechatBusinessSuccess"  //微信业务成功
        const val WECHAT_BUSINESS_FAILED = "WechatBusinessFailed"  //微信业务失败
        const val WECHAT_BUSINESS_CANCEL = "WechatBusinessCancel"  //取消微信业务
        const val WECHAT_VERSION_LOW = "WechatVersionLow"  //微信版本过低
    }

    //登录事件
    const val LOGIN_EVENT = "LoginEvent"
    /**
     * Login actions cover the WeChat login flow from the first click through cancel, failure,
     * empty token, not installed and success, plus the guest-login click.
     */
    object LoginAction {
        const val START_WECHAT_LOGIN = "StartWechatLogin"  //开始进行微信登录
        const val WECHAT_LOGIN_CANCEL = "WechatLoginCancel"  //取消微信登录
        const val START_WECHAT_LOGIN_FAILED = "StartWechatLoginFailed"  //启动微信登录失败
        const val WECHAT_LOGIN_FAILED = "WechatLoginFailed"  //微信登录失败
        const val WECHAT_TOKEN_EMPTY = "WechatLoginFailedTokenEmpty"  //微信登录后token为空
        const val WECHAT_LOGIN_SUCCESS = "WechatLoginSuccess"  //微信登录成功
        const val WECHAT_NOT_INSTALLED = "WechatNotInstalled"  //微信未安装
        const val CLICK_WECHAT_LOGIN = "ClickWechatLogin"  //点击微信登录
        const val CLICK_GUEST_LOGIN = "ClickGuestLogin"  //点击游客登录
    }

    /**
     * A plain event name kept apart from the grouped event names above.
     */
    const val CLICK_EVENT = "ClickEvent"
}
