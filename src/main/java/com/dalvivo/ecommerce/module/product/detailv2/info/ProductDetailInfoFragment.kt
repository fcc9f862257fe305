/*
 * Shows the details of one product as a single two-column grid list, with sections for
 * almost-full, similar, shop and suggested products, a size chart and bookmark toggles. The
 * product comes from the fragment arguments. State lives in a view model shared with the host
 * activity. onViewCreated attaches the adapter, registers LiveData observers and then starts the
 * loads. Each successful result is pushed into a matching adapter update method. Bookmark changes
 * are patched into every section that holds the product by updateBookmarkStatus.
 */
package com.dalvivo.ecommerce.module.product.detailv2.info

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserAge
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.SpanSizeItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.almostfull.AlmostFullFragment
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.product.detailv2.ProductDetailV2ViewModel
import com.dalvivo.ecommerce.module.product.detailv2.info.viewholder.ItemAlmostFullProductsVH
import com.dalvivo.ecommerce.module.product.detailv2.info.viewholder.ItemShopOtherProductVH
import com.dalvivo.ecommerce.module.product.detailv2.info.viewholder.ItemSimilarProductsVH
import com.dalvivo.ecommerce.module.product.similar.ProductSimilarFragment
import com.dalvivo.ecommerce.module.product.suggest.ProductSuggestFragment
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductCategory
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.model.getProductName
import com.dalvivo.shared.AppPref
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class ProductDetailInfoFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    companion object {
        /**
         * Shared key: newInstance writes the product under it and the product property reads it
         * back.
         */
        const val EXTRA_PRODUCT = "extra-product"

        /**
         * Passing the product through arguments rather than a field keeps it available when the
         * system recreates the fragment.
         */
        fun newInstance(product: Product): ProductDetailInfoFragment {
            val fragment = ProductDetailInfoFragment()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_PRODUCT, product)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var appPref: AppPref

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var userPref: UserPref

    /**
     * Built on first access, which is initRecyclerView during onViewCreated, so the injected prefs
     * exist by then. It captures product at that moment. The callbacks route clicks to navigation,
     * the view model or dialogs.
     */
    private val productDetailInfoAdapter: ProductDetailInfoAdapter by lazy {
        ProductDetailInfoAdapter(appPref = appPref,
            userPref = userPref,
            product = product,
            onItemBookmarkClickListener = {
                viewModel.requestBookmarkProduct(it)
            },
            onItemAlmostClickListener = { ProductDetailActivity.startActivity(requireContext(), it) },
            onItemProductSimilarClickListener = {
                onTrackingOpenSimilarProduct(it)
                ProductDetailActivity.startActivity(requireContext(), it)
            },
            onItemProductSuggestClickListener = {
                ProductDetailActivity.startActivity(requireContext(), it)
            },
            onActionBestPriceProductClickListener = {},
            onTagBestPriceProductClickListener = { GroupBuyExplainDialog(requireContext()).show() },
            onComparePriceBestPriceProductClickListener = {
                it.groupBuy?.comparePrice?.url?.let { url ->
                    kotlin.runCatching {
                        // Only reached when groupBuy, comparePrice and url are all non-null.
                        // runCatching turns a failed launch, for example when no app handles the
                        // URL, into a log line instead of a crash.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }.onFailure {
                        // Logs the URL and the thrown error; the user sees nothing.
                        Timber.e("/// actionView: $url error=$it")
                    }
                }
            },
            onShowMoreSimilarProductsClickListener = {
                val extras = Bundle()
                extras.putString("extra-product-id", product?.id)
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        ProductSimilarFragment::class.java,
                        extras
                    )
                )
            },
            onShowMoreSuggestProductsClickListener = {
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        ProductSuggestFragment::class.java
                    )
                )
            },
            onShowMoreAlmostFullProductsClickListener = {
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        AlmostFullFragment::class.java
                    )
                )
            },
            onOpenBodyShapeListener = {
                if (viewModel.onCheckAuthenticationRequirements()) {
                    // The body-shape deep link opens only when the view model's authentication
                    // check returns true.
                    startActivity(DeepLinkInApp.getIntentDeepLink("body_shape"))
                }
            })
    }

    /**
     * Scoped to the host activity, so the instance and its LiveData are shared with the activity
     * and sibling fragments and survive this fragment's view being recreated.
     */
    internal val viewModel: ProductDetailV2ViewModel by activityViewModels()

    /**
     * Null when there are no arguments or no value under EXTRA_PRODUCT; in that case onViewCreated
     * starts no loads.
     */
    internal val product: Product? by lazy { arguments?.getParcelable(EXTRA_PRODUCT) }

    /**
     * The layout must contain an IRecyclerView with id rvProductDetailInfo, because every lookup
     * below reads that id.
     */
    override fun layoutId(): Int = R.layout.fragment_product_detail_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list and its adapter are set up before the observers, so results that arrive have a
        // bound list to update.
        initRecyclerView()
        initEventListener()
        registerViewModelObs()

        // Observers are registered before these three requests start, and none of the requests is
        // made without a product.
        product?.let {
            viewModel.getProductAlmostFull()
            // A missing product id is sent as an empty string.
            viewModel.getProductSimilar(productId = it.id.orEmpty())
            viewModel.getProductSuggest(isForceUpdate = true)
        }
    }

    private fun registerViewModelObs() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Only a
        // Success with a non-empty list changes the adapter; other states and empty results leave
        // the section as it was.
        viewModel.getProductAlmostFullObs.observe(viewLifecycleOwner) {
            if (it is ProductDetailV2ViewModel.GetProductAlmostFullState.Success) {
                if (it.products.isNotEmpty())
                    productDetailInfoAdapter.updateProductAlmostFull(it.products)
            }
        }
        viewModel.getProductSimilarObs.observe(viewLifecycleOwner) {
            if (it is ProductDetailV2ViewModel.GetProductSimilarState.Success) {
                if (it.products.isNotEmpty())
                    productDetailInfoAdapter.updateProductSimilar(it.products)
            }
        }
        viewModel.getProductSuggestObs.observe(viewLifecycleOwner) {
            if (it is ProductDetailV2ViewModel.GetProductSuggestState.Success) {
                if (it.products.isNotEmpty())
                    productDetailInfoAdapter.updateOtherShopProduct(it.products)
            }
        }
        // The pair carries the product id first and the new bookmark state second.
        viewModel.onBookmarkChangeObs.observe(viewLifecycleOwner) {
            updateBookmarkStatus(productId = it.first, status = it.second)
        }
        // Handles the result of requestBookmarkProduct. On Success it patches the list and shows
        // the liked or unlike toast, chosen from the product's resulting bookmark state. Other
        // states are ignored.
        viewModel.bookmarkProductObs.observe(viewLifecycleOwner) {
            if (it is ProductDetailV2ViewModel.BookmarkProductState.Success) {
                updateBookmarkStatus(it.product.id.orEmpty(), it.product.isBookmarked())
                showToast(
                    if (it.product.isBookmarked())
                        getString(com.dalvivo.ecommerce.R.string.liked)
                    else
                        getString(com.dalvivo.ecommerce.R.string.unlike)
                )
            }
        }
        viewModel.getSizeChartObs.observe(viewLifecycleOwner) {
            // Loading shows the progress indicator, and both Success and Failed hide it, so it
            // never stays up after a result.
            when (it) {
                is ProductDetailV2ViewModel.GetSizeChartPreviewState.Loading -> showLoading()
                is ProductDetailV2ViewModel.GetSizeChartPreviewState.Success -> {
                    hideLoading()
                    productDetailInfoAdapter.updateSizeChart(it.sizeChart)
                }
                is ProductDetailV2ViewModel.GetSizeChartPreviewState.Failed -> {
                    hideLoading()
                    showToast(it.message)
                }
            }
        }
        // A true value refetches the preview, whose result comes back through getSizeChartObs
        // above; false does nothing.
        viewModel.reloadSizeChartObs.observe(viewLifecycleOwner) {
            if (it)
                viewModel.getSizeChartPreview()
        }
    }

    // Updates a visible holder in place, otherwise rebinds the item.
    private fun updateBookmarkStatus(productId: String, status: Boolean) {
        // The adapter updates its data and returns a pair. The holder is touched only when neither
        // element is -1, and the first element is used as the adapter position.
        val alFullPositionData =
            productDetailInfoAdapter.findAndUpdateAlmostFullProducts(productId = productId,
                isBookmarked = status)
        if (alFullPositionData.first != -1 && alFullPositionData.second != -1) {
            // findViewHolderForAdapterPosition returns null when that row is not laid out. Then
            // notifyItemChanged rebinds it later from the already updated data. A holder of
            // another type is left unchanged.
            requireView().findViewById<IRecyclerView>(R.id.rvProductDetailInfo)
                .findViewHolderForAdapterPosition(alFullPositionData.first).let {
                    if (it == null)
                        productDetailInfoAdapter.notifyItemChanged(alFullPositionData.first)
                    else {
                        when (it) {
                            is ItemAlmostFullProductsVH -> (it).updateProductBookmarkState(
                                productId,
                                status
                            )
                        }
                    }
                }

        }

        // Same pattern for the similar-products section.
        val similarPositionData =
            productDetailInfoAdapter.findAndUpdateSimilarProducts(productId = productId,
                isBookmarked = status)
        if (similarPositionData.first != -1 && similarPositionData.second != -1) {
            requireView().findViewById<IRecyclerView>(R.id.rvProductDetailInfo)
                .findViewHolderForAdapterPosition(similarPositionData.first).let {
                    if (it == null)
                        productDetailInfoAdapter.notifyItemChanged(similarPositionData.first)
                    else {
                        when (it) {
                            is ItemSimilarProductsVH -> (it).updateProductBookmarkState(
                                productId,
                                status
                            )
                        }
                    }
                }

        }

        // Same pattern for the shop's other products.
        val shopOtherPositionData =
            productDetailInfoAdapter.findAndUpdateOtherShopProducts(productId = productId,
                isBookmarked = status)
        if (shopOtherPositionData.first != -1 && shopOtherPositionData.second != -1) {
            requireView().findViewById<IRecyclerView>(R.id.rvProductDetailInfo)
                .findViewHolderForAdapterPosition(shopOtherPositionData.first).let {
                    if (it == null)
                        productDetailInfoAdapter.notifyItemChanged(shopOtherPositionData.first)
                    else {
                        when (it) {
                            is ItemShopOtherProductVH -> (it).updateProductBookmarkState(
                                productId,
                                status
                            )
                        }
                    }
                }

        }

        // Unlike the sections above, this returns a single position, with -1 meaning the product
        // was not found.
        val suggestedProductsPositionData =
            productDetailInfoAdapter.findAndUpdateProductSuggest(
                productId = productId,
                isBookmarked = status
            )
        if (suggestedProductsPositionData != -1) {
            requireView().findViewById<IRecyclerView>(R.id.rvProductDetailInfo)
                .findViewHolderForAdapterPosition(suggestedProductsPositionData).let {
                    if (it == null)
                        productDetailInfoAdapter.notifyItemChanged(suggestedProductsPositionData)
                    else {
                        // Suggested rows use either the plain or the best-price product holder,
                        // matching the two suggest view types that take one grid column.
                        when (it) {
                            is ProductAdapter.ItemProductVH -> it.updateBookmarkState(
                                status
                            )
                            is BestPriceProductAdapter.ItemProductVH -> it.updateBookmarkState(
                                status
                            )
                        }
                    }
                }
        }
    }

    /**
     * Empty, though onViewCreated still calls it.
     */
    private fun initEventListener() {

    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvProductDetailInfo).apply {
            setAdapter(productDetailInfoAdapter)
            setHasFixedSize(true)
            // The decoration is told about the two columns and a 12 dp gap converted to pixels.
            addItemDecoration(SpanSizeItemDecoration(2, 12f.toPx(requireContext())))
            // Two spans per row. Suggest items take one span each, so they sit two to a row, and
            // every other view type takes both spans. For example, a section header followed by
            // four suggest items lays out as one full row and then two rows of two.
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The span lookup depends on the adapter's view type values matching
                        // ItemProductDetailInfoType.
                        val adapterType = productDetailInfoAdapter.getItemViewType(position)
                        return when (adapterType) {
                            ItemProductDetailInfoType.TYPE_PRODUCT_SUGGEST.value,
                            ItemProductDetailInfoType.TYPE_PRODUCT_SUGGEST_BEST_PRICE.value,
                            -> 1
                            else -> 2
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from the similar-product click before navigation starts, so the event records both
     * the current product and the next one.
     */
    internal fun onTrackingOpenSimilarProduct(similarProduct: Product) {
        // product may be null here; the orEmpty calls turn missing ids, names and categories into
        // empty strings. Changing the event name or keys changes what is reported.
        trackingManager.trackEvent(
            BEvent(
                name = "open_product_from_similiar",
                data = mapOf(
                    "user_id" to userPref.getUserId().orEmpty(),
                    "user_age" to userPref.getUserAge().getDefault(),
                    "current_product_id" to product.getProductId().orEmpty(),
                    "current_product_name" to product.getProductName().orEmpty(),
                    "current_product_category" to product.getProductCategory().orEmpty(),
                    "next_product_id" to similarProduct.getProductId().orEmpty(),
                    "next_product_name" to similarProduct.getProductName().orEmpty(),
                    "next_product_category" to similarProduct.getProductCategory().orEmpty()
                )
            )
        )
    }
}
