/*
 * Shows a two-column grid of products for the seller to pick from, filters it as the search text
 * changes, and returns the picked products to the calling activity as its result. Arguments set
 * the title, the button label, single or multi selection, a starting product list and a metadata
 * bundle that is handed back unchanged. The view model loads the products, reports Loading,
 * Success and Failed states, emits filtered lists and says whether the add button is enabled; the
 * fragment only renders what it receives. Observers are registered before the load starts, so its
 * first state is drawn.
 */
package com.dalvivo.seller.module.product.select

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvivo.common.ext.hideKeyboard
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.spannableBuilder
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.applyColorGraySilver
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.create.CreateProductFragment
import com.dalvivo.seller.module.product.select.SelectProductViewModel.GetProductsState
import com.dalvivo.seller.pojo.model.Product
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_select_product.*

@AndroidEntryPoint
open class SelectProductFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {
    val viewModel: SelectProductViewModel by viewModels()
    protected var isMultiSelect: Boolean = true

    // Each tap goes to the view model's selection first. In single-select mode the add button's
    // click is then performed, so one tap returns the result at once. The property is open so
    // subclasses can supply their own adapter.
    protected open val selectProductAdapter by lazy {
        SelectProductAdapter {
            viewModel.selectProduct(it)
            if (!isMultiSelect) {
                textViewAdd.performClick()
            }
        }
    }

    override fun layoutId() = R.layout.fragment_select_product

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        // Both a missing key and missing arguments fall back to multi-select.
        isMultiSelect = arguments?.getBoolean(EXTRA_MULTI_SELECTION, true) ?: true
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()

        // The adapter is still empty here, so the empty-state description shows until the view
        // model reports loading or results.
        updateUI()

        arguments?.getString(EXTRA_TITLE)?.let {
            tvTitle.text = it
        }

        arguments?.getString(EXTRA_ACTION)?.let {
            tvAdd.text = it
        }
        viewModel.getProductsValid(products, isAddingToCollection)
    }

    private fun initRecyclerView() {
        rvProducts.apply {
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            addItemDecoration(
                GridSpacingItemDecorationCustom(
                    2,
                    24F.toPx(context),
                    10F.toPx(context),
                    false
                )
            )
            adapter = selectProductAdapter
        }
    }

    private fun setEventListener() {
        ivBack.setOnDelayClickListener {
            activity?.onBackPressed()
        }

        tvAdd.setOnDelayClickListener {
            activity?.apply {
                val intent = Intent().apply {
                    putParcelableArrayListExtra(
                        EXTRA_PRODUCTS_RESULT,
                        ArrayList(viewModel.getProductsSelection())
                    )
                    // The metadata bundle from the arguments goes back as received, or as null if
                    // none was given, so the caller can tell which request this result answers.
                    putExtra(EXTRA_METADATA, arguments?.getBundle(EXTRA_METADATA))
                }
                setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        }

        // Enter or search hides the keyboard, back closes the screen
        etSearch.setOnKeyListener { _, i, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_SEARCH) {
                // Because && binds tighter than ||, Enter counts only on key down, while Search
                // counts on both down and up. A blank query leaves the keyboard open, but the
                // event is still consumed.
                if (etSearch.text.toString().trim().isNotEmptySpace()) {
                    etSearch.hideKeyboard()
                }
                true
            } else if (i == KeyEvent.KEYCODE_BACK) {
                // No result is set on this path before the activity finishes.
                activity?.finish()
                true
            } else {
                false
            }
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                ivRemoveSearch.setVisible(p0.isNullOrEmpty().not())
                // Every edit, clearing included, sends the whole text to the view model's filter.
                // The filtered list comes back through updateProductsObs.
                viewModel.onChangeKeywordFilter(p0.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        ivRemoveSearch.setOnDelayClickListener {
            // Clearing the text fires the watcher above, which resets the filter and hides this
            // icon as well.
            etSearch.text.clear()
            etSearch.hideKeyboard()
            ivRemoveSearch.setVisible(false)
        }
    }

    private fun registerViewModelObs() {
        viewModel.getProductsObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetProductsState.Loading -> {
                    updateUI(isLoading = true)
                }

                is GetProductsState.Success -> {
                    selectProductAdapter.updateAdapter(it.products)
                    updateUI()
                }

                is GetProductsState.Failed -> {
                    updateUI()
                    // After the user dismisses the message, the screen closes with
                    // RESULT_CANCELED.
                    showToastDialogCallback(it.message) {
                        activity?.setResult(Activity.RESULT_CANCELED)
                        activity?.finish()
                    }
                }
            }
        }

        viewModel.updateProductsObs.observe(viewLifecycleOwner) {
            selectProductAdapter.updateAdapter(it)
            updateUI()
        }

        viewModel.onValidateObs.observe(viewLifecycleOwner) {
            // The view model decides whether the add button is enabled. The button is drawn with
            // the pink gradient when enabled and grey when disabled.
            tvAdd.isEnabled = it
            if (it) {
                tvAdd.applyGradientColorPink()
            } else {
                tvAdd.applyColorGraySilver()
            }
        }
    }

    // The spinner shows only while loading with an empty adapter, so a reload over six visible
    // items keeps the list and shows neither the spinner nor the description. The description
    // shows only when idle and empty.
    private fun updateUI(isLoading: Boolean = false) {
        viewSearch.isEnabled = !isLoading

        viewLoading.setVisible(
            isLoading
                    && selectProductAdapter.itemCount == 0
        )

        viewDescription.setVisible(
            !isLoading
                    && selectProductAdapter.itemCount == 0
        )

        if (!isLoading && selectProductAdapter.itemCount == 0) {
            // With no query, an empty list means the seller has no products, so the text invites
            // creating one, with the "here" word bold, and a tap opens the create-product screen.
            // With a query, the plain empty message is shown and the listener is replaced with a
            // no-op, so the earlier navigation does not linger.
            if (etSearch.text.isNullOrEmpty()) {
                tvDescription.text =
                    "${getString(R.string.products_empty)}\n${getString(R.string.add_product_here)}".spannableBuilder(
                        getString(R.string.here),
                        14F.toPx(requireContext()).toFloat(),
                        ContextCompat.getColor(requireContext(), R.color.colorGrayCod),
                        Typeface.BOLD
                    )
                tvDescription.setOnDelayClickListener {
                    startActivity(IntentActivity.getIntent(requireContext(), CreateProductFragment::class.java))
                }
            } else {
                tvDescription.text = getString(R.string.products_empty)
                tvDescription.setOnDelayClickListener { }
            }
        }
    }

    // Read from the arguments on first use. The value is null when absent and is passed to the
    // view model as the starting list.
    private val products: List<Product>? by lazy {
        arguments?.getParcelableArrayList(EXTRA_PRODUCTS)
    }

    private val isAddingToCollection: Boolean by lazy {
        // True only when the action-from argument equals COLLECTION's type name. A missing
        // argument gives false.
        arguments?.getString(EXTRA_ACTION_FROM) == SelectFrom.COLLECTION.typeName
    }

    // Gives subclasses access to the add button, the same button the single-select adapter clicks.
    protected val textViewAdd: TextView
        get() = tvAdd

    companion object {
        const val EXTRA_TITLE = "extra-title"
        const val EXTRA_ACTION = "extra-action"
        const val EXTRA_ACTION_FROM = "extra-action-from"
        const val EXTRA_MULTI_SELECTION = "extra-multi-selection"
        const val EXTRA_PRODUCTS = "extra-product"
        const val EXTRA_PRODUCTS_RESULT = "extra-product-result"
        const val EXTRA_METADATA = "extra-metadata"

        const val REQUEST_CODE_RESULT = 2222
    }

    enum class SelectFrom(val typeName: String) {
        COLLECTION("collection"),
        OTHER("other")
    }
}
