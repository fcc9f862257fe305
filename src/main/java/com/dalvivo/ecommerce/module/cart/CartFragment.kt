/*
 * Shows a shopping cart in a RecyclerView backed by CartAdapter and a ManagerCartViewModel shared
 * with the host activity. Taps and edits from the adapter's callbacks either call the view model,
 * open a dialog, or start another screen. Results come back through LiveData observers. Each
 * observer either patches the matching on-screen view holder in place or changes the adapter's
 * data, then refreshes the loading, empty and pull-to-refresh state. Every view is found by id
 * under requireView(), so these methods are only valid while the fragment's view exists.
 */
package com.dalvivo.ecommerce.module.cart

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.product.order.OrderProductBottomSheetDialog
import com.dalvivo.ecommerce.module.product.similar.ProductSimilarFragment
import com.dalvivo.ecommerce.module.voucher.preview_shop_voucher.PreviewShopVoucherDialog
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@Deprecated("")
class CartFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    /**
     * Injected by Hilt when the fragment attaches, so it is set before onViewCreated first touches
     * cartAdapter, which reads it.
     */
    @Inject
    lateinit var appLanguagePref: LanguagePref

    /**
     * Scoped to the activity, so every fragment of that activity shares this cart state, and it
     * outlives this fragment's view.
     */
    private val viewModel: ManagerCartViewModel by activityViewModels()

    /**
     * Built on first access and kept for the fragment's lifetime, so a recreated view reuses the
     * same adapter and callbacks. Callbacks that get a null item or product return early and do
     * nothing.
     */
    private val cartAdapter: CartAdapter by lazy {
        CartAdapter(
            appLanguagePref,
            onSelectShop = { shop ->
                viewModel.onSelectShop(shop)
            },
            onSelectProduct = { shop, itemCart ->
                viewModel.onSelectProduct(shop, itemCart)
            },
            onSelectVariation = { shop, itemCartModel ->
                val product = itemCartModel?.itemCart?.product ?: return@CartAdapter
                if (ProductModel(product).isOutOfStock) {
                    // Out-of-stock products get a toast instead of the variation picker.
                    showToast(getString(R.string.product_out_of_stock))
                } else {
                    // Opens the picker with no preset quantity or variation. The chosen values go
                    // to updateVariationProduct, whose outcome arrives later through
                    // updateVariationProductObs.
                    OrderProductBottomSheetDialog(
                        getString(R.string.update),
                        getString(R.string.ok),
                        product,
                        onResultOrder = { quantityOrdered, variation, _ ->
                            viewModel.updateVariationProduct(itemCartModel, variation, quantityOrdered)
                        }
                    ).show(childFragmentManager, "OrderProductBottomSheetDialog")
                }
            },
            onUpdateVariation = { shop, itemCartModel ->
                val product = itemCartModel?.itemCart?.product ?: return@CartAdapter
                if (ProductModel(product).isOutOfStock) {
                    showToast(getString(R.string.product_out_of_stock))
                } else {
                    // Unlike onSelectVariation, this pre-fills the picker with the row's current
                    // quantity and variation.
                    OrderProductBottomSheetDialog(
                        getString(R.string.update),
                        getString(R.string.ok),
                        product,
                        quantityValue = itemCartModel.quantity,
                        variationValue = itemCartModel.variation,
                        onResultOrder = { quantityOrdered, variation, _ ->
                            viewModel.updateVariationProduct(itemCartModel, variation, quantityOrdered)
                        }
                    ).show(childFragmentManager, "OrderProductBottomSheetDialog")
                }
            },
            onUpdateVariationSoldOut = { shop, itemCart ->
            },
            onUpdateQuantityProduct = { shop, itemCart ->
                viewModel.updateQuantityProduct(shop, itemCart)
            },
            onConfirmRemoveProduct = { shop, itemCart ->
                ConfirmDialog(
                    requireContext(),
                    getString(R.string.delete_product),
                    message = getString(R.string.are_you_sure_you_want_delete_product),
                    positiveText = getString(R.string.yes),
                    negativeText = getString(R.string.no),
                    action = {
                        viewModel.removeProduct(shop, itemCart)
                    }
                ) {
                    // Declining keeps the product in the cart
                }.show()
            },
            onRemoveProduct = { shop, itemCart ->
                viewModel.removeProduct(shop, itemCart)
            },
            onFindSimilarProduct = { item ->
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        ProductSimilarFragment::class.java,
                        Bundle().apply {
                            // The extra is null when the item or its product is missing, because
                            // the chain uses safe calls.
                            putString("extra-product-id", item?.itemCart?.product?.id)
                        }
                    )
                )
            },
            onRemoveProductInvalid = { itemCartInvalid ->
                viewModel.removeProductInvalid(itemCartInvalid)
            },
            onItemShopClickListener = { shop ->
                shop?.user?.id?.let { id ->
                    startActivity(DeepLinkInApp.getIntentDeepLink("user/$id/commerce"))
                }
            },
            onItemProductClickListener = { product ->
                product ?: return@CartAdapter
                ProductDetailActivity.startActivity(
                    requireContext(),
                    product
                )
            },
            onItemPreviewShopVoucherClickListener = { cartModel ->
                cartModel ?: return@CartAdapter
                PreviewShopVoucherDialog(
                    listOf(
                        ShopVoucherParam(
                            cartModel.shopId,
                            cartModel.shopName,
                            cartModel.shopAvatar,
                            cartModel.totalPriceItemCart,
                            cartModel.shopProductIds
                        )
                    )
                ).show(childFragmentManager, PreviewShopVoucherDialog::class.simpleName)
            },
            onRemoveAllProduct = {  },
        )
    }

    /**
     * This layout must contain rvCart, swipeRefreshLayout, viewLoading and viewDescription,
     * because later code looks them up by id and uses the result without a null check.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_cart
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list and listeners are set up first, then the observers, and only then is the load
        // requested, so the first Loading and Success states reach a ready RecyclerView.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // The same true argument is passed on pull-to-refresh, so a first load and a manual
        // refresh make the same request.
        viewModel.getListCarts(true)
        viewModel.registerUpdateCartChanged()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including the first one right after onViewCreated.
        viewModel.onUpdateCarts()
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvCart).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Gap of 4 dp between rows, converted to pixels for the current screen density.
            addItemDecoration(
                SpacingItemDecoration(
                    4f.toPx(requireContext()),
                    false,
                    false
                )
            )
            adapter = cartAdapter
        }
    }

    private fun setEventListener() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel.getListCarts(true)
        }
    }

    private fun registerViewModelObs() {
        // Loading shows the spinner only while the adapter is empty. Success and Failed both hide
        // it and stop the refresh indicator.
        viewModel.getListCartObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ManagerCartViewModel.GetListCartState.Loading -> {
                    updateUI(true)
                }
                is ManagerCartViewModel.GetListCartState.Success -> {
                    // The adapter gets its new data before updateUI runs, so the empty check sees
                    // the new item count.
                    cartAdapter.updateAdapter(
                        state.cartModels,
                        state.cartModelInvalid,
                        state.forceUpdate
                    )
                    updateUI()
                }
                is ManagerCartViewModel.GetListCartState.Failed -> {
                    updateUI()
                }
            }
        }

        // A successful voucher preview also replaces the whole list, the same way a cart load
        // does. Any other state is ignored.
        viewModel.getPreviewShopVouchersObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ManagerCartViewModel.GetPreviewShopVouchersState.Success -> {
                    cartAdapter.updateAdapter(
                        state.cartModels,
                        state.cartModelInvalid,
                        state.forceUpdate
                    )
                    updateUI()
                }
                else -> Unit
            }
        }

        viewModel.updateSelectionShopObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ManagerCartViewModel.SelectionShopState.SelectionShop -> {
                    // A null shop is ignored. If findPositionShop returns -1, or the row is not
                    // bound on screen, nothing is updated.
                    val cartModel = state.cartModel ?: return@observe
                    val position = cartAdapter.findPositionShop(cartModel)
                    if (position != -1) {
                        (requireView().findViewById<RecyclerView>(R.id.rvCart).findViewHolderForAdapterPosition(position) as? CartAdapter.ItemCartVH)?.updateSelectAllProductStateUI(
                            cartModel
                        )
                    }
                }

                is ManagerCartViewModel.SelectionShopState.SelectionShops -> {
                    // Each shop row that is bound and is an ItemCartVH is updated in place. When
                    // no holder is bound at that position, including position -1, the adapter's
                    // updateShop runs instead. A bound holder of another type makes let return
                    // Unit rather than null, so neither path runs for it.
                    state.cartModels.forEach { cartModel ->
                        val position =
                            cartAdapter.findPositionShop(cartModel)
                        // Shops without a bound row are refreshed through the adapter
                        requireView().findViewById<RecyclerView>(R.id.rvCart)
                            .findViewHolderForAdapterPosition(position)?.let { holder ->
                                if (holder is CartAdapter.ItemCartVH) {
                                    holder.updateSelectAllProductStateUI(cartModel)
                                }
                            } ?: cartAdapter.updateShop(cartModel)
                    }
                }
            }
        }

        viewModel.updateQuantityProductObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ManagerCartViewModel.UpdateQuantityProductState.Success -> {
                    // Only the changed item's quantity widgets are redrawn, inside the shop's
                    // bound row.
                    val cartModel = state.cartModel ?: return@observe
                    val position = cartAdapter.findPositionShop(cartModel)
                    if (position != -1) {
                        (requireView().findViewById<RecyclerView>(R.id.rvCart).findViewHolderForAdapterPosition(position) as? CartAdapter.ItemCartVH)?.updateQuantityProductStateUI(
                            state.itemCartModel
                        )
                    }
                }
                else -> Unit
            }
        }

        viewModel.removeProductObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ManagerCartViewModel.RemoveProductState.SuccessRemoveProduct -> {
                    val cartModel = state.cartModel ?: return@observe
                    val position = cartAdapter.findPositionShop(cartModel)
                    if (position != -1) {
                        (requireView().findViewById<RecyclerView>(R.id.rvCart).findViewHolderForAdapterPosition(position) as? CartAdapter.ItemCartVH)?.apply {
                            removeProduct(state.cartModel, state.itemCartModel)
                            updateSelectShopStateUI(state.cartModel)
                        }?.let {
                            cartAdapter.notifyItemChanged(position)
                        }
                    }
                }

                is ManagerCartViewModel.RemoveProductState.SuccessRemoveShop -> {
                    // Drops the whole shop row. updateUI then shows the empty message if no rows
                    // are left.
                    cartAdapter.removeShop(state.cartModel)
                    updateUI()
                }

                is ManagerCartViewModel.RemoveProductState.SuccessRemoveProductInvalid -> {
                    // findPositionProductInvalid takes no shop, so the invalid items are looked up
                    // as a single row. A missing or unbound row is left alone.
                    val position = cartAdapter.findPositionProductInvalid()
                    if (position != -1) {
                        (requireView().findViewById<RecyclerView>(R.id.rvCart).findViewHolderForAdapterPosition(position) as? CartAdapter.ItemCartInvalidVH)?.apply {
                            removeProductInvalid(state.itemCartModel)
                        }?.let {
                            cartAdapter.notifyItemChanged(position)
                        }
                    }
                }

                is ManagerCartViewModel.RemoveProductState.SuccessRemoveAllProductInvalid -> {
                    // Clears every invalid item at once through the adapter, then rechecks the
                    // empty state.
                    cartAdapter.removeProductInvalid()
                    updateUI()
                }
                else -> Unit
            }
        }

        viewModel.updateVariationProductObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ManagerCartViewModel.UpdateVariationProductState.Loading -> {

                }

                is ManagerCartViewModel.UpdateVariationProductState.UpdateShop -> {
                    // After a variation change, an existing shop row is refreshed, while AddShop
                    // inserts a row for a shop not yet listed. Loading, Failed and other states
                    // change nothing.
                    cartAdapter.updateShop(state.cartModel)
                }

                is ManagerCartViewModel.UpdateVariationProductState.AddShop -> {
                    cartAdapter.addShop(state.cartModel)
                }

                is ManagerCartViewModel.UpdateVariationProductState.Failed -> {
                }

                else -> {

                }
            }
        }
    }

    /**
     * Shows the loading view only when loading with no rows, and the empty message only when not
     * loading with no rows. For example, isLoading true with 0 rows shows the spinner only. With 3
     * rows, both views are hidden. isLoading false with 0 rows shows the empty message. The
     * refresh indicator is cleared only when not loading, so a manual refresh keeps spinning until
     * a result or failure arrives.
     */
    private fun updateUI(isLoading: Boolean = false) {
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(
            isVisible = isLoading && cartAdapter.itemCount == 0
        )
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(
            isVisible = isLoading.not() && cartAdapter.itemCount == 0
        )
        if (!isLoading) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                false
        }
    }

    companion object {

        private const val EXTRA_TAB_TYPE = "extra-tab-type"

        /**
         * Stores the tab type as a Serializable argument under EXTRA_TAB_TYPE, so it is kept when
         * the system recreates the fragment.
         */
        fun newInstance(tabType: ManagerCartPagerAdapter.TabType): CartFragment {
            return CartFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_TAB_TYPE, tabType)
                }
            }
        }

    }

}
