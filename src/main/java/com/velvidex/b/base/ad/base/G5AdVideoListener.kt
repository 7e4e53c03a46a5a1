/*
 * Listens to one reward-video playback for G5AdVideo, logging each step into the shared AdSession
 * and hit statistics and turning the close event into either a reward or an error.
 * video.shouldReward carries the state: exposure clears it, onReward sets it, and onAdClose reads
 * it to pick the outcome. G5AdVideo.onVideo and lastCompleteMills are class-level state updated on
 * close.
 */
package com.velvidex.b.base.ad.base

import com.meltezo.base.sdk.ad.api.CAdVideoData
import com.meltezo.base.sdk.ad.callback.RewardVideoAdListener
import com.meltezo.base.sdk.ad.model.AdInfoEntity
import com.meltezo.base.sdk.ad.model.ApkEntity
import com.meltezo.base.sdk.log.AdSession
import com.velvidex.b.base.ad.MixAdManager
import com.velvidex.b.base.tool.JsApkUtils
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.library.tool.DoubleClick
import com.velvidex.base.library.tool.MToast
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.stat.MStatNew

import java.util.concurrent.atomic.AtomicReference

class G5AdVideoListener(
  private val adSession: AtomicReference<AdSession?>,
  private val video: G5AdVideo,
  private val cAdData: CAdVideoData<*>,
) : RewardVideoAdListener {
  @Deprecated("Deprecated in Java")
  override fun onAdShow() {
    // The session reference must hold a session by the time the SDK reports exposure, because it
    // is read with !!.
    adSession.get()!!.pathAppend("onAdShow").codeMsg(
      3101,
      "onAdShow",
    ).dumpAndReportLog()
    video.exposureCall?.back(true)
    MStatNew.hitAdLoadStatistics(
      1,
      4,
      "激励视频曝光",
      cAdData.config.posId,
      cAdData.adType.toString(),
    )
    // Clearing the flag on each exposure means only an onReward after this show can lead to the
    // reward path on close.
    video.shouldReward = false
  }

  override fun onAdShowV2(reason: String, hitId: String, isReward: Boolean) {
    adSession.get()!!.pathAppend("onAdShowV2").codeMsg(
      3102,
      "onAdShowV2",
    ).dumpAndReportLog()
    video.exposureCall?.back(true)
    MStatNew.hitAdLoadStatistics(
      1,
      4,
      "激励视频曝光",
      cAdData.config.posId,
      cAdData.adType.toString(),
    )
    video.shouldReward = false
  }


  override fun onAdClose() {
    // onVideoComplete can call onAdClose ahead of the SDK's own close, and a true result from
    // DoubleClick.doubleClick(3000) makes this call return at once.
    if (DoubleClick.doubleClick(3000)) return
    MLog.d("G5AdVideo", "==onAdClose")
    G5AdVideo.onVideo = false
    // There are three outcomes: no reward earned gives the error callback and a hit, a reward with
    // iRewardVideo set gives videoComplete, and a reward with iRewardVideo null does nothing.
    if (video.iRewardVideo == null || !video.shouldReward) {
      if (!video.shouldReward) {
        video.errorCall?.back("未完成播放")
        MToast.cancelView()
        video.hit(cAdData)
      }
    } else {
      video.iRewardVideo?.videoComplete(
        cAdData.config.coefEcpm.toInt(),
        cAdData.config.adid, MixAdManager.getSdkVersion(), cAdData.config.hid, cAdData.adType
      )
      G5AdVideo.lastCompleteMills = System.currentTimeMillis()
    }
  }

  override fun onVideoComplete() {
    MLog.d("G5AdVideo", "==onVideoComplete autoCloseAd:${AppCache.Group.data.autoCloseAd}")
    // With autoCloseAd on, a finished video closes itself. onAdClose runs first, so the reward
    // decision uses the current flag, and then the top activity is finished unless it is
    // AppActivity or absent.
    if (AppCache.Group.data.autoCloseAd) {
      val topActivity = BaseApp.getTopActivity()
      if (topActivity != null && topActivity::class.simpleName != "AppActivity") {
        onAdClose()
        topActivity.finish()
      }
    }
  }

  override fun onSkipped() {
    MLog.d("G5AdVideo", "==onSkipped")
  }

  override fun onReward(adInfo: AdInfoEntity?) {
    MLog.d("G5AdVideo", "==onReward")
    video.shouldReward = true
  }

  override fun onDownloadStart() {
    MLog.d("G5AdVideo", "==onDownloadStart")
  }

  override fun onDownloadFinished() {
    MLog.d("G5AdVideo", "==onDownloadFinished")
  }

  override fun onDownloadNotInstall(apkEntity: ApkEntity?) {
    MLog.d("G5AdVideo", "onDownloadNotInstall $apkEntity")
    apkEntity?.apply {
      JsApkUtils.notifyApkEntity("ad#notify_download_not_install", this)
    }
  }

  override fun onInstalled(apkEntity: ApkEntity?) {
    MLog.d("G5AdVideo", "==onInstalled $apkEntity")
    JsApkUtils.notifyOpenApp(apkEntity)
  }

  override fun onAdClick(adInfo: AdInfoEntity?) {
  }

  override fun onDownLoading(downloaded: Long, total: Long) {
    MLog.d("G5AdVideo", "==onDownLoading")
  }
}
