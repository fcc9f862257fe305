/*
 * Gives RecyclerView adapters a shared helper that inflates an item layout against its parent
 * without attaching it, as onCreateViewHolder needs.
 */
package com.dalvivo.notification.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    fun inflateView(parent: ViewGroup, id: Int): View {
        return LayoutInflater.from(parent.context).inflate(id, parent, false)
    }

}
