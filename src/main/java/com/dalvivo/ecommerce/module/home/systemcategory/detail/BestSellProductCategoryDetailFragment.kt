/*
 * Shows a two-column grid of best-selling products for one category, loaded page by page through
 * ProductBySystemCategoryViewModel. onViewCreated sets up the list, the click handlers and the
 * observers before it sends the first request, so each result has an observer waiting for it. The
 * category id and name come from the fragment arguments. With no id nothing is fetched, and with
 * no name the title stays unset. Bookmark changes are written into the adapter and then drawn
 * either on the visible row's holder or through notifyItemChanged. The cart badge and navigation
 * to the cart also go through view-model observables.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.card.MaterialCardView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.home.systemcategory.ProductBySystemCategoryViewModel
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class BestSellProductCategoryDetailFragment : BaseEcommerceFragment() {

    /**
     * Hilt fills this when the fragment attaches, so it is set before the lazy adapter reads it
     * during onViewCreated.
     */
    @Inject
    lateinit var userPref: UserPref

    /**
     * Read from the arguments once, on first access. It is null when the argument is absent, and
     * onViewCreated then skips the fetch.
     */
    private val categoryId by lazy {
        arguments?.getString("extra-category-id")
    }

    private val categoryName by lazy {
        arguments?.getString("extra-category-name")
    }

    /**
     * Built lazily on first use in initRecyclerView. The observers below use this same instance to
     * find and patch rows.
     */
    private val productAdapter by lazy {
        ProductAdapter(
            userPref = userPref,
            onItemProductClickListener = { product ->
                ProductDetailActivity.startActivity(requireContext(), product)
            },
            onItemBookmarkClickListener = { product ->
                viewModel.requestBookmarkProduct(product)
            },
            onActionBestPriceProductClickListener = {

            },
            onTagBestPriceProductClickListener = { product ->
                GroupBuyExplainDialog(requireContext()).show()
            },
            onComparePriceBestPriceProductClickListener = { product ->
                product.groupBuy?.comparePrice?.url?.let { url ->
                    try {
                        // Opens the compare-price URL in whichever app handles ACTION_VIEW. Any
                        // failure, such as no app being able to open it, is only logged, so a bad
                        // URL cannot crash the screen.
                        startActivity(Intent(Intent.ACTION_VIEW,Uri.parse(url)))
                    } catch (e: Throwable) {
                        Timber.e("/// actionView: $url error=$e")
                    }
                }
            },
        )
    }

    override fun layoutId(): Int = R.layout.fragment_best_sell_product_category_detail

    /**
     * Scoped to this fragment, so its state outlives configuration changes but not the fragment
     * itself.
     */
    internal val viewModel by viewModels<ProductBySystemCategoryViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lookups here use requireView(), so this setup must run after
        // super.onViewCreated. The observers are registered before the fetch below.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()

        categoryId?.let {
            viewModel.onChangeCategoryId(it)
            // Only this first load passes true. Load-more requests from the list call
            // fetchTopProduct with no argument.
            viewModel.fetchTopProduct(true)
        }

        categoryName?.let {
            // The category name is formatted into the best-sell string resource to form the
            // header.
            requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string._best_sell, categoryName)
        }
    }

    private fun registerViewModelObs() {
        viewModel.getTopProductByCategorySystemObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductBySystemCategoryViewModel.GetTopProductByCategorySystemState.Loading -> {
                    showLoading()
                }
                is ProductBySystemCategoryViewModel.GetTopProductByCategorySystemState.Success -> {
                    // The state's forceUpdate flag is passed straight to the adapter along with
                    // the product list.
                    productAdapter.updateAdapter(state.products, state.forceUpdate)
                    hideLoading()
                }
                is ProductBySystemCategoryViewModel.GetTopProductByCategorySystemState.Failed -> {
                    // A failure only stops the loading indicator. Items already in the adapter
                    // stay as they are.
                    hideLoading()
                }
            }
        }

        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductBySystemCategoryViewModel.BookmarkProductState.Loading -> {
                }
                is ProductBySystemCategoryViewModel.BookmarkProductState.Success -> {
                    // The toast text comes from the product's new bookmark state, not from the
                    // action the user took.
                    showToast(getString(if (state.product.isBookmarked()) R.string.liked else R.string.unlike))

                    // A null id is replaced by an empty string. The adapter returns -1 when no row
                    // matches, and then nothing more is done.
                    val postionIdx = productAdapter.findPositionAndUpdateBookmarked(state.product.id ?: "", state.product.isBookmarked())
                    if (postionIdx != -1) {
                        val holder =
                            (requireView().findViewById<IRecyclerView>(R.id.rvBestSellProduct))
                                .findViewHolderForAdapterPosition(postionIdx)
                        // A null holder means the row is not laid out right now, so it is rebound
                        // later through notifyItemChanged. A visible row instead has only its
                        // bookmark icon updated in place.
                        if (holder == null) {
                            productAdapter.notifyItemChanged(postionIdx)
                        } else {
                            // The list can hold holders from either adapter class. A holder of any
                            // other type gets no update.
                            if (holder is ProductAdapter.ItemProductVH) {
                                holder.updateBookmarkState(state.product.isBookmarked())
                            } else if (holder is BestPriceProductAdapter.ItemProductVH) {
                                holder.updateBookmarkState(state.product.isBookmarked())
                            }
                        }
                    }
                }
                is ProductBySystemCategoryViewModel.BookmarkProductState.Failed -> showToastDialog(state.message)
            }
        }

        // The pair holds a product id and the new bookmarked flag. It is applied to the row the
        // same way as the bookmark result above.
        viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) { pair ->
            val postionIdx = productAdapter.findPositionAndUpdateBookmarked(pair.first, pair.second)
            if (postionIdx != -1) {
                val holder =
                    (requireView().findViewById<IRecyclerView>(R.id.rvBestSellProduct))
                        .findViewHolderForAdapterPosition(postionIdx)
                if (holder == null) {
                    productAdapter.notifyItemChanged(postionIdx)
                } else {
                    if (holder is ProductAdapter.ItemProductVH) {
                        holder.updateBookmarkState(pair.second)
                    } else if (holder is BestPriceProductAdapter.ItemProductVH) {
                        holder.updateBookmarkState(pair.second)
                    }
                }
            }
        }

        // Each new cart count redraws the badge on the cart icon.
        viewModel.getCartNumberObs.observe(viewLifecycleOwner) { count ->
            displayBadgeCart(count)
        }

        viewModel.navigationScreenObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductBySystemCategoryViewModel.NavigationScreenState.NavigationCart -> {
                    // The cart screen is a fragment shown inside IntentActivity, which gets the
                    // fragment class in its intent.
                    startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
                }
            }
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).apply {
            setOnDelayClickListener {
                activity?.onBackPressed()
            }
        }

        requireView().findViewById<ImageView>(R.id.ivSearch).apply {
            setOnDelayClickListener {
                startActivity(IntentActivity.getIntent(requireContext(), InputSearchProductV2Fragment::class.java))
            }
        }

        requireView().findViewById<BadgeImageView>(R.id.ivCart).apply {
            setOnDelayClickListener {
                // The click is sent to the view model, which answers through navigationScreenObs.
                // No activity is started here.
                viewModel.navigationScreenCart()
            }
        }

        requireView().findViewById<MaterialCardView>(R.id.viewBackToTop).apply {
            setOnDelayClickListener {
                // Smooth-scrolls back to the first item. The scroll listener then hides this
                // button again.
                requireView().findViewById<IRecyclerView>(R.id.rvBestSellProduct).smoothScrollToPosition(0)
            }
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvBestSellProduct).apply {
            adapter = productAdapter
            // The two columns here must match the span count given to the spacing decoration. The
            // 11 is converted to pixels for the current screen.
            layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
            addItemDecoration(GridSpacingItemDecoration(2, 11f.toPx(requireContext()), false))
            // Called when the list reaches its end. It asks the view model for the next page
            // without the first-load flag.
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.fetchTopProduct()
                }
            })

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager

                    // For a staggered grid, the first visible item of the first span is used. Any
                    // other layout manager counts as position 0.
                    val firstVisibleItem =
                        when (layoutManager) {
                            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                            is StaggeredGridLayoutManager ->
                                layoutManager.findFirstVisibleItemPositions(IntArray(layoutManager.spanCount))[0]
                            else -> 0
                        }

                    // In the two-column grid, items 2 and 3 share a row, so the first visible
                    // position goes from 2 straight to 4. The button therefore appears once the
                    // first two rows have scrolled off.
                    requireView().findViewById<MaterialCardView>(R.id.viewBackToTop).setVisible(firstVisibleItem >= 3)
                }
            })
        }
    }

    private fun displayBadgeCart(count: Int) {
        // The badge is hidden when the count is zero or negative. Its number is set only for
        // positive counts, so a hidden badge keeps its last number.
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setShow(count > 0)
        if (count > 0) {
            requireView().findViewById<BadgeImageView>(R.id.ivCart).setCount(count)
        }
    }
}
