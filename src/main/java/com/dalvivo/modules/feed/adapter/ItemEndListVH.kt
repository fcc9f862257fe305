package com.dalvivo.modules.feed.adapter

import android.view.View

/**
 * A ViewHolder item represents the end of the feed list.
 */
class ItemEndListVH(view: View) : ItemBaseVH(view)
