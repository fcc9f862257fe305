/*
 * Shows a live stream's products in a bottom sheet, where a viewer can open a product's detail
 * screen or choose quantity and variation to add it to the cart. The products and shop owner id
 * come from the fragment arguments. onViewCreated sets up the list, close button and cart
 * observer, then fills the list. Add-to-cart requests go to the view model, and its result comes
 * back through addProductToCartObs as a toast.
 */
package com.dalvivo.ecommerce.module.live_stream.product

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseBottomSheet
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.product.order.OrderProductBottomSheetDialog
import com.dalvivo.ecommerce.module.shared.utils.applyGradientColorPink
import com.dalvivo.ecommerce.pojo.model.Product
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProductsDialogFragment() : BaseBottomSheet() {

    // The products and the shop owner's id are kept in the arguments, so the sheet that the
    // system re-creates has them too.
    constructor(products: MutableList<Product>, shopUserId: String?) : this() {
        arguments = Bundle().apply {
            putParcelableArrayList(KEY_PRODUCTS, ArrayList(products))
            putString(KEY_SHOP_USER_ID, shopUserId)
        }
    }

    /**
     * Read from the arguments on every access. Falls back to an empty list when there are no
     * arguments or no list is stored.
     */
    private val products: MutableList<Product>
        get() = arguments?.getParcelableArrayList<Product>(KEY_PRODUCTS) ?: mutableListOf()

    private val shopUserId: String? get() = arguments?.getString(KEY_SHOP_USER_ID)

    /**
     * The lazy adapter reads this on first use in onViewCreated, after Hilt has injected the
     * fragment.
     */
    @Inject
    lateinit var userPref: UserPref
    internal val viewModel by viewModels<LiveStreamProductViewModel> ()

    // The first argument tells whether the current user owns the shop
    private val productLiveStreamAdapter by lazy {
        // The first callback opens the detail screen for the tapped item's product. The second one
        // handles adding it to the cart.
        LiveStreamProductAdapter(userPref.userInfo?.id == shopUserId, {
            ProductDetailActivity.startActivity(requireContext(), it.product)
        }) {
            // Out-of-stock items only get a toast and never open the order sheet.
            if (it.isOutOfStock) {
                showToast(getString(R.string.product_out_of_stock))
            } else {
                // Shown with the child fragment manager, so it is tied to this sheet. Its third
                // result value is ignored, and the outcome arrives later through the observer.
                OrderProductBottomSheetDialog(
                    title = getString(R.string.add_to_cart),
                    product = it.product,
                    onResultOrder = { quantity, variation, _ ->
                        viewModel.onAddToCart(it.product, quantity, variation)
                    }
                ).show(childFragmentManager, "OrderProductBottomSheetDialog")
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_fragment_livestream_product
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached here before updateUI fills it. The observer below uses
        // viewLifecycleOwner so it stops with the view.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        updateUI()
    }

    private fun registerViewModelObs() {
        viewModel.addProductToCartObs.observe(viewLifecycleOwner) {
            // Loading has no visible effect here.
            when (it) {
                is LiveStreamProductViewModel.AddProductToCartState.Loading -> {

                }
                is LiveStreamProductViewModel.AddProductToCartState.Success -> {
                    showToast(requireContext().getString(R.string.add_product_to_cart_success))
                }

                is LiveStreamProductViewModel.AddProductToCartState.Failed -> {
                    // The failure message is shown as given by the view model.
                    showToast(it.message)
                }
            }
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivCloseDialog).setOnDelayClickListener {
            dismiss()
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvProducts)?.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                SpacingItemDecoration(
                    spacing = 0f.toPx(context),
                    isHasLastDivider = true,
                    isHasFirstDivider = true
                )
            )
            adapter = productLiveStreamAdapter
        }
    }

    /**
     * The only call passes no argument, so isLoading is false and viewLoading stays hidden. For
     * example, with no products the count reads 0, the loading view is hidden and viewDescription
     * is shown.
     */
    private fun updateUI(isLoading: Boolean = false) {
        productLiveStreamAdapter.updateAdapter(products)
        // Shows the adapter's item count after the update, not the size of products directly.
        requireView().findViewById<TextView>(R.id.tvTotalProducts).text =
            productLiveStreamAdapter.itemCount.toString()
        requireView().findViewById<TextView>(R.id.tvTotalProducts).applyGradientColorPink()
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(
            isLoading && productLiveStreamAdapter.itemCount == 0
        )
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(
            !isLoading && productLiveStreamAdapter.itemCount == 0
        )
    }

    companion object {
        /**
         * Bundle keys shared by the secondary constructor and the two argument getters.
         */
        private const val KEY_PRODUCTS = "products"
        private const val KEY_SHOP_USER_ID = "shop_user_id"
    }
}
