/*
 * Base RecyclerView holder with empty attach and detach hooks for subclasses.
 */
package com.dalvivo.modules.feed.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemBaseVH(view: View) : RecyclerView.ViewHolder(view) {

    open fun onAttach() {
    }

    open fun onDetach() {
    }
}
