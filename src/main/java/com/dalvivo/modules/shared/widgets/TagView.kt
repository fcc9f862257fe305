/*
 * Wraps an inflated tag layout and exposes its product name, price, avatar, close icon, product
 * card and add-tag card, switching between a tagged product card and an empty prompt. Clicks on
 * either close icon hand this view to clearTrigger, so the owner decides what clearing does.
 * setPolygon places and rotates a pointer image for a given corner.
 */
package com.dalvivo.modules.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalvivo.R
import com.dalvivo.common.ext.show
import com.dalvivo.modules.shared.utils.gone

class TagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	/**
	 * Gets the TagView itself, and its return value is ignored; while null, close clicks do
	 * nothing.
	 */
	var clearTrigger: ((TagView) -> Any)? = null

	val tvProductName: TextView
	val tvPrice: TextView
	val ivProductAvatar: ImageView
	val ivProductClose: ImageView
	val clProduct: ConstraintLayout
	val cvAddTag: CardView

	init {
		// With a null root the inflated root's layout attributes are not applied, and addView
		// gives it this layout's default params.
		val view = LinearLayout.inflate(context, R.layout.view_tag, null)
		addView(view)

		// The safe call only skips the listener when the icon is missing.
		view.findViewById<View>(com.bidu.R.id.ivClose)?.setOnClickListener {
			clearTrigger?.invoke(this)
		}
		view.findViewById<View>(R.id.ivProductClose)?.setOnClickListener {
			clearTrigger?.invoke(this)
		}

		// The layout must contain these ids, because a missing one leaves a null in a non-null
		// property and construction fails.
		tvProductName = view.findViewById(R.id.tvProductName)
		tvPrice = view.findViewById(R.id.tvPrice)
		ivProductAvatar = view.findViewById(R.id.ivProductAvatar)
		ivProductClose = view.findViewById(R.id.ivProductClose)
		clProduct = view.findViewById(R.id.clProduct)
		cvAddTag = view.findViewById(R.id.cvAddTag)
	}

	/**
	 * Tagged shows the product card and close icon and hides the next arrow. Untagged hides the
	 * card and shows the next arrow instead.
	 */
	fun setState(isTagged: Boolean) {
		if (isTagged) {
			clProduct.show()
			findViewById<ImageView>(R.id.ivClose).show()
			findViewById<ImageView>(R.id.ivNext).gone()
		} else {
			clProduct.gone()
			findViewById<ImageView>(R.id.ivNext).show()
			findViewById<ImageView>(R.id.ivClose).gone()
		}
	}

	/**
	 * Hides every icon that can fire clearTrigger or suggest a next step, so the tag is
	 * display-only.
	 */
	fun disableAction() {
		findViewById<ImageView>(R.id.ivClose).gone()
		findViewById<ImageView>(R.id.ivNext).gone()
		findViewById<ImageView>(R.id.ivNext).gone()
		ivProductClose.gone()
	}

	/**
	 * Uses FrameLayout params, so gravity and margins only apply if ivPolygon sits in a
	 * FrameLayout. For example, right and not bottom gives TOP|RIGHT, marginEnd = polygonMargin
	 * and rotation 0. Bottom corners keep 180.
	 */
	fun setPolygon(ivPolygon: ImageView, isRightPos: Boolean, isBotPos: Boolean, polygonMargin: Int) {
		val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		var rotation = 180f

		if (isRightPos && isBotPos) {
			layoutParams.marginEnd = polygonMargin
			layoutParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
		} else if (isRightPos && !isBotPos) {
			layoutParams.marginEnd = polygonMargin
			layoutParams.gravity = Gravity.TOP or Gravity.RIGHT
			rotation = 0f
		} else if (!isRightPos && isBotPos) {
			layoutParams.marginStart = polygonMargin
			layoutParams.gravity = Gravity.BOTTOM or Gravity.LEFT
		} else {
			layoutParams.marginStart = polygonMargin
			layoutParams.gravity = Gravity.TOP or Gravity.LEFT
			rotation = 0f
		}
		ivPolygon.layoutParams = layoutParams
		ivPolygon.rotation = rotation
	}
}
