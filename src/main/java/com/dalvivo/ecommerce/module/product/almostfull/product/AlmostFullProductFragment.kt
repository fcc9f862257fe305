/*
 * Shows a two-column grid of almost-full products for one category, whose id arrives in the
 * fragment arguments. onViewCreated sets up the list, registers view-model observers and then asks
 * the view model for the first page. Load, bookmark and login states come back through LiveData
 * observers that refresh the adapter and the loading and empty views. Scrolling to the end asks
 * for more of the same category. Bookmark taps go to the view model, and its result updates the
 * single affected row.
 */
package com.dalvivo.ecommerce.module.product.almostfull.product

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseFragment
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.product.adapter.AllAlmostFullProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class AlmostFullProductFragment : BaseFragment() {

    @Inject
    lateinit var userPref: UserPref
    internal val viewModel : AlmostFullProductsViewModel by viewModels()

    /**
     * Null when the fragment was not built through newInstance; then no product request is ever
     * made.
     */
    private val categoryId by lazy {
        arguments?.getString(EXTRA_CATEGORY_ID)
    }

    override fun layoutId(): Int = R.layout.fragment_almost_full_product

    /**
     * Lazy because getString and the listeners need an attached fragment, so the adapter is built
     * on first use in initRecyclerView, not at construction.
     */
    private val productAdapter : AllAlmostFullProductAdapter by lazy {
        AllAlmostFullProductAdapter(
            userPref = userPref,
            onItemProductClickListener = {
                ProductDetailActivity.startActivity(requireContext(), it)
            },
            onItemBookmarkClickListener = {
                viewModel.requestBookmarkProduct(it)
            },
            onItemActionClickListener = {
                ProductDetailActivity.startActivity(requireContext(),it)
            },
            onItemTagClickListener = {
                GroupBuyExplainDialog(requireContext()).show()
            },
            onItemCompareClickListener = { product ->
                product.groupBuy?.comparePrice?.url?.let { compareLink ->
                    runCatching {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(compareLink)
                            )
                        )
                    }.onFailure { e ->
                        Timber.e("/// actionView: compareLink=$compareLink error=$e")
                    }
                }
            },
            singleLine = false,
            fixedSizeItem = true,
            buttonAction = getString(R.string.buy_now)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initEventListener()
        registerViewModelObs()
        viewModel.registerStateBookmarkChangeObs()
        // Only this first request passes true; load-more requests use the default. With no
        // category id, updateUI shows the empty description straight away.
        categoryId?.let { viewModel.getAlmostFullProductByCategory(it, true) } ?: updateUI()
    }

    private fun registerViewModelObs() {
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            if (it is BaseEcommerceViewModel.AuthenticationState.RequestLogin) openLogin()
        }

        viewModel.getAlmostFullProductByCategoryObs.observe(viewLifecycleOwner) {
            when (it) {
                is AlmostFullProductsViewModel.GetAlmostFullProductByCategoryState.Loading -> {
                    updateUI(isLoading = true)
                }
                is AlmostFullProductsViewModel.GetAlmostFullProductByCategoryState.Success -> {
                    // The adapter is updated before updateUI, so the item count it checks already
                    // includes the new products.
                    productAdapter.updateAdapter(it.products, it.forceUpdate)
                    updateUI()
                }
                is AlmostFullProductsViewModel.GetAlmostFullProductByCategoryState.Failed -> {
                    updateUI()
                }
            }
        }

        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) {
            when(it) {
                is AlmostFullProductsViewModel.BookmarkProductState.Loading -> {}
                is AlmostFullProductsViewModel.BookmarkProductState.Success -> {
                    val msg = if (it.product.isBookmarked()) getString(R.string.liked)
                    else getString(R.string.unlike)
                    showToast(msg)

                    // A position of -1 skips the view refresh.
                    val position = productAdapter.findPositionAndUpdateBookmarked(productId = it.product.id.orEmpty(), isBookmarked = it.product.isBookmarked())
                    if (position != -1) {
                        // A holder that is on screen is updated in place. Only when no holder is
                        // bound at that position does the adapter rebind the row through
                        // notifyItemChanged.
                        val vh = requireView().findViewById<IRecyclerView>(R.id.rvProductsAlmostFull).findViewHolderForAdapterPosition(position)
                        vh?.let { holder ->
                            if (holder is AllAlmostFullProductAdapter.ItemProductVH) {
                                holder.updateBookmarkState(isBookmarked = it.product.isBookmarked())
                            }
                        } ?: productAdapter.notifyItemChanged(position)
                    }
                }
                is AlmostFullProductsViewModel.BookmarkProductState.Failed -> {
                    showToastDialog(it.message)
                }
            }
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvProductsAlmostFull).apply {
            adapter = productAdapter
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            // The 16dp and 8dp values are converted to pixels for the current screen density
            // before they reach the decoration.
            val spaceRecyclerView = 16f.toPx(context)
            val spaceBetweenColumnAndRow = 8f.toPx(context)
            addItemDecoration(
                GridSpacingItemDecorationCustom(
                    spanCount = 2,
                    spacingHorizontal = spaceRecyclerView,
                    spacingVertical = spaceBetweenColumnAndRow,
                    includeEdge = false
                )
            )
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    // Pages are requested only when a category id exists, so a list without one
                    // never loads more.
                    categoryId?.let { viewModel.getAlmostFullProductByCategory(it) }
                }
            })
        }
    }

    /**
     * The loading and description views appear only while the list is empty. Loading with 0 items
     * shows only the loading view. Finished with 0 items shows only the description. With 10 items
     * neither view shows, whatever isLoading is.
     */
    fun updateUI(isLoading: Boolean = false) {
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && productAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(isLoading.not() && productAdapter.itemCount == 0)
    }

    private fun initEventListener() {

    }

    companion object {
        const val EXTRA_CATEGORY_ID = "extra-category-id"
        /**
         * The id is kept in the arguments bundle, which Android restores when it recreates the
         * fragment, so categoryId can be read again later.
         */
        fun newInstance(categoryId: String): AlmostFullProductFragment {
            val args = Bundle().apply {
                putString(EXTRA_CATEGORY_ID, categoryId)
            }
            val fragment = AlmostFullProductFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
