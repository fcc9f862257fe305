/*
 * Shared holder base, so one adapter can hold both tab rows.
 */
package com.dalvivo.ecommerce.module.home.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class ItemBaseTabTopProductAndShopVH(view: View) : RecyclerView.ViewHolder(view) {}
