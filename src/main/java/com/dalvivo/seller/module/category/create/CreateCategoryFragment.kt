/*
 * Runs the screen that creates or edits a category and lets the user attach shop products to it.
 * On view creation it wires listeners and observers and then asks the shared view model for the
 * shop's products. Only after that load succeeds does it check for a Category argument: if one is
 * present it switches to edit mode and requests the category detail, which fills the name and
 * active switch. Product picking goes through a separate activity started for a result, and the
 * chosen list comes back through onActivityResult into the view model. Removals, saves and
 * validation errors all go through the view model and return as observed state.
 */
package com.dalvivo.seller.module.category.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.select.SelectProductFragment
import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.pojo.model.Product
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class CreateCategoryFragment : BaseBiDuFragment() {
    /**
     * Scoped to the host activity, so the same instance survives this fragment's view being
     * recreated and is shared with anything else in that activity using the same type.
     */
    internal val viewModel by activityViewModels<CreateCategoryViewModel>()

    companion object {
        const val EXTRA_CATEGORY = "extra-category"

        // A null category means add mode. The bundle stores it under EXTRA_CATEGORY and it is read
        // back with getParcelable in the products-success branch below.
        fun newInstance(category: Category? = null): CreateCategoryFragment {
            val fragment = CreateCategoryFragment()
            val bundle = bundleOf(EXTRA_CATEGORY to category)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_create_category
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(isBlack = true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        requireView().findViewById<TextView>(R.id.tvSave)
            .applyGradientColorPink()

        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        updateUI()

        // Start Action
        viewModel.getProductsMyShop()
    }

    /**
     * Re-requests the selected products on every resume, including the return from the product
     * picker, so productsObs re-emits and the grid is refreshed.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getProductsSelected()
    }

    /**
     * Only a RESULT_OK reply to SelectProductFragment.REQUEST_CODE_RESULT is used. A null list,
     * from a missing extra or a null data intent, leaves the current selection unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        if (resultCode == Activity.RESULT_OK && requestCode == SelectProductFragment.REQUEST_CODE_RESULT) {
            val productSelected = data?.getParcelableArrayListExtra<Product>(
                "extra-product-result"
            )
            if (productSelected != null) {
                viewModel.setProductSelected(productSelected)
            }
        }
    }

    /**
     * Lazy, so it is first built in initRecyclerView once the view exists. Tapping a product's
     * delete action only asks for confirmation. The actual removal comes back through productsObs
     * as a Remove state.
     */
    private val productAdapter by lazy {
        ProductsCreateCategoryAdapter {
            ConfirmDialog(
                requireContext(),
                message = getString(R.string.are_you_sure_you_want_delete_product),
                positiveText = getString(R.string.yes),
                negativeText = getString(R.string.no),
                action = {
                    viewModel.removeProduct(it)
                },
                cancel = {}
            ).show()
        }
    }

    /**
     * Must run after the view exists because every lookup uses requireView().
     */
    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack)
            .setOnDelayClickListener {
                activity?.onBackPressed()
            }
        requireView().findViewById<LinearLayout>(R.id.viewSave)
            .setOnDelayClickListener {
                viewModel.submitCreateCategory()
            }
        requireView().findViewById<ConstraintLayout>(R.id.viewAddProducts)
            .setOnDelayClickListener {
                viewModel.requestAddProducts()
            }
        // Every edit sends the whole text to the view model and updates the counter. For example,
        // typing "Shoes" shows "5/50". Loading a detail with setText also passes through here, so
        // the view model receives the loaded name too.
        requireView().findViewById<EditText>(R.id.etCategoryName)
            .addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onChangeCategoryName(s.toString())
                    requireView().findViewById<TextView>(R.id.tvCounterCategoryName)
                        .text = "${s.toString().length}/50"
                }
            })
        // The isPressed check forwards only changes made by the user's touch. Setting isChecked
        // from the loaded detail therefore does not call onChangeActiveState.
        requireView().findViewById<Switch>(R.id.swActiveCategory)
            .setOnCheckedChangeListener { button, isChecked ->
                if (button.isPressed) {
                    viewModel.onChangeActiveState(isChecked)
                }
            }
    }

    private fun registerViewModelObs() {

        // This observer sequences the screen: the category detail is requested only after the
        // shop's products have loaded successfully.
        viewModel.getProductsObs.observe(viewLifecycleOwner, {
            when (it) {
                is CreateCategoryViewModel.GetProductsState.Loading -> {
                    showLoading()
                }
                is CreateCategoryViewModel.GetProductsState.Success -> {
                    hideLoading()

                    // Start Get Detail Action (Not Add-state)
                    val category = arguments?.getParcelable<Category>(EXTRA_CATEGORY)
                    category?.let {
                        requireView().findViewById<TextView>(R.id.tvTitle)
                            .text = getString(R.string.title_edit_category)
                        // Edit mode without an id cannot load a detail, so the host activity is
                        // closed.
                        if (it.id == null) {
                            activity?.finish()
                        } else {
                            viewModel.getCategoryDetail(it.id.orEmpty())
                        }
                    } ?: run {
                        // No category argument means add mode, so the form stays empty and only
                        // the title changes.
                        hideLoading()
                        requireView().findViewById<TextView>(R.id.tvTitle)
                            .text = getString(R.string.title_add_category)
                    }
                }
                is CreateCategoryViewModel.GetProductsState.Failed -> {
                    // A failed product load is shown to the user and then the whole activity is
                    // closed.
                    showToastDialog(it.message)
                    activity?.finish()
                    hideLoading()
                }
            }
        })

        viewModel.getCategoryDetailObs.observe(viewLifecycleOwner, {
            when (it) {
                is CreateCategoryViewModel.GetCategoryDetailState.Loading -> {
                    showLoading()
                }
                is CreateCategoryViewModel.GetCategoryDetailState.Success -> {
                    requireView().findViewById<EditText>(R.id.etCategoryName)
                        .setText(it.category.name)
                    requireView().findViewById<Switch>(R.id.swActiveCategory)
                        .isChecked = it.category.isActive ?: false
                    hideLoading()
                }
                is CreateCategoryViewModel.GetCategoryDetailState.Failed -> {
                    showToastDialog(it.message)
                    activity?.finish()
                    hideLoading()
                }
            }
        })

        // Outcome of submitCreateCategory. Create and update successes each show their own dialog,
        // and confirming it finishes the activity. Any other state is ignored here.
        viewModel.stateObs.observe(viewLifecycleOwner, {
            when (it) {
                is CreateCategoryViewModel.State.Loading -> {
                    showLoading()
                }
                is CreateCategoryViewModel.State.CreateSuccess -> {
                    hideLoading()
                    SuccessDialog(
                        requireContext(),
                        content = getString(R.string.create_category_success),
                        submitText = getString(R.string.ok),
                        onSubmitCallback = {
                            activity?.finish()
                        }
                    ).show()
                }
                is CreateCategoryViewModel.State.UpdateSuccess -> {
                    hideLoading()
                    SuccessDialog(
                        requireContext(),
                        content = getString(R.string.update_category_success),
                        submitText = getString(R.string.ok),
                        onSubmitCallback = {
                            activity?.finish()
                        }
                    ).show()
                }
                is CreateCategoryViewModel.State.Failed -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
                else -> {}
            }
        })

        // Products replaces the whole grid and Remove drops one item. Both re-run updateUI so the
        // grid's visibility follows the new item count.
        viewModel.productsObs.observe(viewLifecycleOwner, {
            when (it) {
                is CreateCategoryViewModel.ProductsState.Products -> {
                    productAdapter.updateAdapter(it.products)
                    updateUI()
                }
                is CreateCategoryViewModel.ProductsState.Remove -> {
                    productAdapter.removeItem(it.product)
                    updateUI()
                }
            }
        })

        // The emitted value is the current selection. It is copied into an ArrayList under
        // "extra-product" so the picker can pre-mark it, with a save label as its action text.
        viewModel.requestAddProductsObs.observe(viewLifecycleOwner, {
            val intent = IntentActivity.getIntent(
                requireContext(),
                SelectProductFragment::class.java,
                Bundle().apply {
                    putParcelableArrayList("extra-product", ArrayList(it))
                    putString("extra-action", getString(R.string.save))
                }
            )
            startActivityForResult(intent, SelectProductFragment.REQUEST_CODE_RESULT)
        })

        // A null value means the name passed validation, so nothing is shown.
        viewModel.validateNameObs.observe(viewLifecycleOwner, {
            if (it != null) {
                showToastDialog(it)
            }
        })
    }

    /**
     * Two-column vertical grid. The spacing decoration receives 24 and 10 converted from dp to
     * pixels with toPx.
     */
    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvProducts)
            .apply {
                layoutManager =
                    GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
                addItemDecoration(
                    GridSpacingItemDecorationCustom(
                        2,
                        24f.toPx(context),
                        10f.toPx(context),
                        false
                    )
                )
                adapter = productAdapter
            }
    }

    /**
     * Hides the product grid while the adapter is empty. It runs once at startup, before any
     * products arrive, and again after every list change.
     */
    private fun updateUI() {
        requireView().findViewById<RecyclerView>(R.id.rvProducts)
            .setVisible(productAdapter.itemCount > 0)
    }
}
