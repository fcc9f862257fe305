/*
 * Overlays tappable product tags on a media view, each placed by its product's fractional X and Y
 * position. A toggle image bound with setUpToggle switches between two states: showing clears the
 * layout, builds one TagView per product from the current size and sets the active icon, while
 * hiding animates or hides the built tags and sets the inactive icon. Setting products only shows
 * or hides the toggle, so tags are built on the next toggle click.
 */
package com.dalvivo.modules.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.modules.shared.utils.animateHide
import com.dalvivo.modules.shared.utils.gone
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.pojo.models.MediaProduct

class ProductsTaggedView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface ProductClickListener {
        fun onProductClick(product: MediaProduct)
    }

    var listener: ProductClickListener? = null
    var toggle: ImageView? = null
    /**
     * Setting a list also creates productsView on first use; a null or empty list hides the
     * toggle.
     */
    var products: List<MediaProduct>? = null
        set(value) {
            field = value
            productsView = productsView ?: arrayListOf()
            if (!value.isNullOrEmpty()) {
                toggle?.show()
            } else {
                toggle?.hide()
            }
        }
    private var productsShowing = false

    var productsView: ArrayList<View>? = null

    /**
     * The toggle must be set here for show, hide and the products setter to update it; until then
     * those calls skip it.
     */
    fun setUpToggle(imageView: ImageView) {
        this.toggle = imageView
        imageView.setOnDelayClickListener {
            if (productsShowing) {
                hideProduct()
            } else {
                reset()
                generateProductsView()
                showProduct()
            }
        }
    }

    private fun generateProductsView() {
        products?.forEach { product ->
            val productTagView = TagView(context)
            val marginLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Positions are fractions of the current size: with width 1000 and positionX 0.7,
            // start is 700, above 600, so useRight is true and the tag shifts left by viewWidth
            // minus toPx(4f). With height 1000 and positionY 0.8, top 800 exceeds 700, so
            // useBottom is true and the tag moves up by 50 minus tagMargin.
            val top = (product.positionY * height).toInt()
            val start = (product.positionX * width).toInt()
            val useRight = start > (width * .6)

            val useBottom = top > (height * .7)
            val polygonXMargin = if (useRight) -(viewWidth - toPx(4f, productTagView.context)) else -tagMargin
            val polygonYMargin = if (useBottom) -50 + tagMargin else 50 - tagMargin
            val polygon = productTagView.findViewById<ImageView>(R.id.ivPolygon)
            productTagView.setPolygon(polygon, useRight, useBottom, tagMargin / 2)
            marginLayoutParams.topMargin = top + polygonYMargin
            marginLayoutParams.leftMargin = start + polygonXMargin
            productTagView.layoutParams = marginLayoutParams
            productTagView.disableAction()
            productTagView.clProduct.show()
            productTagView.cvAddTag.gone()
            productTagView.tvProductName.text = product.productName
            productTagView.tvPrice.text = PriceUtils.convertLongToPrice(product.beforeSalePrice)
            if (!product.images.isNullOrEmpty()) {
                product.images?.get(0)?.let {
                    productTagView.ivProductAvatar.loadImagePlaceHolderGray(it)
                }
            }
            productTagView.setOnDelayClickListener {
                listener?.onProductClick(product)
            }
            productsView?.add(productTagView)
            addView(productTagView)
        }
    }

    fun showProduct() {
        productsShowing = true
        toggle?.setImageResource(R.drawable.ic_tags_active)
    }

    /**
     * Built tags stay attached and are only hidden; they are removed on the next show through
     * reset.
     */
    fun hideProduct(applyAnimation: Boolean = true) {
        productsView?.forEach {
            if (applyAnimation) {
                it.animateHide()
            } else {
                it.hide()
            }
        }
        productsShowing = false
        toggle?.setImageResource(R.drawable.ic_tags_inactive)

    }

    /**
     * Removes every child of this layout, not only tags, before the list is rebuilt.
     */
    private fun reset() {
        removeAllViews()
        productsView?.clear()
    }

    private val viewWidth: Int by lazy { toPx(120f, context) }

    private val tagMargin: Int by lazy { toPx(8f, context) }

}
