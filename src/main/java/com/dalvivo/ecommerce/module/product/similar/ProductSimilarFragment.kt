/*
 * Shows a two-column, paginated grid of products similar to the one whose id arrives in the
 * fragment arguments. From it the user can bookmark items, open product details, follow
 * compare-price links, and reach the cart and search screens. onViewCreated wires the list,
 * listeners and LiveData observers before the first fetch, so the first Loading and Success states
 * are observed. Results flow from ProductSimilarViewModel through getSimilarProductObs into
 * ProductAdapter, and forceUpdate is carried along to separate a fresh first page from a further
 * page. Bookmark changes are patched into the adapter by position and, when the row is on screen,
 * straight into its view holder.
 */
package com.dalvivo.ecommerce.module.product.similar

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseFragment
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class ProductSimilarFragment : BaseFragment() {

    companion object {
        /**
         * Argument key for the id of the product whose similar items are listed; productId reads
         * it.
         */
        const val EXTRA_PRODUCT_ID = "extra-product-id"
    }

    private val viewModel by viewModels<ProductSimilarViewModel>()

    @Inject
    lateinit var userPref: UserPref

    /**
     * Read lazily from the arguments; null when the key is missing, which closes the activity in
     * onViewCreated and makes load-more and pull-to-refresh do nothing.
     */
    private val productId by lazy { arguments?.getString(EXTRA_PRODUCT_ID) }
    /**
     * Built on first access and needs the injected userPref, so it must not be touched before Hilt
     * has injected the fragment.
     */
    private val productAdapter by lazy {
        ProductAdapter(
            userPref = userPref,
            onItemProductClickListener = {
                ProductDetailActivity.startActivity(
                    context = requireContext(),
                    product = it,
                )
            },
            onItemBookmarkClickListener = {
                viewModel.requestBookmarkProduct(it)
            },
            onActionBestPriceProductClickListener = {},
            onTagBestPriceProductClickListener = {
                GroupBuyExplainDialog(requireContext()).show()
            },
            onComparePriceBestPriceProductClickListener = {
                it.groupBuy?.comparePrice?.url?.let { url ->
                    runCatching {
                        // runCatching keeps a malformed URL or a missing handler for ACTION_VIEW
                        // from crashing the screen; the failure is only logged.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }.onFailure {
                        Timber.e("/// actionView: $url error=$it")
                    }
                }
            },
        )
    }

    override fun layoutId(): Int = R.layout.fragment_product_view_more

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        view.findViewById<TextView>(R.id.tvTitleProducts).text = getString(R.string.title_similar_product)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // Runs with an empty adapter and isLoading false, so the empty-state view shows until the
        // Loading state arrives.
        updateUI()

        viewModel.registerStateBookmarkChangeObs()
        // The first page is requested with forceUpdate = true. Without a product id there is nothing
        // to show, so the host activity is closed.
        productId?.let {
            viewModel.fetchProductSimilar(it, forceUpdate = true)
        } ?: run {
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the cart count whenever the screen returns to the foreground, for example after
        // coming back from the cart screen.
        viewModel.getCartNumber()
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvProducts).run {
            adapter = productAdapter
            // Two columns; the spacing decoration below is given the same spanCount, and the two
            // must stay equal.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            addItemDecoration(
                GridSpacingItemDecorationCustom(
                    spanCount = 2,
                    spacingHorizontal = 16.0f.toPx(context),
                    spacingVertical = 8.0f.toPx(context),
                    includeEdge = false
                )
            )
            // Further pages are requested without forceUpdate, so they use the view model's
            // default and reach updateAdapter as a non-forced page.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    productId?.let {
                        viewModel.fetchProductSimilar(it)
                    }
                }
            })
        }
    }

    private fun registerViewModelObs() {
        viewModel.run {
            authenticationObs.observe(viewLifecycleOwner) {
                // Only a login request is acted on; other authentication states are ignored here.
                when (it) {
                    is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> {
                        openLogin()
                    }
                    else -> {
                        // Do nothing.
                    }
                }
            }
            navigationScreenObs.observe(viewLifecycleOwner) {
                when (it) {
                    is ProductSimilarViewModel.NavigationScreenState.NavigationCart -> {
                        startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
                    }
                }
            }
            getSimilarProductObs.observe(viewLifecycleOwner) {
                when (it) {
                    is ProductSimilarViewModel.GetSimilarProductState.Loading -> {
                        updateUI(isLoading = true)
                    }
                    is ProductSimilarViewModel.GetSimilarProductState.Failed -> {
                        // The screen is closed only when the dialog's callback runs and nothing
                        // was ever loaded; if earlier pages are shown, they stay and the user can
                        // retry by scrolling or refreshing.
                        showToastDialogCallback(it.message, {
                            if (productAdapter.itemCount == 0) {
                                activity?.finish()
                            }
                        })
                        // Clears the refresh spinner and, with an empty list, swaps the loading
                        // view for the empty-state view.
                        updateUI()
                    }
                    is ProductSimilarViewModel.GetSimilarProductState.Success -> {
                        // forceUpdate is passed through so the adapter can tell a refreshed first
                        // page from an appended one.
                        productAdapter.updateAdapter(it.products, it.forceUpdate)
                        updateUI()
                    }
                }
            }
            bookmarkProductsObs.observe(viewLifecycleOwner) {
                when (it) {
                    is ProductSimilarViewModel.BookmarkProductState.Loading -> {
                        // Do nothing.
                    }
                    is ProductSimilarViewModel.BookmarkProductState.Failed -> {
                        showToastDialog(it.message)
                    }
                    is ProductSimilarViewModel.BookmarkProductState.Success -> {
                        showToast(getString(if (it.product.isBookmarked()) R.string.liked else R.string.unlike))
                        // A null product id is looked up as an empty string; a result of -1 means
                        // the product is not in this list, and nothing is updated.
                        val position = productAdapter.findPositionAndUpdateBookmarked(it.product.id ?: "", it.product.isBookmarked())
                        if (position != -1) {
                            val holder = requireView().findViewById<IRecyclerView>(R.id.rvProducts).findViewHolderForAdapterPosition(position)
                            // A null holder means the row is off screen or not yet laid out, so it
                            // is rebound later through notifyItemChanged. A visible row gets its
                            // bookmark icon updated in place instead of a full rebind.
                            if (holder == null) {
                                productAdapter.notifyItemChanged(position)
                            } else {
                                // Both holder types are checked because rows in this adapter can
                                // be plain or best-price items.
                                when (holder) {
                                    is ProductAdapter.ItemProductVH -> {
                                        holder.updateBookmarkState(it.product.isBookmarked())
                                    }
                                    is BestPriceProductAdapter.ItemProductVH -> {
                                        holder.updateBookmarkState(it.product.isBookmarked())
                                    }
                                    else -> {
                                        // Do nothing.
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The pair carries a product id and its new bookmark flag from outside this screen's
            // own request. It is patched the same way as a bookmark Success, but without a toast.
            onBookmarkProductChangeObs.observe(viewLifecycleOwner) {
                val position = productAdapter.findPositionAndUpdateBookmarked(it.first, it.second)
                if (position != -1) {
                    val holder = requireView().findViewById<IRecyclerView>(R.id.rvProducts).findViewHolderForAdapterPosition(position)
                    if (holder == null) {
                        productAdapter.notifyItemChanged(position)
                    } else {
                        when (holder) {
                            is ProductAdapter.ItemProductVH -> {
                                holder.updateBookmarkState(it.second)
                            }
                            is BestPriceProductAdapter.ItemProductVH -> {
                                holder.updateBookmarkState(it.second)
                            }
                            else -> {
                                // Do nothing.
                            }
                        }
                    }
                }
            }
            getCartNumberObs.observe(viewLifecycleOwner) {
                displayBadgeCart(it)
            }
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            // Closes the screen the same way the system back button would.
            activity?.onBackPressed()
        }
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            // Goes through the view model, which answers on navigationScreenObs, where the cart
            // screen is opened.
            viewModel.navigationScreenCart()
        }
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), InputSearchProductV2Fragment::class.java))
        }
        // Pull-to-refresh reloads the first page with forceUpdate = true; the spinner is stopped
        // by updateUI when Success or Failed arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            productId?.let {
                viewModel.fetchProductSimilar(it, forceUpdate = true)
            }
        }
    }

    /**
     * The full-screen loading view appears only while the list is empty, so load-more and refresh
     * never cover items already shown. Example: a first-page Failed leaves itemCount 0 with
     * isLoading false, so viewDescription becomes visible and viewLoading is hidden.
     */
    private fun updateUI(isLoading: Boolean = false) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && productAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(!isLoading && productAdapter.itemCount == 0)
    }

    private fun displayBadgeCart(count: Int) {
        requireView().findViewById<BadgeImageView>(R.id.ivCart).run {
            // With count 0 the badge is hidden and setCount is skipped, so the old number stays
            // set but is not shown.
            setShow(count > 0)
            if (count > 0) {
                setCount(count)
            }
        }
    }
}
