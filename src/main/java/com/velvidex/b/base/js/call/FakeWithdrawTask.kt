/*
 * Suspending routine that shows nums withdrawal toasts two seconds apart; each amount is a random
 * non-null entry of random, or amount when there is none.
 */
package com.velvidex.b.base.js.call

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import com.velvidex.b.base.R
import com.velvidex.base.library.tool.MToast
import com.velvidex.base.library.tool.log.MLog
import kotlinx.coroutines.delay

/**
 * 录屏用的假提现：连续弹 nums 次提现成功的 toast，金额（分）取 amount，或从 random 中随机取
 */
suspend fun fakeWithdrawTask(nums: Int, activity: Activity, amount: Long, random: Array<Long?>?) {
    val values = random?.filterNotNull().orEmpty()
    repeat(nums) { i ->
        if (i > 0) delay(2000)
        val value = if (values.isEmpty()) amount else values.random()
        // Amounts are in cents; for example, 150 formats as 1.50.
        val text = "成功提现${"%.2f".format(value / 100.0)}元"
        MLog.d("fakeWithdrawTask", "假提现 ${i + 1}/$nums：$text")
        val view = LayoutInflater.from(activity).inflate(R.layout.toast_view, null)
        view.findViewById<TextView>(R.id.tv_content).text = text
        MToast.showView(view)
    }
}
