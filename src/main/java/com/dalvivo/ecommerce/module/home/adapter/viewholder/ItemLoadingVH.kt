/*
 * Holds a loading-row view and has no binding logic of its own.
 */
package com.dalvivo.ecommerce.module.home.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemLoadingVH(
    view: View
) : RecyclerView.ViewHolder(view)
