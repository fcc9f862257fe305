/*
 * Shows a seller's product search results narrowed by a filter that arrives in the fragment
 * arguments, backed by SearchProductViewModel. On creation it applies that filter, or the one the
 * view model already holds after recreation, and builds a comma-joined category title. It then
 * wires the list and buttons and starts observing search state. Results flow from
 * requestSearchState into ProductsManagerAdapter, and reaching the list end asks the view model
 * for more. Row actions either confirm through a dialog and call the view model, or start another
 * screen.
 */
package com.dalvivo.seller.module.product.search

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.create.CreateProductFragment
import com.dalvivo.seller.module.product.filter.FilterSearchDialog
import com.dalvivo.seller.module.product.manager.ProductsManagerAdapter
import com.dalvivo.seller.module.product.manager.ProductsType
import com.dalvivo.seller.module.product.model.FilterSearchProductModel
import com.dalvivo.seller.module.shared.recyclerview.IRecyclerView
import com.dalvivo.seller.pojo.model.Product
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SearchByFilterProductFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {
    /**
     * Argument keys read below; EXTRA_LIST_FILTER is also reused as the extra key when opening
     * SearchProductFragment.
     */
    companion object {
        const val EXTRA_TYPE_PRODUCTS = "extra-type-products"
        const val EXTRA_SHOP_ID = "extra-shop-id"
        const val EXTRA_SHOP_NAME = "extra-shop-name"
        const val EXTRA_LIST_FILTER = "extra-list-filter"
        const val EXTRA_KEYWORD = "extra-keyword"
    }

    @Inject
    lateinit var userPref: UserPref
    /**
     * Bundle.getInt yields 0 for a missing key, so TAB_ALL is the fallback only when the arguments
     * themselves are null.
     */
    private val typeProducts: Int by lazy {
        arguments?.getInt(EXTRA_TYPE_PRODUCTS) ?: ProductsType.TAB_ALL.value
    }
    internal val viewModel: SearchProductViewModel by viewModels()
    /**
     * Null when absent; passed as-is to FilterSearchDialog.
     */
    private val shopId: String? by lazy {
        arguments?.getString(EXTRA_SHOP_ID)
    }
    private val shopName: String? by lazy {
        arguments?.getString(EXTRA_SHOP_NAME)
    }
    private val filterSearchProductModel: FilterSearchProductModel? by lazy {
        arguments?.getParcelable(EXTRA_LIST_FILTER)
    }
    /**
     * Built once in onViewCreated from the argument filter and shown as the screen title.
     */
    private var categories: String = ""
    /**
     * Created on first use, so typeProducts is fixed at that point; each callback is bound to this
     * fragment's handler methods.
     */
    private val productsManagerAdapter: ProductsManagerAdapter by lazy {
        ProductsManagerAdapter(
            typeProducts,
            this::onHideProductClicked,
            this::onEditProductClicked,
            this::onRemoveProductClicked,
            this::onOpenProductClicked,
        )
    }

    override fun layoutId(): Int = R.layout.fragment_seller_search_by_filter_product

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // Without a filter argument, no filter is applied here and the title stays unchanged.
        filterSearchProductModel?.let { filter ->
            viewModel.onApplyFilter(if (savedInstanceState == null) filter else viewModel.getFilterApply())
            // Joins category names, e.g. A then B gives "A, B"; the title reflects the argument
            // filter, not later dialog changes.
            filter.categories?.forEachIndexed { index, categorySellerModel ->
                categories = if (index == 0) {
                    "${categorySellerModel.category.name}"
                } else {
                    "$categories, ${categorySellerModel.category.name}"
                }
            }
            requireView().findViewById<TextView>(R.id.tvTitleSearchFilter)?.text = categories
        }

        // Listeners and observers are registered only after the list has its adapter and load-more
        // hook.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        viewModel.registerStateBookmarkChangeObs()
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivSearchByFilterBack)?.setOnDelayClickListener {
            activity?.onBackPressed()
        }
        // Hands the view model's current filter to the text search screen.
        requireView().findViewById<ImageView>(R.id.ivOpenInputSearchProduct)?.setOnClickListener {
            val intent = IntentActivity.getIntent(requireContext(), SearchProductFragment::class.java)
            intent.putExtra(EXTRA_LIST_FILTER, viewModel.filter)
            startActivity(intent)
        }

        requireView().findViewById<ImageView>(R.id.ivFilterSearch)?.setOnClickListener {
            // The dialog starts from the currently applied filter; its apply and reset actions go
            // straight to the view model.
            FilterSearchDialog(shopId, viewModel.getFilterApply(), object : FilterSearchDialog.FilterSearchListener {
                override fun onApplyFilter(filterSearchProductModel: FilterSearchProductModel) = viewModel.onApplyFilter(filterSearchProductModel)

                override fun onResetFilter() = viewModel.onResetFiler()
            }).show(childFragmentManager, FilterSearchDialog::class.java.simpleName)
        }
    }

    private fun registerViewModelObs() {
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed.
        viewModel.requestSearchState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SearchProductViewModel.RequestSearchState.Loading -> updateUI(true)
                is SearchProductViewModel.RequestSearchState.Success -> {
                    // The forceUpdate flag from the state is passed through unchanged.
                    productsManagerAdapter.updateAdapter(state.products, state.forceUpdate)
                    updateUI()
                }

                is SearchProductViewModel.RequestSearchState.Failed -> {
                    // On failure the existing items stay; only the message is shown and the
                    // placeholders are refreshed.
                    showToastDialog(state.message)
                    updateUI()
                }
            }
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvSellerProductsSearchByFilter)?.apply {
            setAdapter(productsManagerAdapter)
            setLayoutManager(LinearLayoutManager(requireContext()))
            10f.toPx(requireContext()).let {
                addItemDecoration(SpacingItemDecoration(it, true, true))
            }
            setLoadMoreEnabled(true)
            // Reaching the list end requests another search with false as its argument.
            setOnLoadMoreListener {
                viewModel.requestSearch(false)
            }
        }
    }

    /**
     * The spinner shows only while loading into an empty list, and the empty-state view only when
     * not loading and the list is empty; loading with 5 items already shown displays neither.
     */
    private fun updateUI(isLoading: Boolean = false) {

        requireView().findViewById<ConstraintLayout>(R.id.viewLoading)
            ?.setVisible(isLoading && productsManagerAdapter.itemCount == 0)

        requireView().findViewById<ConstraintLayout>(R.id.viewDescription)
            ?.setVisible(!isLoading && productsManagerAdapter.itemCount == 0)
    }

    /**
     * The message asks to hide when the product is currently sellable and to show it otherwise;
     * only the positive button calls changeProductVisibility, and cancel does nothing.
     */
    private fun onHideProductClicked(product: Product) {
        ConfirmDialog(
            requireContext(),
            message =
            getString(if (product.allowToSell) R.string.are_you_sure_you_want_hide_product else R.string.are_you_sure_you_want_show_product),
            positiveText = getString(R.string.ok),
            negativeText = getString(R.string.cancel),
            action = {
                viewModel.changeProductVisibility(product)
            },
            cancel = {

            }
        ).show()
    }

    /**
     * Opens CreateProductFragment through IntentActivity, passing the product id under
     * "extra-product-id".
     */
    private fun onEditProductClicked(product: Product) {
        startActivity(IntentActivity.getIntent(requireContext(), CreateProductFragment::class.java, Bundle().apply {
            putString("extra-product-id", product.id)
        }))
    }

    /**
     * Removal goes to the view model only after the user confirms.
     */
    private fun onRemoveProductClicked(product: Product) {
        ConfirmDialog(
            requireContext(),
            message = getString(R.string.are_you_sure_you_want_delete_product),
            positiveText = getString(R.string.ok),
            negativeText = getString(R.string.cancel),
            action = {
                viewModel.removeProduct(product)
            },
            cancel = {

            }
        ).show()
    }

    /**
     * Opens the product through an in-app deep link on the path product/<id>.
     */
    private fun onOpenProductClicked(productID: String) {
        startActivity(
            DeepLinkInApp.getIntentDeepLink("product/$productID")
        )
    }
}
