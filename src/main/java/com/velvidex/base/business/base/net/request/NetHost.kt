/*
 * Server base addresses, read from MStore on every call, so a stored override applies at once and
 * the built-in default is used otherwise.
 */
package com.velvidex.base.business.base.net.request

import com.velvidex.base.library.tool.MStore

/**
 * 服务器地址，可由设置改写
 */
object NetHost {
    fun host(): String = MStore.getString("key_net_host", "https://api.zyzy.example")

    // 七鱼客服 h5
    fun hostYsfChatH5(): String = MStore.getString("key_ysf_chat_host", "https://kefu.zyzy.example")
}
