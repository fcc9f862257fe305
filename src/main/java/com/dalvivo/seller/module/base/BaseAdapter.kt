package com.dalvivo.seller.module.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    fun inflateView(parent: ViewGroup, id: Int): View {
        // Pass false here because RecyclerView attaches the view itself; parent supplies layout
        // params.
        return LayoutInflater.from(parent.context).inflate(id, parent, false)
    }
}
