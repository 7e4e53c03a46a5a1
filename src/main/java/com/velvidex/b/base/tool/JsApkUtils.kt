/*
 * Connects ad-downloaded apps with the game. openApp and installApp each take an ApkEntity as JSON
 * from the game and start either the app's launcher or the package installer on
 * GameHandler.gameActivity, recording a stat after the start. notifyApkEntity and notifyOpenApp go
 * the other way and send an entity as JSON to a named JS function through NativeCallJs.G1710. If
 * the incoming JSON does not parse, both entry points return without doing anything.
 */
package com.velvidex.b.base.tool

import android.content.Intent
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.meltezo.base.sdk.ad.model.ApkEntity
import com.velvidex.b.base.js.base.GameHandler
import com.velvidex.b.base.js.call.NativeCallJs
import com.velvidex.base.library.tool.MToast
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.stat.MStatEvent
import com.velvidex.base.library.tool.stat.MStatNew
import java.io.File

/**
 * 广告下载的 apk：通知游戏，按游戏的要求安装、打开
 */
object JsApkUtils {
    private const val TAG = "JsApkUtils"

    /**
     * 打开已安装的应用，params 为 ApkEntity 的 json
     */
    fun openApp(params: String?) {
        val apkEntity = GsonHelper.toEntity(params, ApkEntity::class.java) ?: return
        val activity = GameHandler.gameActivity
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, so both cases show the not-installed toast and record no stat.
        val intent = activity.packageManager.getLaunchIntentForPackage(apkEntity.packageName)
        if (intent == null) {
            MLog.e(TAG, "应用未安装：${apkEntity.packageName}")
            MToast.show("${apkEntity.appName}未安装")
            return
        }
        activity.startActivity(intent)
        MStatNew.hitApkByAd(MStatEvent.AdAction.OPEN_APP_FINISH, apkEntity)
    }

    /**
     * 安装已下载的 apk，params 为 ApkEntity 的 json
     */
    fun installApp(params: String?) {
        val apkEntity = GsonHelper.toEntity(params, ApkEntity::class.java) ?: return
        val activity = GameHandler.gameActivity
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", and getUriForFile throws if apkPath lies outside that provider's
        // configured paths.
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", File(apkEntity.apkPath))
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
        MStatNew.hitApkByAd(MStatEvent.AdAction.INSTALL_BY_USER, apkEntity)
    }

    /**
     * 把 apk 信息（json）交给游戏的 function
     */
    fun notifyApkEntity(function: String, apkEntity: ApkEntity) {
        MLog.d(TAG, "$function：${apkEntity.packageName}")
        NativeCallJs.G1710.callJsFunction(function, Gson().toJson(apkEntity))
    }

    /**
     * 应用已安装，通知游戏可以打开
     */
    fun notifyOpenApp(apkEntity: ApkEntity?) {
        apkEntity?.let { notifyApkEntity("ad#notify_open_app", it) }
    }
}
