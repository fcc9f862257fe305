/*
 * Shows the seller's products for one status tab in a paged list, where each product can be hidden
 * or shown, edited, removed or opened. The tab value comes from the fragment arguments. It is
 * passed to the adapter and to every product request sent to the view model. onResume and
 * load-more both ask the view model for products. The view model's three observed streams push the
 * results back into the adapter, and updateUI then switches the loading and empty views based on
 * the adapter's item count. Hiding, showing and removing first ask for confirmation before passing
 * the product to the view model.
 */
package com.dalvivo.seller.module.product.manager

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.create.CreateProductFragment
import com.dalvivo.seller.module.shared.recyclerview.IRecyclerView
import com.dalvivo.seller.pojo.model.Product

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProductsManagerFragment : BaseFragment() {

    override fun layoutId(): Int {
        return R.layout.fragment_products_manager
    }

    companion object {

        private const val EXTRA_TYPE_PRODUCTS = "extra-type-products"

        fun newInstance(typeProducts: Int): ProductsManagerFragment {
            return ProductsManagerFragment().apply {
                arguments = bundleOf(
                    EXTRA_TYPE_PRODUCTS to typeProducts
                )
            }
        }
    }

    private val viewModel by viewModels<ProductsManagerViewModel>()

    /**
     * If no arguments bundle was set, this falls back to the all-products tab. If a bundle exists
     * but lacks the key, getInt yields 0 instead.
     */
    private val typeProducts: Int by lazy {
        arguments?.getInt(EXTRA_TYPE_PRODUCTS) ?: ProductsType.TAB_ALL.value
    }

    /**
     * Lazy, so the tab value and the click callbacks are bound the first time the adapter is used,
     * in initRecyclerView.
     */
    private val productsManagerAdapter by lazy {
        ProductsManagerAdapter(
            typeProducts,
            ::onHideProductClicked,
            ::onEditProductClicked,
            ::onRemoveProductClicked,
            ::onOpenProductClicked
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // Because the adapter belongs to the fragment and not the view, a recreated view that
        // still holds items shows no loading view here.
        updateUI(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the edit screen, so changes there reach
        // the list. The true flag is sent here but not by load-more.
        viewModel.getProductsByStatus(
            ProductsType.getTypeStringByValue(typeProducts),
            true
        )
    }

    private fun initRecyclerView() {
        val rvProducts: IRecyclerView = requireView().findViewById(R.id.rvProducts)
        rvProducts.setAdapter(productsManagerAdapter)
        rvProducts.setLayoutManager(LinearLayoutManager(requireContext()))
        rvProducts.addItemDecoration(
            SpacingItemDecoration(
                1f.toPx(requireContext()),
                isHasFirstDivider = false,
                isHasLastDivider = false
            )
        )
        rvProducts.setLoadMoreEnabled(true)
        // Leaves out the second argument, so the view model's default applies to paged requests.
        rvProducts.setOnLoadMoreListener {
            viewModel.getProductsByStatus(ProductsType.getTypeStringByValue(typeProducts))
        }
    }

    private fun registerViewModelObs() {
        viewModel.getProductsByStatusObs.observe(viewLifecycleOwner, { state ->
            when (state) {
                is ProductsManagerViewModel.GetProductsByStatusState.Successful -> {
                    // The state's forceUpdate flag tells the adapter how to apply the new
                    // products.
                    productsManagerAdapter.updateAdapter(state.products, state.forceUpdate)
                    updateUI()
                }
                is ProductsManagerViewModel.GetProductsByStatusState.Failed -> {
                    updateUI()
                }
                else -> {
                    updateUI()
                }
            }
        })

        viewModel.localProductChangeObs.observe(viewLifecycleOwner, { product ->
            productsManagerAdapter.hideOrShowProduct(product)
            updateUI()
        })

        viewModel.localProductRemovedObs.observe(viewLifecycleOwner, { product ->
            productsManagerAdapter.removeProduct(product)
            updateUI()
        })
    }

    /**
     * With 0 items, isLoading true shows only the loading view and false shows only the
     * description. With any items, both are hidden.
     */
    private fun updateUI(isLoading: Boolean = false) {
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(
            isLoading && productsManagerAdapter.itemCount == 0
        )

        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(
            isLoading.not() && productsManagerAdapter.itemCount == 0
        )
    }

    private fun onHideProductClicked(product: Product) {
        // The wording follows allowToSell: a sellable product is offered Hide, any other is
        // offered Show. The row changes only after localProductChangeObs emits.
        ConfirmDialog(
            requireContext(),
            message = if (product.allowToSell) getString(R.string.are_you_sure_you_want_hide_product)
            else getString(R.string.are_you_sure_you_want_show_product),
            positiveText = if (product.allowToSell) getString(R.string.hide) else getString(R.string.show),
            negativeText = getString(R.string.cancel),
            action = { viewModel.changeProductVisibility(product) },
            cancel = {}
        ).show()
    }

    private fun onEditProductClicked(product: Product) {
        // Opens the create-product screen, passing the product id under the key
        // "extra-product-id".
        startActivity(
            IntentActivity.getIntent(
                requireContext(),
                CreateProductFragment::class.java,
                Bundle().apply {
                    putString(
                        "extra-product-id",
                        product.id
                    )
                }
            )
        )
    }

    private fun onRemoveProductClicked(product: Product) {
        // The row is removed only when localProductRemovedObs emits, not when the seller confirms.
        ConfirmDialog(
            requireContext(),
            message = getString(R.string.are_you_sure_you_want_delete_product),
            positiveText = getString(R.string.ok),
            negativeText = getString(R.string.cancel),
            action = { viewModel.removeProduct(product) },
            cancel = {}
        ).show()
    }

    private fun onOpenProductClicked(productID: String) {
        // Builds the in-app deep link path from the product id.
        startActivity(
            DeepLinkInApp.getIntentDeepLink("product/$productID")
        )
    }

    private fun setEventListener() {

    }
}
