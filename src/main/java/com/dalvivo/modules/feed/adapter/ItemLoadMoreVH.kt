/*
 * Holds the load-more row, passing its view straight to ItemBaseVH and adding nothing of its own.
 */
package com.dalvivo.modules.feed.adapter

import android.view.View

class ItemLoadMoreVH(view: View) : ItemBaseVH(view)
