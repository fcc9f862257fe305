/*
 * Holds one bBook tile's thumbnail view and binds its image and click action; the thumbnail is
 * exposed so the adapter can resize it before bind.
 */
package com.dalvivo.modules.main.profile.bbook

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.shared.utils.DeviceUtils

class BBookVH(
    itemView: View,
    private val deviceUtils: DeviceUtils,
    private val isEnableEdit: Boolean,
    private val onEditBBookClickListener: (bBook: BBook) -> Unit,
    private val onPlayBBookClickListener: (bBook: BBook) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    val ivThumbnail = itemView.findViewById<ImageView>(R.id.ivThumb)

    fun bind(bBook: BBook){
        ivThumbnail.loadImagePlaceHolderGray(
            bBook.thumbnail ?: ""
        )

        // The listener is set on the whole tile on each bind and captures the bBook just bound;
        // isEnableEdit sends the click to edit rather than play.
        itemView.setOnDelayClickListener {
            if(isEnableEdit) {
                onEditBBookClickListener(bBook)
            }
            else {
                onPlayBBookClickListener(bBook)
            }
        }
    }
}
