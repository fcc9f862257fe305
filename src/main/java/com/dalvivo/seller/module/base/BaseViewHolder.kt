package com.dalvivo.seller.module.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder that shows one item of type T.
 */
abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: T, position: Int)
}
