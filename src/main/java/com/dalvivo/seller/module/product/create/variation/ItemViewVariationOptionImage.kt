/*
 * Shows one variation option either as a plain background with its name or as a loaded image with
 * a remove button, depending on the path passed to setImage. Taps on the background and on the
 * remove card go to the two constructor callbacks.
 */
package com.dalvivo.seller.module.product.create.variation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import kotlinx.android.synthetic.main.view_item_variation_image.view.*

class ItemViewVariationOptionImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    onItemClickListener: () -> Unit,
    onRemoveClickListener: () -> Unit
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_item_variation_image, this)
        findViewById<CardView>(R.id.viewRemove).setOnDelayClickListener { onRemoveClickListener.invoke() }
        findViewById<FrameLayout>(R.id.viewBackground).setOnDelayClickListener { onItemClickListener.invoke() }
    }

    fun setImage(path: String?) {
        // A null or empty path shows only the background; any other path hides it and shows the
        // image and remove card.
        val isEmpty = path.isNullOrEmpty()
        viewBackground.setVisible(isEmpty)
        viewImage.setVisible(!isEmpty)
        viewRemove.setVisible(!isEmpty)
        if (!path.isNullOrEmpty()) ivImage.loadImageAvatar(path)
    }

    fun setName(name: String) {
        // Both labels get the name, so it shows whichever layer setImage leaves visible.
        tvNameBackground.text = name
        tvNameImage.text = name
    }
}
