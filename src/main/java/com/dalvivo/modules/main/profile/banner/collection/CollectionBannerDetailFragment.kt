/*
 * Shows a banner's products in a two-column grid, driven by ProductBannerAccountViewModel.
 * onViewCreated sets up the list, back button and pull-to-refresh, and subscribes to the product
 * and banner-detail states. After that, and only if "banner_id" is present, it gives the id to the
 * view model and requests the first page and the banner detail. Each product state ends in
 * updateUI, which stops the refresh spinner and shows the loading or empty view only while the
 * adapter has no items.
 */
package com.dalvivo.modules.main.profile.banner.collection

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.modules.main.profile.banner.ProductBannerAccountViewModel
import com.dalvivo.shared.PaymentManager
import com.dalvivo.trackings.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The products of a collection banner, two to a row, paged and refreshable; a tap opens the
 * product. The banner comes as "banner_id" (and "banner_name" for the title until the banner's
 * own name arrives).
 */
@AndroidEntryPoint
class CollectionBannerDetailFragment : BaseEcommerceFragment() {

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var paymentManger: PaymentManager

    private val bannerId by lazy { arguments?.getString("banner_id") }

    private val bannerName by lazy { arguments?.getString("banner_name") }

    private val viewModel by viewModels<ProductBannerAccountViewModel>()

    /**
     * The first two callbacks open a tapped product and bookmark it through the view model. The
     * last three are empty lambdas, so those actions do nothing on this screen.
     */
    private val productAdapter by lazy {
        ProductAdapter(
            userPref,
            { product -> ProductDetailActivity.startActivity(requireContext(), product) },
            { product -> viewModel.requestBookmarkProduct(product) },
            {},
            {},
            {}
        )
    }

    override fun layoutId(): Int = R.layout.fragment_product_banner_account

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerName?.let { view.findViewById<TextView>(R.id.tvTitle).text = it }

        view.findViewById<IRecyclerView>(R.id.rvProductsBannerAccount).apply {
            adapter = productAdapter
            layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
            // The span count of 2 here must match the GridLayoutManager above, or the spacing is
            // worked out for the wrong number of columns.
            addItemDecoration(GridSpacingItemDecoration(2, 11f.toPx(requireContext()), false))
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    // Called without the true flag that the first load and pull-to-refresh pass.
                    viewModel.getProductBannerAccount()
                }
            })
        }
        view.findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener { activity?.finish() }
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel.getProductBannerAccount(true)
        }

        viewModel.getProductBannerAccountObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductBannerAccountViewModel.GetProductBannerAccountState.Loading -> updateUI(true)
                is ProductBannerAccountViewModel.GetProductBannerAccountState.Failed -> updateUI(false)
                is ProductBannerAccountViewModel.GetProductBannerAccountState.Success -> {
                    // The adapter is updated before updateUI, so the itemCount check there sees
                    // the new products.
                    productAdapter.updateAdapter(state.products, state.forceUpdate)
                    updateUI(false)
                }
            }
        }
        viewModel.getBannerDetailObs.observe(viewLifecycleOwner) { state ->
            if (state is ProductBannerAccountViewModel.GetBannerDetailState.Success) {
                // This overwrites the title set from "banner_name". A banner with a null name gets
                // a blank title.
                view.findViewById<TextView>(R.id.tvTitle).text = state.banner.name.orEmpty()
            }
        }

        // onChangeBannerId runs before the product request, which takes no id of its own. Without
        // "banner_id" nothing is requested, so updateUI never runs and the title stays as
        // "banner_name" or the layout's text.
        bannerId?.let {
            viewModel.onChangeBannerId(it)
            viewModel.getProductBannerAccount(true)
            viewModel.getBannerDetail(it)
        }
    }

    private fun updateUI(isLoading: Boolean) {
        val root = view ?: return
        root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        // Loading with 0 items shows viewLoading. Loading with 10 items, during a refresh or a
        // next page, shows neither view. Failed or Success with 0 items shows viewDescription.
        root.findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && productAdapter.itemCount == 0)
        root.findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(!isLoading && productAdapter.itemCount == 0)
    }
}
