/*
 * Lets shared code open the login screen through an implementation supplied by the app.
 */
package com.velvidex.base.business.info;

import android.app.Activity;

/**
 * 由应用模块提供的功能入口
 */
public interface IAppFunc {
    void openLoginActivity(Activity activity);
}
