/*
 * Shows the seller's shop products in a searchable list and returns the ones picked as an activity
 * result. `onViewCreated` wires the views, listeners and LiveData observers first, then asks the
 * view model to load products, passing any list that came in the fragment arguments. Checking a
 * product opens a variation picker in a separate activity, and only its returned product reaches
 * `viewModel.selectProduct`. Unchecking a product goes to `selectProduct` directly. The Add button
 * sends `viewModel.getProductsSelected()` back to the caller and finishes the activity.
 */
package com.dalvivo.seller.module.groupbuy.selection

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.hideKeyboard
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.applyColorGraySilver
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.create.CreateProductFragment
import com.dalvivo.seller.module.groupbuy.variation.SelectionProductVariationFragment
import com.dalvivo.seller.module.product.select.SelectProductModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_selection_product_create_group_buy.*

@AndroidEntryPoint
class SelectionProductGroupBuyFragment : BaseFragment() {
    // Argument key for the incoming product list and result key for the outgoing list; callers
    // must use these same constants.
    companion object {
        const val EXTRA_PRODUCTS = "extra-product"
        const val EXTRA_PRODUCTS_RESULT = "extra-product-result"
    }

    private val viewModel: SelectionProductGroupBuyViewModel by viewModels()

    // A product arriving with `selected` true must pass the view model's limit check before the
    // variation picker opens. If the check fails, nothing is launched and the item is not passed
    // to the view model.
    private val selectProductAdapter: SelectionProductGroupBuyAdapter by lazy {
        SelectionProductGroupBuyAdapter { selectedProduct ->
            if (selectedProduct.selected) {
                if (viewModel.onValidateLimitProductSelected()) {
                    // The picker reads the product under "extra_product" and answers under
                    // "extra_product_result", so both literals must match that screen.
                    val intent = Bundle().apply {
                        putParcelable(
                            "extra_product",
                            selectedProduct
                        )
                    }.run {
                        IntentActivity.getIntent(
                            requireContext(),
                            SelectionProductVariationFragment::class.java,
                            this
                        )
                    }
                    selectProductVariationResultLauncher.launch(intent)
                }
            } else {
                viewModel.selectProduct(selectedProduct)
            }
        }
    }

    // Registered as a property initializer because the Activity Result API requires registration
    // before the fragment reaches STARTED. A cancelled result or a missing extra leaves the
    // selection unchanged.
    private val selectProductVariationResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val productSelected =
                result.data?.getParcelableExtra<SelectProductModel>("extra_product_result")
                    ?: return@registerForActivityResult
            viewModel.selectProduct(productSelected)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_selection_product_create_group_buy
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // Runs before any data arrives, so the empty-state description shows at first, because
        // isLoading is false and the adapter is empty.
        updateUI()

        // Null when there are no arguments or the key is absent; it is passed on unchanged.
        val productsSelected =
            arguments?.getParcelableArrayList<SelectProductModel>(EXTRA_PRODUCTS)
        viewModel.getMyShopProducts(productsSelected)
    }

    private fun initRecyclerView() {
        rvProducts.layoutManager = LinearLayoutManager(requireContext())
        rvProducts.adapter = selectProductAdapter
    }

    private fun setEventListener() {
        ivBack.setOnDelayClickListener {
            activity?.onBackPressed()
        }

        // `putParcelableArrayListExtra` needs an ArrayList, hence the copy. The result is set on
        // the activity before `finish` so the caller receives it.
        tvAdd.setOnDelayClickListener {
            activity?.apply {
                val intent = Intent().apply {
                    putParcelableArrayListExtra(
                        EXTRA_PRODUCTS_RESULT,
                        ArrayList(viewModel.getProductsSelected())
                    )
                }
                setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Fires on every edit, including the empty string after clearing, so the view model
            // always holds the current filter text.
            override fun afterTextChanged(s: Editable?) {
                ivRemoveSearch.setVisible(!s.isNullOrEmpty())
                viewModel.onChangeKeywordFilter(s.toString())
            }
        })

        ivRemoveSearch.setOnDelayClickListener {
            // Clearing goes through `afterTextChanged`, which also resets the view model's filter
            // to empty.
            etSearch.text.clear()
            etSearch.hideKeyboard()
            ivRemoveSearch.setVisible(false)
        }

        // Enter on key-down, or the search key, is consumed, and the keyboard is hidden only when
        // the trimmed text passes `isNotEmptySpace`. The back key is consumed on both down and up
        // but navigates only on up, so one press navigates once.
        etSearch.setOnKeyListener { _, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) || keyCode == KeyEvent.KEYCODE_SEARCH) {
                if (etSearch.text.trim().toString().isNotEmptySpace()) {
                    etSearch.hideKeyboard()
                }
                return@setOnKeyListener true
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) activity?.onBackPressed()
                return@setOnKeyListener true
            }

            return@setOnKeyListener false
        }
    }

    private fun registerViewModelObs() {
        // On Loading, the spinner appears only while the list is still empty. On Success, the
        // adapter's rows are replaced.
        viewModel.getProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SelectionProductGroupBuyViewModel.GetProductsState.Loading -> {
                    updateUI(true)
                }
                is SelectionProductGroupBuyViewModel.GetProductsState.Success -> {
                    selectProductAdapter.updateAdapter(state.products)
                    updateUI()
                }
                is SelectionProductGroupBuyViewModel.GetProductsState.Failed -> {
                    updateUI()
                    // The activity finishes with RESULT_CANCELED only after the user dismisses the
                    // failure message.
                    showToastDialogCallback(state.message) {
                        activity?.apply {
                            setResult(Activity.RESULT_CANCELED)
                        }
                        activity?.finish()
                    }
                }
            }
        }
        // Any later list pushed by the view model replaces the rows and refreshes the empty and
        // loading views.
        viewModel.updateProductsObs.observe(viewLifecycleOwner) {
            selectProductAdapter.updateAdapter(it)
            updateUI()
        }
        // The Add button's enabled state and its pink or gray style both follow the view model's
        // validation flag.
        viewModel.onValidateObs.observe(viewLifecycleOwner) { isEnable ->
            tvAdd.isEnabled = isEnable
            if (isEnable) {
                tvAdd.applyGradientColorPink()
            } else {
                tvAdd.applyColorGraySilver()
            }
        }
        viewModel.onValidateLimitNumberObs.observe(viewLifecycleOwner) { message ->
            showToast(message)
        }
    }

    // The loading view and the description each need an empty list. For example, loading with 5
    // rows shown hides both and keeps the list visible, while loading with 0 rows shows only the
    // loading view.
    private fun updateUI(isLoading: Boolean = false) {
        viewSearch.isEnabled = !isLoading
        viewLoading.setVisible(isLoading && selectProductAdapter.itemCount == 0)
        viewDescription.setVisible(!isLoading && selectProductAdapter.itemCount == 0)
        if (!isLoading && selectProductAdapter.itemCount == 0) {
            // With no search text, the prompt styles the "here" string and opens product creation
            // on click. With a search term, it shows plain empty text, and the no-op listener
            // replaces the earlier click so it cannot still open that screen.
            if (etSearch.text.isNullOrEmpty()) {
                tvDescription.text = (getString(R.string.products_empty) + "\n" + getString(R.string.add_product_here))
                    .spannableBuilderV2(
                        getString(R.string.here),
                        14f.toPx(requireContext()).toFloat(),
                        ContextCompat.getColor(requireContext(), R.color.colorGrayCod),
                        ResourcesCompat.getFont(
                            requireContext(),
                            R.font.lexend_semi_bold
                        ) ?: Typeface.DEFAULT
                    )
                tvDescription.setOnDelayClickListener {
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            CreateProductFragment::class.java
                        )
                    )
                }
            } else {
                tvDescription.text = getString(R.string.products_empty)
                tvDescription.setOnDelayClickListener { }
            }
        }
    }
}
