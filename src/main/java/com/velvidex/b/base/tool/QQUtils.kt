/*
 * Opens the mobile QQ join-group page through an ACTION_VIEW intent, and shows a toast with the
 * group number when nothing can handle it.
 */
package com.velvidex.b.base.tool

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.velvidex.base.library.tool.MToast
import com.velvidex.base.library.tool.log.MLog

object QQUtils {
    /**
     * 拉起手机QQ加群，key 为QQ群的 android key；没有QQ时提示群号
     */
    fun joinQQGroup(activity: Activity, key: String, qq: String) {
        // key is appended as the last value of the encoded page address, so the group is chosen by
        // key alone; qq is only used in the fallback message.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(
            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key"
        ))
        // resolveActivity is null when no installed app handles this scheme, and starting the
        // intent would then throw.
        if (intent.resolveActivity(activity.packageManager) == null) {
            MLog.e("QQUtils", "未安装手机QQ或版本不支持")
            MToast.show("未安装手机QQ或版本不支持，请手动添加QQ群：$qq")
            return
        }
        activity.startActivity(intent)
    }
}
