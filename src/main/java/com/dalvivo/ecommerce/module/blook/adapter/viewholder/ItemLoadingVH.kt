/*
 * Holder for a loading row; it binds no data and keeps no state.
 */
package com.dalvivo.ecommerce.module.blook.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemLoadingVH(view: View) :
    RecyclerView.ViewHolder(view) {
}
