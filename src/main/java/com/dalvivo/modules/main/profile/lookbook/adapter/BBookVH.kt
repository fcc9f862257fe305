/*
 * Renders one look book as stacked views inside flParent. bind sets the edit button and the
 * background, clears the frame, then adds the image, the text and the border in that order, so
 * later views draw over earlier ones. Every position and size is a ratio of the full screen width
 * or height. Color codes get a leading "#", and a failed parse is swallowed.
 */
package com.dalvivo.modules.main.profile.lookbook.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.shared.utils.DeviceUtils
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.modules.shared.widgets.VerticalTextView
import com.dalvivo.pojo.models.LookBook

class BBookVH(
    itemView: View,
    private val onEditClicked: (LookBook) -> Unit,
    private val isEnableEdit: Boolean,
    private val deviceUtils: DeviceUtils
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Read once per holder; xRatio 0.25 on a 1080 px wide screen puts a view at x = 270.
     */
    private val deviceWidth = deviceUtils.getScreenWidth()
    private val deviceHeight = deviceUtils.getScreenHeight()

    fun bind(lookBook: LookBook) {
        if (isEnableEdit) {
            itemView.findViewById<ImageView>(R.id.ivEdit).show()
        } else {
            itemView.findViewById<ImageView>(R.id.ivEdit).hide()
        }

        // Reset on every bind so a recycled holder reports the look book it now shows.
        itemView.findViewById<ImageView>(R.id.ivEdit).setOnClickListener {
            onEditClicked(lookBook)
        }

        // A bad color code throws inside runCatching, so the view keeps whatever background it
        // already had.
        runCatching {
            itemView.findViewById<ConstraintLayout>(R.id.clParent)
                .setBackgroundColor(Color.parseColor("#${lookBook.backgroundColor}"))
        }

        // Holders are reused; without this, each rebind would stack another image, text and frame
        // on the old ones.
        itemView.findViewById<FrameLayout>(R.id.flParent).removeAllViews()

        setImage(lookBook.image)
        setText(lookBook.text)
        setFrame(lookBook.frame)
    }

    private fun setText(lookBookText: LookBook.LookBookText) {
        // A null angle counts as 0; any other angle besides 0 and 180, such as 45, takes the
        // vertical branch.
        val rotationAngel = lookBookText.rotationAngel ?: 0f
        val textView: TextView

        // Horizontal angles use a plain TextView, others a vertical one; 180/270 are mirrored
        if (rotationAngel == 0f || rotationAngel == 180f) {
            textView = TextView(itemView.context)
            if (rotationAngel == 180f) {
                // Flipping both axes shows the text upside down, the same as a 180 degree turn.
                textView.scaleX = -1f
                textView.scaleY = -1f
            }
        } else {
            textView = VerticalTextView(itemView.context)
            if (rotationAngel == 270f) {
                textView.scaleX = -1f
                textView.scaleY = -1f
            }
        }

        val flParent = itemView.findViewById<FrameLayout>(R.id.flParent)

        textView.x = deviceWidth * lookBookText.xRatio.toFloat()
        // The y offset uses full screen height, not the item's own height.
        textView.y = deviceHeight * lookBookText.yRatio.toFloat()
        textView.textSize = 25f
        textView.text = lookBookText.content
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The vertical view is colored through its paint and then redrawn; the plain view uses
        // setTextColor.
        runCatching {
            if (textView is VerticalTextView) {
                textView.paint.color = Color.parseColor("#${lookBookText.textColor}")
                textView.invalidate()
            } else {
                textView.setTextColor(Color.parseColor("#${lookBookText.textColor}"))
            }
        }
        flParent.addView(textView)
    }

    private fun setImage(image: LookBook.LookBookImage) {
        val flParent = itemView.findViewById<FrameLayout>(R.id.flParent)

        val imageView = ImageView(itemView.context)

        // Pixel size truncated to Int; widthRatio 0.5 on 1080 px gives 540.
        val widthFinal = (deviceWidth * image.widthRatio).toInt()
        val heightFinal = (deviceHeight * image.heightRatio).toInt()

        imageView.loadImagePlaceHolderGray(image.imageUrl)
        imageView.x = deviceWidth * image.xRatio.toFloat()
        imageView.y = deviceHeight * image.yRatio.toFloat()
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.layoutParams =
            ViewGroup.LayoutParams(widthFinal, heightFinal)
        imageView.rotation = image.rotationAngel

        flParent.addView(imageView)
    }


    private fun setFrame(lookBookFrame: LookBook.LookBookFrame) {
        val flParent = itemView.findViewById<FrameLayout>(R.id.flParent)

        val imageView = ImageView(itemView.context)

        val widthFinal = (deviceWidth * lookBookFrame.widthRatio).toInt()
        val heightFinal = (deviceHeight * lookBookFrame.heightRatio).toInt()

        imageView.setImageDrawable(
            ContextCompat.getDrawable(
                imageView.context,
                R.drawable.border_grey_large
            )
        )
        imageView.x = deviceWidth * lookBookFrame.xRatio.toFloat()
        imageView.y = deviceHeight * lookBookFrame.yRatio.toFloat()
        // FIT_XY stretches the grey border drawable to fill exactly the ratio-sized box.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.layoutParams =
            ViewGroup.LayoutParams(
                widthFinal,
                heightFinal
            )

        flParent.addView(imageView)
    }

}
