/*
 * Lists cash records from a JSON string passed in the launching intent. start() puts the JSON in
 * an extra. onCreate reads its list array into JSONObjects and binds them through a RecyclerView
 * adapter, one row per record.
 */
package com.velvidex.b.base.clip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvidex.b.base.R
import org.json.JSONObject

/**
 * 录屏用的提现记录页，json 的 list 为记录：{"list":[{"money":"0.30","time":"…","status":"已到账"}]}
 */
class CashResultActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_result)
        // The extra must hold a JSON object with a list array; otherwise this line throws.
        val array = JSONObject(intent.getStringExtra(EXTRA_JSON)).getJSONArray("list")
        // Converted up front so the adapter can index a plain list.
        val records = (0 until array.length()).map { array.getJSONObject(it) }
        val recycler = findViewById<RecyclerView>(R.id.recycler_cash)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = CashAdapter(records)
    }

    private class CashHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvMoney: TextView = view.findViewById(R.id.tv_money)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
        val tvStatus: TextView = view.findViewById(R.id.tv_status)
    }

    private class CashAdapter(private val records: List<JSONObject>) : RecyclerView.Adapter<CashHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CashHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_cash_holder, parent, false))

        override fun getItemCount() = records.size

        override fun onBindViewHolder(holder: CashHolder, position: Int) {
            val record = records[position]
            // The money is shown as given with a plus prefix and a yuan suffix; for example,
            // "0.30" becomes +0.30元.
            holder.tvMoney.text = "+${record.optString("money")}元"
            holder.tvTime.text = record.optString("time")
            // A record without a status shows 已到账.
            holder.tvStatus.text = record.optString("status", "已到账")
        }
    }

    companion object {
        private const val EXTRA_JSON = "json"

        fun start(activity: Activity, json: String) {
            activity.startActivity(Intent(activity, CashResultActivity::class.java).putExtra(EXTRA_JSON, json))
        }
    }
}
