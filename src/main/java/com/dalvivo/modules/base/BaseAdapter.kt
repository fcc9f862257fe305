/*
 * Base RecyclerView adapter that adds a helper to inflate an item layout against its parent
 * without attaching it.
 */
package com.dalvivo.modules.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    fun inflateView(parent: ViewGroup, id: Int): View =
        LayoutInflater.from(parent.context).inflate(id, parent, false)
}
