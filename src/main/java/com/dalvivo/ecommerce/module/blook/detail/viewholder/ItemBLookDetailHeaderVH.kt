/*
 * Binds one BLook into the header row of the detail list by wrapping it in a BLookModel, which
 * supplies the image, title and description.
 */
package com.dalvivo.ecommerce.module.blook.detail.viewholder

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.BLook
import com.dalvivo.ecommerce.pojo.model.BLookModel

class ItemBLookDetailHeaderVH(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(bLook: BLook) {
        itemView.run {
            val bLookModel = BLookModel(bLook)
            // The image is loaded only when the model gives images; otherwise the ImageView is
            // left untouched.
            bLookModel.images?.let {
                findViewById<ImageView>(R.id.ivBLookImage).loadImageCommon(it)
            }

            findViewById<TextView>(R.id.tvBLookName).text = bLookModel.title
            val tvBLookDescription = findViewById<TextView>(R.id.tvBLookDescription)
            tvBLookDescription.text = bLookModel.descriptionHtml
            // Bold is applied on top of the view's current typeface, so its family is kept.
            tvBLookDescription.setTypeface(tvBLookDescription.typeface, Typeface.BOLD)
        }
    }
}
