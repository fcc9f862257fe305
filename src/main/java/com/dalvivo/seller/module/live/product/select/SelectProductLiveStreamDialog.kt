/*
 * Lets the seller pick products from their shop in a two-column grid dialog and returns the choice
 * through a callback. The products chosen earlier are passed from the constructor to the view
 * model. The view model loads the shop's products and reports them as Loading, Success or Failed.
 * Taps on items are forwarded to the view model, and Save asks it to emit the final list. That
 * list goes to the callback and the dialog closes, and a failed load shows a toast and also closes
 * the dialog.
 */
package com.dalvivo.seller.module.live.product.select

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseDialogFragment
import com.dalvivo.seller.module.product.select.SelectProductAdapter
import com.dalvivo.seller.module.shared.utils.applyGradientColorPink
import com.dalvivo.seller.pojo.model.Product
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.dialog_select_product_live_stream.*
import kotlinx.android.synthetic.main.dialog_select_product_live_stream.view.*

@AndroidEntryPoint
class SelectProductLiveStreamDialog(
    private val productsSelected: List<Product> = emptyList(),
    private val onSubmitProductsSelected: (List<Product>) -> Unit = {}
) : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its selection and callback are gone.
        if (savedInstanceState != null) dismiss()
    }

    private val viewModel: SelectProductLiveStreamViewModel by viewModels()

    private val selectProductAdapter by lazy {
        // Created on first access in initRecyclerView; each tapped product is forwarded to the
        // view model's selectProduct.
        SelectProductAdapter { viewModel.selectProduct(it) }
    }

    override fun getLayoutRes(): Int = R.layout.dialog_select_product_live_stream


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        requireView().tvSave.applyGradientColorPink()
        // The grid and the observers are set up before the load starts, so the first Loading and
        // Success states find the adapter already attached.
        viewModel.getProductsMyShop(productsSelected)
    }

    private fun initRecyclerView() {
        with(requireView().rvProducts) {
            // The same column count, 2, is passed to the spacing decoration below.
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(
                GridSpacingItemDecorationCustom(
                    2,
                    24f.toPx(context),
                    10f.toPx(context),
                    false
                )
            )
            adapter = selectProductAdapter
        }
    }

    private fun setEventListener() {
        with(requireView()) {
            ivCloseDialog.setOnDelayClickListener { dismiss() }
            // Save returns nothing here; the chosen list arrives later through resultProductObs,
            // which is observed below.
            tvSave.setOnDelayClickListener { viewModel.submitProductsSelected() }
        }
    }

    private fun registerViewModelObs() {
        // The observers are bound to viewLifecycleOwner, so they stop when the dialog's view is
        // destroyed. Here the callback runs before dismiss, while the dialog is still showing.
        viewModel.resultProductObs.observe(viewLifecycleOwner) {
            onSubmitProductsSelected(it)
            dismiss()
        }
        viewModel.getProductsMyShopObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SelectProductLiveStreamViewModel.GetProductsMyShopState.Loading -> {
                    updateUI(true)
                }

                is SelectProductLiveStreamViewModel.GetProductsMyShopState.Success -> {
                    selectProductAdapter.updateAdapter(state.products)
                    updateUI(false)
                }

                is SelectProductLiveStreamViewModel.GetProductsMyShopState.Failed -> {
                    // A failed load leaves nothing to choose from, so the dialog closes once the
                    // message is shown.
                    showToast(state.message)
                    dismiss()
                }
            }
        }
    }

    private fun updateUI(isLoading: Boolean) {
        // Shown only while there are no items, so a reload over an existing list does not
        // hide it behind the message.
        tvDescription.setVisible(selectProductAdapter.itemCount == 0)
        // Example: while loading with an empty adapter, the text shows the loading string. A
        // Success with zero products keeps it visible with the empty-products string, and a
        // Success with items hides it.
        tvDescription.text =
            getString(if (isLoading) R.string.loading else R.string.products_empty)
    }
}
