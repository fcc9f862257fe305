/*
 * Shows one category's group-buy products in a two-column grid that loads more pages as the user
 * scrolls, and lets the user open, bookmark or compare each product. The category id comes from
 * the fragment arguments. The first page is requested when the view is created, and later pages
 * are requested by the load-more listener. The fragment renders the loading, success and failure
 * states that the view model publishes. Bookmark results arrive on a separate observable and
 * update the matching row in place.
 */
package com.dalvivo.ecommerce.module.bestprice.running.product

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
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.bestprice.running.product.BestPriceRunningProductViewModel.BookmarkProductState
import com.dalvivo.ecommerce.module.bestprice.running.product.BestPriceRunningProductViewModel.GetGroupBuyProductByCategoryState
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class BestPriceRunningProductFragment : BaseEcommerceFragment() {

    companion object {
        const val EXTRA_CATEGORY_ID = "extra-category-id"

        /**
         * The id is stored in the arguments bundle rather than a field so that it survives the
         * fragment being recreated; categoryId reads it back under the same key.
         */
        fun newInstance(categoryId: String): BestPriceRunningProductFragment {
            return BestPriceRunningProductFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_CATEGORY_ID, categoryId)
                }
            }
        }
    }

    @Inject
    lateinit var userPref: UserPref

    /**
     * This is null when the fragment was created without newInstance. In that case onViewCreated
     * makes no request and only calls updateUI, which shows the empty description.
     */
    private val categoryId by lazy {
        arguments?.getString(EXTRA_CATEGORY_ID)
    }

    private val viewModel: BestPriceRunningProductViewModel by viewModels()

    /**
     * The adapter is built lazily on first use in initRecyclerView, after injection, so userPref
     * and getString are available. Product and action clicks both open the detail screen.
     */
    private val productAdapter: BestPriceProductAdapter by lazy {
        BestPriceProductAdapter(userPref, onItemProductClickListener = {
            ProductDetailActivity.startActivity(
                requireContext(), it
            )
        }, onItemBookmarkClickListener = {
            viewModel.requestBookmarkProduct(it)
        }, onItemActionClickListener = {
            ProductDetailActivity.startActivity(requireContext(), it)
        }, onItemTagClickListener = {
            GroupBuyExplainDialog(requireContext()).show()
        }, onItemCompareClickListener = {
            try {
                // With no compare URL nothing happens. If starting the view intent fails, for
                // example because no app can handle the link, the error is caught and logged
                // instead of crashing the fragment.
                val compareLink = it.groupBuy?.comparePrice?.url
                if (compareLink != null) {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(compareLink))
                    )
                }
            } catch (e: Throwable) {
                Timber.e("/// actionView: compareLink=${it.groupBuy?.comparePrice?.url} error=$e")
            }
        }, buttonAction = getString(R.string.buy_now))
    }

    override fun layoutId() = R.layout.fragment_best_price_running_product

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initEventListener()
        registerViewModelObs()
        viewModel.registerStateBookmarkChangeObs()

        if (categoryId != null) {
            // The first request passes true. The Success state later hands its forceUpdate flag to
            // updateAdapter, whereas load-more calls rely on the view model's default.
            viewModel.getGroupBuyProductByCategory(categoryId!!, true)
        } else {
            updateUI()
        }
    }

    private fun registerViewModelObs() {
        viewModel.apply {
            authenticationObs.observe(viewLifecycleOwner) { authState ->
                if (authState is BaseEcommerceViewModel.AuthenticationState.RequestLogin) {
                    openLogin()
                }
            }
            getGroupBuyProductByCategoryObs.observe(viewLifecycleOwner) {
                when (it) {
                    is GetGroupBuyProductByCategoryState.Loading -> {
                        // A Loading state shows the spinner only while the list is still empty, so
                        // loading a later page leaves the existing items visible.
                        updateUI(true)
                    }
                    is GetGroupBuyProductByCategoryState.Success -> {
                        productAdapter.updateAdapter(it.products, it.forceUpdate)
                        updateUI()
                    }
                    is GetGroupBuyProductByCategoryState.Failed -> {
                        updateUI()
                    }
                }
            }
            bookmarkProductsObs.observe(viewLifecycleOwner) {
                when (it) {
                    is BookmarkProductState.Loading -> {
                    }
                    is BookmarkProductState.Success -> {
                        showToast(getString(if (it.product.isBookmarked()) R.string.liked else R.string.unlike))
                        // The adapter returns -1 when no item matches the id; a null product id is
                        // searched as an empty string. In either case no row is refreshed.
                        val position = productAdapter.findPositionAndUpdateBookmarked(
                            it.product.id ?: "", it.product.isBookmarked()
                        )
                        if (position != -1) {
                            val holder = view!!.findViewById<IRecyclerView>(R.id.rvProductsBestPriceRunning)
                                .findViewHolderForAdapterPosition(position)
                            // Update the visible holder directly; otherwise rebind the item
                            holder?.let { viewHolder ->
                                if (viewHolder is BestPriceProductAdapter.ItemProductVH) {
                                    viewHolder.updateBookmarkState(it.product.isBookmarked())
                                }
                            } ?: productAdapter.notifyItemChanged(position)
                        }
                    }
                    is BookmarkProductState.Failed -> {
                        // A failed bookmark request shows its message in a dialog, while a
                        // successful one shows a toast.
                        showToastDialog(it.message)
                    }
                }
            }
        }
    }

    private fun initEventListener() {

    }

    private fun initRecyclerView() {
        with(view!!.findViewById<IRecyclerView>(R.id.rvProductsBestPriceRunning)) {
            adapter = productAdapter
            // The span count of 2 must match the first argument of the spacing decoration, or the
            // spacing is computed for the wrong column count.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            addItemDecoration(
                GridSpacingItemDecorationCustom(
                    2,
                    toPx(16f, context),
                    toPx(8f, context),
                    false
                )
            )
            // The listener fires only when categoryId is set, and each call asks the view model
            // for the next page without the first-request flag.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    if (categoryId != null) {
                        viewModel.getGroupBuyProductByCategory(categoryId!!)
                    }
                }
            })
        }
    }

    /**
     * The visibility rules work out as follows. When the list is empty and isLoading is true, only
     * the spinner shows. When the list is empty and isLoading is false, only the description
     * shows. Once the adapter has any items, both views are hidden whatever the value of
     * isLoading.
     */
    fun updateUI(isLoading: Boolean = false) {
        view!!.findViewById<ConstraintLayout>(R.id.viewLoading)
            .setVisible(isLoading && productAdapter.itemCount == 0)

        view!!.findViewById<ConstraintLayout>(R.id.viewDescription)
            .setVisible(isLoading.not() && productAdapter.itemCount == 0)
    }
}
