/*
 * Common base type for every comment list holder used by the adapter.
 */
package com.dalvivo.modules.feed.comment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class ItemVH(view: View) : RecyclerView.ViewHolder(view)
