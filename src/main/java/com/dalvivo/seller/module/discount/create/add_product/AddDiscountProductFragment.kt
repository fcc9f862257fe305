/*
 * Lets the seller choose which products belong to a discount being created, sharing the
 * activity-scoped CreateDiscountViewModel with the rest of the creation flow. On view creation it
 * sets up the list, listeners and observer, then shows the loading state. Every resume forces a
 * product fetch, and scrolling to the end asks for more. Fetch results reach
 * DiscountProductAdapter through the observer, while the search field filters the adapter's rows
 * locally. Tapping add writes the adapter's selection back to viewModel.discountTemp.products and
 * leaves the screen.
 */
package com.dalvivo.seller.module.discount.create.add_product

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalvivo.common.ext.hideKeyboard
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.spannableBuilder
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.discount.create.CreateDiscountViewModel
import com.dalvivo.seller.module.discount.create.CreateDiscountViewModel.GetProductsByStatusState.Failed
import com.dalvivo.seller.module.discount.create.CreateDiscountViewModel.GetProductsByStatusState.Successful
import com.dalvivo.seller.module.product.create.CreateProductFragment
import com.dalvivo.seller.module.shared.recyclerview.IRecyclerView

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.fragment_add_discount_product.*

@AndroidEntryPoint
class AddDiscountProductFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    // Scoped to the host activity, so discountTemp written here is the same object other screens
    // of the creation flow read.
    private val viewModel by activityViewModels<CreateDiscountViewModel>()
    private val productAdapter by lazy { DiscountProductAdapter() }

    override fun layoutId() = R.layout.fragment_add_discount_product

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initEventListener()
        registerViewModelObs()
        updateUI(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, for example after creating a product from the
        // empty-state link, so new products appear in the list.
        viewModel.getProducts(forceUpdate = true)
    }

    private fun registerViewModelObs() {
        viewModel.getProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Successful -> {
                    // Rows that match the current picks (or discountTemp.products on first load) come
                    // back already selected, so earlier picks survive a reload.
                    productAdapter.updateAndCompare(
                        newProducts = state.products,
                        selectedProduct = if (state.forceUpdate && productAdapter.itemCount > 0) {
                            productAdapter.getSelectedProducts()
                        } else {
                            viewModel.discountTemp.products.orEmpty()
                        },
                        forceUpdate = state.forceUpdate
                    )
                    // Clears the loading flag; the empty description then shows only if the
                    // adapter ended up with no rows.
                    updateUI(false)
                }
                is Failed -> {
                    updateUI(false)
                }
                else -> {}
            }
        }
    }

    private fun initEventListener() {
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                ivRemoveSearch.setVisible(!s.isNullOrEmpty())
                // Filtering works on rows the adapter already holds and sends no new request;
                // updateUI then rechecks the empty state and the description text for the current
                // query.
                productAdapter.updateAdapterByFilter(s.toString())
                updateUI()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        etSearch.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                // The keyboard is hidden only for a non-blank query, but the key event is consumed
                // either way.
                if (etSearch.text.toString().trim().isNotEmptySpace()) {
                    etSearch.hideKeyboard()
                }
                return@setOnKeyListener true
            }

            // Back is acted on at key up and passed to the activity's back handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                activity?.onBackPressed()
                return@setOnKeyListener true
            }
            false
        }

        ivRemoveSearch.setOnDelayClickListener {
            with(etSearch) {
                // Clearing the text also fires the TextWatcher above with an empty string.
                text.clear()
                hideKeyboard()
            }
            ivRemoveSearch.setVisible(false)
            productAdapter.updateAdapterByFilter()
        }

        ivBack.setOnDelayClickListener {
            activity?.onBackPressed()
        }

        tvAdd.setOnDelayClickListener {
            // The selection is stored only here, so leaving with back or ivBack keeps the earlier
            // discountTemp.products.
            viewModel.discountTemp.products = productAdapter.getSelectedProducts()
            activity?.onBackPressed()
        }
        tvAdd.applyGradientColorPink()
    }

    private fun initRecyclerView() {
        rvProducts.apply {
            adapter = productAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingItemDecoration(16f.toPx(requireContext()), false, true))
            // Each load-more calls getProducts without a forceUpdate argument, unlike onResume.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.getProducts()
                }
            })
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        // The spinner shows only while no rows exist, so reloads on resume keep the current rows
        // on screen.
        viewLoading.setVisible(isLoading && productAdapter.itemCount == 0)
        viewDescription.setVisible(!isLoading && productAdapter.itemCount == 0)
        // With an empty query the message carries a tappable link that opens
        // CreateProductFragment; during a search the plain text is shown.
        if (etSearch.text.isNullOrEmpty()) {
            tvDescription.text = "${getString(R.string.products_empty)}\n${getString(R.string.add_product_here)}".spannableBuilder(
                getString(R.string.here),
                14f.toPx(requireContext()).toFloat(),
                ContextCompat.getColor(requireContext(), R.color.colorGrayCod),
                1
            )
            tvDescription.setOnDelayClickListener {
                startActivity(
                    IntentActivity.getIntent(requireContext(), CreateProductFragment::class.java))
            }
        } else {
            tvDescription.text = getString(R.string.products_empty)
            // The no-op listener replaces the earlier link's listener, so tapping the description
            // during a search does nothing.
            tvDescription.setOnDelayClickListener { }
        }
    }
}
