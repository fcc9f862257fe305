/*
 * Fills the product-detail info section from one Product: a two-column attribute grid, an HTML
 * description in a WebView, a size chart shown as an image or as HTML, and description images
 * capped at three behind a "view more" control. All binding happens once, during construction,
 * from the product passed to the constructor. The bind method does nothing. The size chart is laid
 * out on a 100 ms delay. Its WebView height is corrected 400 ms after the page finishes loading.
 * Links using the dalvivo-app scheme are intercepted, and the body_shape host triggers the
 * body-shape callback.
 */
package com.dalvivo.ecommerce.module.product.detailv2.info.viewholder

import android.app.Activity
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.convertDpToPixel
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setHeight
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.setWidth
import com.dalvivo.common.ext.show
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.detailv2.info.ImageDescriptionAdapter
import com.dalvivo.ecommerce.module.product.detailv2.info.ProductBasicInfoAdapter
import com.dalvivo.ecommerce.module.product.size_chart.SizeChartModel
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.ProductInfo
import com.dalvivo.ecommerce.pojo.model.SizeChart
import com.dalvivo.shared.AppPref
import com.dalvivo.utils.onLoadContent
import timber.log.Timber

/**
 * Display product description information
 */
class ItemInfoProductDetailVH(
    view: View,
    private val appPref: AppPref,
    private val product: Product?,
    private val onOpenBodyShapeListener: () -> Unit
) : RecyclerView.ViewHolder(view) {
    private var imageDescriptionAdapter: ImageDescriptionAdapter? = null
    private var productBasicInfoAdapter: ProductBasicInfoAdapter? = null
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so both adapters
     * exist here. webViewCallbackAction, declared below, is still unset at this point.
     */
    init {
        imageDescriptionAdapter = ImageDescriptionAdapter()
        itemView.findViewById<RecyclerView>(R.id.rvProductDetailInfo).layoutManager =
            LinearLayoutManager(
                itemView.findViewById<RecyclerView>(R.id.rvProductDetailInfo).context,
                RecyclerView.VERTICAL,
                false
            )
        productBasicInfoAdapter = ProductBasicInfoAdapter()
        itemView.findViewById<RecyclerView>(R.id.rvInfoBasic).layoutManager =
            GridLayoutManager(itemView.findViewById<RecyclerView>(R.id.rvInfoBasic).context, 2, RecyclerView.VERTICAL, false)
        // When the product is null, nothing is bound and every section keeps its layout defaults.
        product?.let(::onBindView)
    }

    fun bind() {

    }

    fun onBindView(productItem: Product) {
        val product = ProductModel(productItem)
        // Keeps an info entry only if at least one of its values passes isNotEmptySpace. A null
        // values list gives a null filter result, and isNullOrEmpty then drops the entry just as
        // it drops an empty one.
        displayProductInfo(product.productInformation.filter { info -> info.values?.filter { value -> value.isNotEmptySpace() }.isNullOrEmpty().not() })
        with(itemView.findViewById<WebView>(R.id.wvDescription)) {
            // Dark styling is requested only when the stored dark-mode state equals "dark".
            onLoadContent(
                data = product.description,
                isDarkModeEnabled = appPref.getDarkModeState() == "dark"
            )
        }
        displaySizeChart(productItem.sizeChart)
        val descriptions = product.descriptionImage
        // Example: 5 images show the first 3 with the control visible, and a tap submits all 5 and
        // hides the control. With 3 or fewer images the control stays hidden.
        itemView.findViewById<ConstraintLayout>(R.id.llViewMore).setVisible(product.descriptionImage.size > 3)
        itemView.findViewById<RecyclerView>(R.id.rvProductDetailInfo).setVisible(descriptions.isNotEmpty())
        itemView.findViewById<RecyclerView>(R.id.rvProductDetailInfo).adapter = imageDescriptionAdapter
        imageDescriptionAdapter?.submitList(descriptions.take(3))
        itemView.findViewById<ConstraintLayout>(R.id.llViewMore).setOnDelayClickListener {
            imageDescriptionAdapter?.submitList(descriptions)
            itemView.findViewById<ConstraintLayout>(R.id.llViewMore).hide()
        }
    }

    data class PayLoadSizeChart(val sizeChart: SizeChart)

    fun displaySizeChart(sizeChart: SizeChart?) {
        /**
         * The posted runnable only runs after the current main-thread work, including this
         * constructor, has finished, so webViewCallbackAction is already initialized when the
         * SYSTEM branch reads it. Any Throwable raised inside is caught and ignored.
         */
        itemView.postDelayed(test@{
            try {
                itemView.findViewById<ConstraintLayout>(R.id.viewSizeChart)?.let {
                    if (sizeChart != null) {
                        val sizeChartModel = SizeChartModel(sizeChart)
                        when (sizeChartModel.type) {
                            SizeChart.Type.IMAGE -> {
                                itemView.findViewById<WebView>(R.id.wvSizeChartPreview).hide()
                                itemView.findViewById<AppCompatImageView>(R.id.ivSizeChart).show()
                                // Image loading is skipped when the view's context is an already
                                // destroyed Activity. The early return also skips the visibility
                                // update at the end.
                                if ((itemView.findViewById<AppCompatImageView>(R.id.ivSizeChart).context as? Activity)?.isDestroyed.getDefault()) return@test
                                itemView.findViewById<AppCompatImageView>(R.id.ivSizeChart).loadImageCommon(sizeChartModel.image)
                            }

                            SizeChart.Type.SYSTEM -> {
                                itemView.findViewById<AppCompatImageView>(R.id.ivSizeChart)?.hide()
                                itemView.findViewById<WebView>(R.id.wvSizeChartPreview)?.apply {
                                    show()
                                    // Width is fixed at 320 dp converted to pixels. The
                                    // wrap-content height is replaced once the page finishes
                                    // loading.
                                    setWidth(convertDpToPixel(itemView.context, 320))
                                    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                    val settings = settings
                                    // An initial scale of 1 together with wide viewport and
                                    // overview mode lets the WebView zoom out so the whole chart
                                    // width fits.
                                    setInitialScale(1)
                                    settings.useWideViewPort = true
                                    settings.loadWithOverviewMode = true
                                    settings.javaScriptEnabled = true
                                    settings.displayZoomControls = false
                                    isVerticalScrollBarEnabled = false
                                    webViewClient = webViewCallbackAction
                                    // Base64 encoding keeps characters such as '#' and '%' in the
                                    // HTML from being read as URL syntax by loadData.
                                    var encodedHtml = Base64.encodeToString(
                                        sizeChartModel.previewHtml.toByteArray(Charsets.UTF_8),
                                        Base64.DEFAULT
                                    )
                                    this.loadData(encodedHtml, "text/html; charset=UTF-8", "base64")
                                }
                            }

                            else -> {}
                        }
                    }
                    // The container is shown whenever a size chart exists, even when its type
                    // matches neither IMAGE nor SYSTEM.
                    val visibility = if (sizeChart == null) View.GONE else View.VISIBLE
                    it.visibility = visibility
                }
            } catch (e: Throwable) {

            }
        }, 100)
    }

    private val webViewCallbackAction = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            Timber.d("/// Size chart ${request?.url?.host}, ${request?.url?.toString()}")
            // Loading is stopped for every intercepted request before the scheme is checked.
            // Returning false then lets the WebView handle links with other schemes itself.
            view?.stopLoading()
            when {
                // All dalvivo-app links are consumed, but only the body_shape host invokes the
                // listener.
                request?.url?.scheme == "dalvivo-app" -> {
                    if (request.url?.host == "body_shape") {
                        onOpenBodyShapeListener.invoke()
                    }
                    return true
                }
            }
            return false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // After 400 ms the height is set to the page's contentHeight plus 1, converted from
            // dp. For example, a contentHeight of 500 becomes 501 dp in pixels.
            itemView.postDelayed({
                if (itemView.findViewById<WebView>(R.id.wvSizeChartPreview) == null) return@postDelayed
                itemView.findViewById<WebView>(R.id.wvSizeChartPreview)?.setHeight(convertDpToPixel(
                    itemView.context,
                    itemView.findViewById<WebView>(R.id.wvSizeChartPreview).contentHeight + 1
                ))
            }, 400)
        }
    }

    private fun displayProductInfo(productInformations: List<ProductInfo>) {
        // The section is hidden for an empty list, and the adapter is only attached and filled
        // when there is something to show.
        itemView.findViewById<LinearLayout>(R.id.viewInfoBasic).setVisible(productInformations.isNotEmpty())
        if (productInformations.isNotEmpty()) {
            itemView.findViewById<RecyclerView>(R.id.rvInfoBasic).adapter = productBasicInfoAdapter
            productBasicInfoAdapter?.submitList(productInformations)
        }
    }
}
