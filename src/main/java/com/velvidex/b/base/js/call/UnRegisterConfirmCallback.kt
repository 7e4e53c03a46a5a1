/*
 * Confirm action for the deletion dialog; it only calls JsCallNative.G1710.unRegist.
 */
package com.velvidex.b.base.js.call

/**
 * 注销确认弹窗点了确认：向服务器注销账户
 */
class UnRegisterConfirmCallback : () -> Unit {
    override fun invoke() {
        JsCallNative.G1710.unRegist()
    }
}
