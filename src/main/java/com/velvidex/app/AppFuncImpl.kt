/*
 * Supplies the IAppFunc that App installs; opening login just starts LoginActivity from the given
 * activity.
 */
package com.velvidex.app

import android.app.Activity
import android.content.Intent
import com.velvidex.base.business.info.IAppFunc

/**
 * 应用功能提供默认实现
 */
class AppFuncImpl : IAppFunc {
    override fun openLoginActivity(activity: Activity) {
        activity.startActivity(Intent(activity, LoginActivity::class.java))
    }
}
