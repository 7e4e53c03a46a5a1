/*
 * RecyclerView adapter over its own list of InfoData. updateData replaces the whole list and
 * redraws every row. Each bind writes the key, the value and the current key minimum width into a
 * row inflated from the item layout.
 */
package com.velvidex.base.debug.page.tabs.info

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvidex.base.R

/**
 * 键值信息列表
 */
class InfoAdapter(private val context: Context) : RecyclerView.Adapter<InfoAdapter.Holder>() {
    private val data = ArrayList<InfoData>()
    private var keyMinWidth = 0

    fun setKeyMinWidth(px: Int) {
        keyMinWidth = px
    }

    /**
     * Copies the entries, so later changes to the caller's list do not show until the next update.
     */
    fun updateData(list: List<InfoData>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(R.layout.debug_plugin_base_info_item, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Read at bind time, so a new width reaches visible rows only when they are rebound, e.g.
        // after updateData.
        holder.key.minWidth = keyMinWidth
        holder.key.text = data[position].key
        holder.value.text = data[position].value
    }

    override fun getItemCount() = data.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val key: TextView = view.findViewById(R.id.debug_plugin_tv_key)
        val value: TextView = view.findViewById(R.id.debug_plugin_tv_value)
    }
}
