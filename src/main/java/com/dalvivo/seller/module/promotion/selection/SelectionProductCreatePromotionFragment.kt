/*
 * Lets a seller pick products from their shop for a promotion and returns the picks to the calling
 * activity. Each time the fragment resumes, it asks the view model to load the shop's products,
 * passing along the list received under EXTRA_PRODUCTS. The view model's LiveData streams then
 * drive the adapter rows, the select-all checkbox, the selected count and whether the add button
 * is enabled. Row taps, the select-all box and search edits all go back to the view model, which
 * owns the selection. Pressing add returns that selection under EXTRA_PRODUCTS_RESULT with
 * RESULT_OK and finishes the activity.
 */
package com.dalvivo.seller.module.promotion.selection

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalvivo.common.ext.hideKeyboard
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.applyColorGraySilver
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.create.CreateProductFragment

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.fragment_selection_product_create_promotion.view.*

@AndroidEntryPoint
class SelectionProductCreatePromotionFragment :
    com.dalvivo.seller.module.base.BaseBiDuFragment() {

    internal val viewModel: SelectionProductCreatePromotionViewModel by viewModels()

    // The adapter is created on first use in initRecyclerView. Its row callback hands the tapped
    // product to the view model, so the adapter only redraws when an observer pushes a new list.
    private val selectionProductAdapter by lazy {
        SelectionProductCreatePromotionAdapter {
            viewModel.selectProduct(it)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_selection_product_create_promotion
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // The recycler view gets its adapter before updateUI runs. This way the first empty-state
        // check reads an itemCount of 0 and shows the description until data arrives.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        updateUI()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just on creation. Returning from the create-product
        // screen therefore reloads the list. The argument is null when the extra was never
        // supplied.
        viewModel.getMyShopProducts(arguments?.getParcelableArrayList(EXTRA_PRODUCTS))
    }

    private fun initRecyclerView() {
        requireView().rvProducts.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = selectionProductAdapter
        }

    }

    private fun setEventListener() {
        requireView().ivBack.setOnDelayClickListener {
            activity?.onBackPressed()
        }
        // The selection is copied into an ArrayList because putParcelableArrayListExtra accepts
        // only that type. The result is set before finish so the caller receives it.
        requireView().tvAdd.setOnDelayClickListener {
            activity?.apply {
                val intent = Intent().apply {
                    putParcelableArrayListExtra(
                        EXTRA_PRODUCTS_RESULT,
                        ArrayList(viewModel.getProductsSelection())
                    )
                }
                setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        }
        requireView().etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Every edit re-filters the list, including the clear done by the remove icon. The
                // remove icon shows only while the field holds text.
                requireView().ivRemoveSearch.setVisible(!editable.isNullOrEmpty())
                viewModel.onChangeKeywordFilter(editable.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        requireView().ivRemoveSearch.setOnDelayClickListener {
            // Clearing the text fires afterTextChanged, which already re-filters and hides the
            // icon. Hiding it again here only repeats that.
            requireView().etSearch.text.clear()
            requireView().etSearch.hideKeyboard()
            requireView().ivRemoveSearch.setVisible(false)
        }
        // Enter counts only on ACTION_DOWN, but KEYCODE_SEARCH matches both down and up. Both
        // cases are consumed, and the keyboard closes only when the trimmed text is non-blank.
        // Filtering itself already happens in the text watcher.
        requireView().etSearch.setOnKeyListener { _, keyCode, event ->
            when {
                (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) || keyCode == KeyEvent.KEYCODE_SEARCH -> {
                    if (requireView().etSearch.text.toString().trim()
                            .isNotEmptySpace()
                    ) {
                        requireView().etSearch.hideKeyboard()
                    }
                    true
                }
                keyCode == KeyEvent.KEYCODE_BACK -> {
                    // Back is consumed on both actions but acts only on ACTION_UP, so
                    // onBackPressed runs once per press.
                    if (event.action == KeyEvent.ACTION_UP) activity?.onBackPressed()
                    true
                }
                else -> false
            }
        }
        // Only react to the user's own taps, not to programmatic check changes
        requireView().cbSelectAllProducts.setOnCheckedChangeListener { buttonView, isCheck ->
            if (buttonView.isPressed) {
                viewModel.selectionAllProduct(isCheck)
            }
        }
    }

    private fun registerViewModelObs() {
        viewModel.getProductsObs.observe(viewLifecycleOwner) {
            // On Success the adapter contents are replaced, then the empty view is recomputed. On
            // Failed, dismissing the toast cancels the result and closes the activity, so the
            // caller receives RESULT_CANCELED.
            when (it) {
                is SelectionProductCreatePromotionViewModel.GetProductsState.Success -> {
                    selectionProductAdapter.updateAdapter(it.products)
                    updateUI()
                }
                is SelectionProductCreatePromotionViewModel.GetProductsState.Loading -> {
                    // During a reload on resume, existing rows stay visible because updateUI shows
                    // the spinner only when the list is empty.
                    updateUI(true)
                }
                is SelectionProductCreatePromotionViewModel.GetProductsState.Failed -> {
                    updateUI()
                    showToastDialogCallback(it.message) {
                        activity?.setResult(Activity.RESULT_CANCELED)
                        activity?.finish()
                    }
                }
            }
        }

        // This stream delivers the list again after selection or filter changes.
        viewModel.updateProductsObs.observe(viewLifecycleOwner) {
            selectionProductAdapter.updateAdapter(it)
            updateUI()
        }
        // The same boolean both enables the add button and switches its style between pink
        // gradient and gray.
        viewModel.onValidateObs.observe(viewLifecycleOwner) {
            requireView().tvAdd.isEnabled = it
            if (it) {
                requireView().tvAdd.applyGradientColorPink()
            } else {
                requireView().tvAdd.applyColorGraySilver()
            }
        }
        viewModel.selectionAllProductObs.observe(viewLifecycleOwner) {
            // Setting isChecked here fires the checked-change listener, but the isPressed guard
            // stops it from calling back into the view model.
            requireView().cbSelectAllProducts.isChecked = it
        }
        viewModel.selectedProductsObs.observe(viewLifecycleOwner) {
            requireView().tvNumberProductSelected.text = "${it.size}"
        }
    }

    // Example: loading with 0 rows shows the spinner only; loading with 5 rows shows neither view;
    // not loading with 0 rows shows the description. Search is disabled while loading.
    private fun updateUI(isLoading: Boolean = false) {
        requireView().viewSearch.isEnabled = !isLoading
        requireView().viewLoading.setVisible(isLoading && selectionProductAdapter.itemCount == 0)
        requireView().viewDescription.setVisible(!isLoading && selectionProductAdapter.itemCount == 0)
        if (!isLoading && selectionProductAdapter.itemCount == 0) {
            // When the search field is empty, the shop itself has no products. The text then
            // highlights the "here" string and opens CreateProductFragment through IntentActivity
            // when tapped.
            if (requireView().etSearch.text.isNullOrEmpty()) {
                requireView().tvDescription.apply {
                    text = "${getString(R.string.products_empty)}\n${
                            getString(
                                R.string.add_product_here
                            )
                        }".spannableBuilderV2(
                        highLight = getString(R.string.here),
                        textSize = 14f.toPx(requireContext()).toFloat(),
                        color = ContextCompat.getColor(
                            requireContext(),
                            R.color.colorGrayCod
                        ),
                        typeface = ResourcesCompat.getFont(
                            requireContext(),
                            R.font.lexend_semi_bold
                        ) ?: Typeface.DEFAULT
                    )
                    setOnDelayClickListener {
                        startActivity(
                            IntentActivity.getIntent(
                                requireContext(),
                                CreateProductFragment::class.java
                            )
                        )
                    }
                }
            } else {
                requireView().tvDescription.apply {
                    text = getString(R.string.products_empty)
                    // In this case the search simply matched nothing. Replacing the listener with
                    // an empty one stops a click handler left over from the other branch from
                    // opening the create screen.
                    setOnDelayClickListener { }
                }
            }
        }
    }

    companion object {
        /**
         * These keys are the input argument and the result extra shared with the calling activity.
         */
        const val EXTRA_PRODUCTS = "extra-product"
        const val EXTRA_PRODUCTS_RESULT = "extra-product-result"
    }
}
