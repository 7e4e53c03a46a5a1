/*
 * Plays one local audio file at a time through the single shared MediaPlayer held in player.
 * playByLocalPath first releases any earlier player, then prepares the new one asynchronously. The
 * player starts itself once prepared and frees itself on completion or on a setup error.
 */
package com.velvidex.b.base.tool

import android.app.Activity
import android.media.MediaPlayer
import com.velvidex.base.library.tool.log.MLog
import java.io.File

/**
 * 播放游戏下载到本地的音频
 */
class AudioPlayManager private constructor() {
    private var player: MediaPlayer? = null

    /**
     * path 为绝对路径，或相对游戏可写目录（filesDir）的路径
     */
    fun playByLocalPath(path: String, activity: Activity) {
        // Frees any earlier track first, so a new call cuts off the one playing.
        release()
        // A relative path is resolved under filesDir, e.g. "audio/a.mp3" becomes
        // filesDir/audio/a.mp3.
        val file = File(path).takeIf { it.isAbsolute } ?: File(activity.filesDir, path)
        val mediaPlayer = MediaPlayer()
        // Stored before setup so that release() in the catch block also frees this player.
        player = mediaPlayer
        try {
            mediaPlayer.setDataSource(file.path)
            mediaPlayer.setOnPreparedListener { it.start() }
            mediaPlayer.setOnCompletionListener { release() }
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            MLog.e(TAG, "播放失败：${file.path} $e")
            release()
        }
    }

    fun release() {
        player?.release()
        player = null
    }

    companion object {
        private const val TAG = "AudioPlayManager"
        val instance = AudioPlayManager()
    }
}
