/*
 * Runs the screen for creating a new group-buy promotion or editing an existing one, with the form
 * state held in the view model's groupBuy object. onViewCreated attaches listeners and observers,
 * then either fetches the detail for a passed ID (edit mode) or draws the products already held
 * (create mode). Each product becomes an inflated row with nested discount-group rows, and
 * watchers, switches and checkboxes write every edit straight into those GroupBuyProduct and Group
 * objects. Product choice goes through a separate activity whose result is handed to the view
 * model. Saving checks the compare-price fields of every row, calls createGroupBuy, and reacts to
 * the states that come back through the observables.
 */
package com.dalvivo.seller.module.groupbuy.create

import android.app.Activity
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.show
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.NumberUtils
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.widgets.DateTimePickerBottomSheetFragment
import com.dalvivo.common.widgets.PercentEditText
import com.dalvivo.common.widgets.RightCurrencyEditText
import com.dalvivo.common.widgets.ValuePickerBottomSheetFragment
import com.dalvivo.common.widgets.WarningNoticeDialog
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.groupbuy.create.CreateGroupBuyViewModel.CreateGroupBuyState
import com.dalvivo.seller.module.groupbuy.create.CreateGroupBuyViewModel.GetGroupBuyDetailState
import com.dalvivo.seller.module.groupbuy.manager.GroupBuyProductModel
import com.dalvivo.seller.module.groupbuy.selection.SelectionProductGroupBuyFragment
import com.dalvivo.seller.module.product.ProductModel
import com.dalvivo.seller.module.product.select.SelectProductModel
import com.dalvivo.seller.module.shared.widget.ViewCheckboxSelectionCircle
import com.dalvivo.seller.pojo.model.ComparePrice
import com.dalvivo.seller.pojo.model.Group
import com.dalvivo.seller.pojo.model.GroupBuy
import com.dalvivo.seller.pojo.model.GroupBuyProduct
import com.dalvivo.seller.pojo.model.GroupBuyShop
import com.dalvivo.seller.pojo.model.Product
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreateGroupBuyFragment : BaseBiDuFragment() {

    /**
     * Scoped to this fragment; its groupBuy object is the shared state that all listeners below
     * mutate, and isCreateGroupBuy records which mode the screen is in.
     */
    internal val viewModel: CreateGroupBuyViewModel by viewModels()

    /**
     * Kept as a property initializer because activity-result launchers have to be registered
     * before the fragment reaches STARTED. A cancelled picker or a missing "extra-product-result"
     * extra gives null, and the current products stay as they are.
     */
    private val selectProductsResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val productModels =
            result?.data?.getParcelableArrayListExtra<SelectProductModel>("extra-product-result")
        if (productModels != null) {
            // Any non-null list is passed on, an empty one included.
            viewModel.updateProducts(productModels)
        }
    }

    companion object {
        /**
         * Argument key; its presence alone switches onViewCreated into edit mode.
         */
        const val EXTRA_GROUP_BUY_ID = "extra-group-buy-id"
        /**
         * Boolean extra put on the result intent after a successful update, so the caller can tell
         * that data changed.
         */
        const val EXTRA_UPDATE_GROUP_BUY_RESULT = "extra-update-group-buy-result"
    }

    override fun layoutId() = R.layout.fragment_create_group_buy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        requireView().findViewById<TextView>(R.id.tvSave).applyGradientColorPink()
        // Listeners and observers are attached before the detail request below, so the Loading and
        // Success states that request produces are handled.
        setEventListener()
        registerViewModelObs()
        // A non-null ID means edit mode: the title changes, the detail is fetched, and products
        // are drawn later from the Success state. Without an ID, create mode draws whatever
        // products the view model already holds, which may be none.
        arguments?.getString(EXTRA_GROUP_BUY_ID)?.let {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                getString(R.string.update_group_buy)
            viewModel.getGroupBuyDetail(it)
            viewModel.isCreateGroupBuy = false
        } ?: run {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                getString(R.string.create_group_buy_promotion)
            viewModel.isCreateGroupBuy = true
            displayProduct()
        }
    }

    private fun setEventListener() {
        requireView().findViewById<EditText>(R.id.etNamePromotion)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                // Writes the name into the model on every edit and shows its length against a
                // fixed 150, so "Sale" shows 4 and 150 through R.string.d_d. This code does not
                // enforce the limit.
                override fun afterTextChanged(text: Editable?) {
                    viewModel.groupBuy.name = text.toString()
                    requireView().findViewById<TextView>(R.id.tvCountNamePromotion).text =
                        getString(
                            R.string.d_d,
                            text.toString().length,
                            150
                        )
                }
            })
        // Back returns RESULT_CANCELED, so the caller sees that nothing was saved.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
        }
        requireView().findViewById<LinearLayout>(R.id.viewSave).setOnDelayClickListener {
            // Checks every product row before saving. A row whose compare-price switch is on but
            // whose link or price is blank stops the whole save with a toast, and createGroupBuy
            // is not called. Rows with the switch off are not checked.
            requireView().findViewById<LinearLayout>(R.id.viewProductItem).forEach {
                val isActiveComparePriceMode = it.findViewById<Switch>(R.id.swComparePriceMode).isChecked
                val compareLink = it.findViewById<EditText>(R.id.etCompareLink).text
                val comparePrice = it.findViewById<RightCurrencyEditText>(R.id.etComparePrice).text
                if (isActiveComparePriceMode && (compareLink.isBlank() || comparePrice.isNullOrBlank())) {
                    showToast(requireContext().getString(R.string.please_add_price))
                    // The labelled return leaves the whole click lambda, not just the current
                    // forEach step.
                    return@setOnDelayClickListener
                }
            }
            // Any further checks belong to the view model, and their messages arrive through
            // validateObs.
            viewModel.createGroupBuy()
        }

        requireView().findViewById<TextView>(R.id.tvTimeStartPromotion)
            .setOnDelayClickListener {
                // The start picker can't go earlier than the current moment and opens on the view
                // model's current start time.
                DateTimePickerBottomSheetFragment(
                    getString(R.string.select_day_time),
                    minTime = System.currentTimeMillis(),
                    defaultTime = viewModel.startTimePromotion,
                    onDoneCallback = { time ->
                        viewModel.updateStartTime(time)
                        viewModel.groupBuy.startTime?.let { displayStartTimePromotion(it) }
                    },
                    onCancelCallback = {}
                ).show(childFragmentManager, DateTimePickerBottomSheetFragment::class.simpleName)
            }

        requireView().findViewById<TextView>(R.id.tvTimeEndPromotion).setOnDelayClickListener {
            // The end picker's minimum is the current start time, so the start should be picked
            // first. Changing the start later does not re-check an end time that was already
            // chosen.
            DateTimePickerBottomSheetFragment(
                getString(R.string.select_day_time),
                minTime = viewModel.startTimePromotion,
                defaultTime = viewModel.endTimePromotion,
                onDoneCallback = { time ->
                    viewModel.updateEndTime(time)
                    viewModel.groupBuy.endTime?.let { displayEndTimePromotion(it) }
                },
                onCancelCallback = {}
            ).show(childFragmentManager, DateTimePickerBottomSheetFragment::class.simpleName)
        }

        requireView().findViewById<TextView>(R.id.tvAddProduct)
            .setOnDelayClickListener {
                openSelectionProducts()
            }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops with the view and is not
     * registered twice when the view is recreated.
     */
    private fun registerViewModelObs() {
        with(viewModel) {
            // Any product update rebuilds all product rows from scratch.
            updateGroupBuyProductObs.observe(viewLifecycleOwner) {
                displayProduct()
            }
            getGroupBuyDetailObs.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is GetGroupBuyDetailState.Loading -> showLoading()
                    is GetGroupBuyDetailState.Error -> {
                        hideLoading()
                        showToastDialogCallback(
                            content = state.message,
                            onCallback = {
                                activity?.setResult(Activity.RESULT_CANCELED)
                                activity?.finish()
                            }
                        )
                    }
                    is GetGroupBuyDetailState.Success -> {
                        // The form is filled while the loading indicator is still up, and only
                        // then is the indicator hidden.
                        displayGroupBuy(state.groupBuy)
                        hideLoading()
                    }
                }
            }
            createGroupBuyObs.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is CreateGroupBuyState.Loading -> showLoading()
                    is CreateGroupBuyState.Error -> {
                        hideLoading()
                        showToast(state.message)
                    }
                    is CreateGroupBuyState.CreateSuccess -> {
                        hideLoading()
                        showToastDialogCallback(
                            content = getString(R.string.add_group_buy_success),
                            onCallback = FinishWithUpdateResultAction(this@CreateGroupBuyFragment)
                        )
                    }
                    is CreateGroupBuyState.UpdateSuccess -> {
                        hideLoading()
                        showToastDialogCallback(
                            content = getString(R.string.update_group_buy_success),
                            onCallback = {
                                activity?.setResult(
                                    Activity.RESULT_OK,
                                    Intent().apply {
                                        putExtra(EXTRA_UPDATE_GROUP_BUY_RESULT, true)
                                    }
                                )
                                activity?.finish()
                            }
                        )
                    }
                }
            }
            // Validation messages are shown as a dialog rather than a toast.
            validateObs.observe(viewLifecycleOwner) {
                showToastDialog(it)
            }
        }
    }

    /**
     * Name and times come from the loaded GroupBuyShop, but products are drawn from
     * viewModel.groupBuy.products, not from this argument. Setting the name fires the name
     * watcher, which copies it back into viewModel.groupBuy.name and refreshes the counter.
     */
    private fun displayGroupBuy(groupBuy: GroupBuyShop) {
        requireView().findViewById<EditText>(R.id.etNamePromotion).setText(groupBuy.name.orEmpty())
        groupBuy.startTime?.let {
            displayStartTimePromotion(it)
        }
        groupBuy.endTime?.let {
            displayEndTimePromotion(it)
        }
        displayProduct()
    }

    private fun displayProduct() {
        // Clearing first keeps repeated calls from stacking rows. It also drops any row view state
        // that was not already written into the model.
        requireView().findViewById<LinearLayout>(R.id.viewProductItem).removeAllViews()
        // A null product list leaves the container empty.
        viewModel.groupBuy.products?.forEach {
            requireView().findViewById<LinearLayout>(R.id.viewProductItem)
                .addView(createProductView(it))
        }
    }

    /**
     * Converts the GMT time string for display in the "dd-MM-yyyy HH:mm" pattern; the ?.let only
     * runs when findViewById returns a view.
     */
    internal fun displayStartTimePromotion(time: String) {
        requireView().findViewById<TextView>(R.id.tvTimeStartPromotion)
            ?.let {
                it.text = DateTimeUtils.convertGMTToDateString(
                    time,
                    "dd-MM-yyyy HH:mm"
                )
            }
    }

    internal fun displayEndTimePromotion(time: String) {
        requireView().findViewById<TextView>(R.id.tvTimeEndPromotion)
            ?.let {
                it.text = DateTimeUtils.convertGMTToDateString(
                    time,
                    "dd-MM-yyyy HH:mm"
                )
            }
    }

    /**
     * Builds one product row whose listeners capture groupBuyProduct and write into that same
     * object. Edits therefore land in the instance held in the product list, not in a copy.
     */
    private fun createProductView(groupBuyProduct: GroupBuyProduct): View {
        val view = requireContext().inflateView(R.layout.item_add_product_group_buy)
        // The model keeps its own discountType enum; the checkbox listeners below update it
        // together with groupBuyProduct.discountType.
        val groupBuyProductModel = GroupBuyProductModel(groupBuyProduct)
        // Without productInfo the info block is hidden, but discount groups and compare price are
        // still drawn.
        groupBuyProduct.productInfo?.let {
            with(ProductModel(it)) {
                view.findViewById<ConstraintLayout>(R.id.clProductInfo).show()
                view.findViewById<ImageView>(R.id.ivProductImage).loadImageProduct(image.orEmpty())
                view.findViewById<TextView>(R.id.tvProductName).text = name
                view.findViewById<TextView>(R.id.tvProductPrice).text = beforeSalePriceCreate
                view.findViewById<TextView>(R.id.tvProductQuantity).text =
                    getString(R.string.rest_s, quantity)
            }
        } ?: run { view.findViewById<ConstraintLayout>(R.id.clProductInfo).hide() }

        // The edit icon reopens the picker for the whole selection, not just this product.
        view.findViewById<ImageView>(R.id.ivEditProduct).setOnDelayClickListener {
            openSelectionProducts()
        }
        // Draws the existing groups, with the percentage field chosen when the model's type is
        // PERCENT. The delete callback only removes the view, because createGroupView has already
        // removed the group from the list.
        groupBuyProduct.groups?.forEach { group ->
            view.findViewById<LinearLayout>(R.id.viewDiscountGroupItem)
                .addView(
                    createGroupView(
                        group,
                        groupBuyProduct,
                        groupBuyProductModel.discountType == GroupBuyShop.DiscountType.PERCENT
                    ) {
                        view.findViewById<LinearLayout>(R.id.viewDiscountGroupItem).removeView(it)
                    }
                )
        }
        // Appends a new Group by building a new list and then adds its row. No percentage flag is
        // passed here, so the row falls back to the stored discountType for its field visibility
        // when that type is set.
        view.findViewById<TextView>(R.id.tvAddGroup).apply {
            setOnDelayClickListener {
                val newGroup = Group()
                groupBuyProduct.groups = groupBuyProduct.groups.orEmpty() + newGroup
                view.findViewById<LinearLayout>(R.id.viewDiscountGroupItem).addView(
                    createGroupView(newGroup, groupBuyProduct, onDeleteGroupListener = { groupView ->
                        view.findViewById<LinearLayout>(R.id.viewDiscountGroupItem).removeView(groupView)
                    })
                )
            }
        }

        // Starts checked before the stored discountType is applied further down. Choosing fixed
        // price writes PRICE to both the product and the model, shows the currency field in every
        // group row, and clears the percent field. That clear fires the percent watcher, which
        // sets each discount to null, so amounts must be entered again.
        view.findViewById<ViewCheckboxSelectionCircle>(R.id.cbDiscountStaticPrice).run {
            setChecked(true)
            setOnChangeListener {
                if (it) {
                    groupBuyProduct.discountType = GroupBuyShop.DiscountType.PRICE.value
                    groupBuyProductModel.discountType = GroupBuyShop.DiscountType.PRICE
                    view.findViewById<LinearLayout>(R.id.viewDiscountGroupItem).forEach { groupView ->
                        groupView.findViewById<RightCurrencyEditText>(R.id.etGroupBuyDiscount).show()
                        groupView.findViewById<PercentEditText>(R.id.etGroupBuyDiscountPercentage).hide()
                        groupView.findViewById<PercentEditText>(R.id.etGroupBuyDiscountPercentage).text?.clear()
                    }
                }
            }
        }
        // The mirror of the fixed-price handler: it clears the currency field in every row, which
        // nulls each discount through the currency watcher.
        view.findViewById<ViewCheckboxSelectionCircle>(R.id.cbDiscountPercentage).run {
            setOnChangeListener {
                if (it) {
                    groupBuyProduct.discountType = GroupBuyShop.DiscountType.PERCENT.value
                    groupBuyProductModel.discountType = GroupBuyShop.DiscountType.PERCENT
                    view.findViewById<LinearLayout>(R.id.viewDiscountGroupItem).forEach { groupView ->
                        groupView.findViewById<RightCurrencyEditText>(R.id.etGroupBuyDiscount).hide()
                        groupView.findViewById<RightCurrencyEditText>(R.id.etGroupBuyDiscount).text?.clear()
                        groupView.findViewById<PercentEditText>(R.id.etGroupBuyDiscountPercentage).show()
                    }
                }
            }
        }
        // Turning the switch on keeps the existing ComparePrice or creates an empty one. Turning
        // it off clears both fields while comparePrice is still set, so the watchers first write
        // "" and null into the old object before it is replaced by null.
        view.findViewById<Switch>(R.id.swComparePriceMode).setOnCheckedChangeListener { button, _ ->
            view.findViewById<ConstraintLayout>(R.id.viewComparePriceContent).isVisible =
                button.isChecked

            groupBuyProduct.comparePrice = if (button.isChecked) {
                groupBuyProduct.comparePrice ?: ComparePrice()
            } else {
                view.findViewById<EditText>(R.id.etCompareLink).setText("")
                view.findViewById<RightCurrencyEditText>(R.id.etComparePrice).setText("")
                null
            }
            // A null price makes this comparison null rather than 0, so the toast appears only for
            // a blank url or a price of exactly 0.
            if (button.isChecked
                && (groupBuyProduct.comparePrice?.url.isNullOrBlank() || groupBuyProduct.comparePrice?.price?.getDefault() == 0L)
            ) {
                showToast(view.context.getString(R.string.please_add_price))
            }
        }
        view.findViewById<EditText>(R.id.etCompareLink)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(text: Editable?) {
                    // While comparePrice is null (switch off), typed links are dropped.
                    groupBuyProduct.comparePrice?.url = text?.toString().orEmpty()
                }
            })
        // Text such as "1,250" becomes 1250, and an empty field becomes null. As with the link,
        // nothing is stored while comparePrice is null.
        view.findViewById<RightCurrencyEditText>(R.id.etComparePrice)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(text: Editable?) {
                    // Keep only the digits of the formatted currency text
                    groupBuyProduct.comparePrice?.price =
                        text?.toString()?.filter { it.isDigit() }?.toLongOrNull()
                }
            })
        // Restores a saved compare price after the watchers are attached. Checking the switch runs
        // its listener, which keeps this non-null object and shows the fields, and each setText
        // then writes the same values back through the watchers.
        groupBuyProduct.comparePrice?.let { comparePrice ->
            view.findViewById<Switch>(R.id.swComparePriceMode).isChecked = true
            view.findViewById<EditText>(R.id.etCompareLink).setText(comparePrice.url.orEmpty())
            view.findViewById<RightCurrencyEditText>(R.id.etComparePrice).setText(
                PriceUtils.convertLongToPrice(comparePrice.price.getDefault())
            )
        }
        // The stored type picks the checkbox. When no type is stored, the fallback writes PRICE
        // into viewModel.groupBuy.discountType, not into this product.
        groupBuyProduct.discountType?.let { discountType ->
            view.findViewById<ViewCheckboxSelectionCircle>(R.id.cbDiscountStaticPrice)
                .setChecked(discountType == GroupBuy.DiscountType.PRICE.value)
            view.findViewById<ViewCheckboxSelectionCircle>(R.id.cbDiscountPercentage)
                .setChecked(discountType == GroupBuy.DiscountType.PERCENT.value)
        } ?: run {
            viewModel.groupBuy.discountType = GroupBuyShop.DiscountType.PRICE.value
        }
        return view
    }

    /**
     * Builds one discount-group row. Each edit looks up the group again through
     * groupBuyProductModel.getDiscountGroup(group.groupId) instead of writing to group directly,
     * and the edit is dropped if that lookup returns null.
     */
    internal fun createGroupView(
        group: Group,
        groupBuyProduct: GroupBuyProduct,
        isDiscountPercentage: Boolean = false,
        onDeleteGroupListener: ((View) -> Unit)
    ): View {
        val view = requireContext().inflateView(R.layout.item_add_group)
        val product = ProductModel(groupBuyProduct.productInfo ?: Product())
        val groupBuyProductModel = GroupBuyProductModel(groupBuyProduct)
        // This first visibility comes from the parameter and is replaced further down when
        // groupBuyProduct.discountType is set.
        view.findViewById<PercentEditText>(R.id.etGroupBuyDiscountPercentage).isVisible =
            isDiscountPercentage
        view.findViewById<RightCurrencyEditText>(R.id.etGroupBuyDiscount).isVisible =
            !isDiscountPercentage

        view.findViewById<TextView>(R.id.etGroupMembers)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                // Empty or non-numeric text stores 0: "5" gives 5, while "" and "abc" both give 0.
                override fun afterTextChanged(text: Editable?) {
                    groupBuyProductModel.getDiscountGroup(group.groupId)?.apply {
                        numberOfMember = if (text.isNullOrEmpty()) 0
                        else text.toString().toIntOrNull() ?: 0
                    }
                }
            })
        // Offers Group.LIST_MEMBERS_NUM as strings. The current count's index is preselected when
        // the count is positive, otherwise the first entry.
        view.findViewById<TextView>(R.id.etGroupMembers).setOnDelayClickListener {
            ValuePickerBottomSheetFragment(
                title = getString(R.string.select_group),
                getString(R.string.confirm),
                Group.LIST_MEMBERS_NUM.map { it.toString() },
                if (group.numberOfMember.getDefault() > 0) {
                    Group.LIST_MEMBERS_NUM.indexOf(group.numberOfMember)
                } else 0,
                onSubmitCallback = { position ->
                    view.findViewById<TextView>(R.id.etGroupMembers).text =
                        Group.LIST_MEMBERS_NUM[position].toString()
                }
            ).show(childFragmentManager, ValuePickerBottomSheetFragment::class.simpleName)
        }
        view.findViewById<PercentEditText>(R.id.etGroupBuyDiscountPercentage)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                // An empty field clears the discount to null. Otherwise only digits are kept, so
                // "12%" stores 12.
                override fun afterTextChanged(text: Editable?) {
                    if (text.isNullOrEmpty()) {
                        groupBuyProductModel.getDiscountGroup(group.groupId)
                            ?.apply { discount = null }
                        return
                    }
                    groupBuyProductModel.getDiscountGroup(group.groupId)?.apply {
                        discount = text.toString().filter { it.isDigit() }.toLongOrNull()
                    }
                }
            })
        view.findViewById<RightCurrencyEditText>(R.id.etGroupBuyDiscount)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                // Same parsing as the percent field: "50,000" stores 50000, and an empty field
                // stores null.
                override fun afterTextChanged(text: Editable?) {
                    if (text.isNullOrEmpty()) {
                        groupBuyProductModel.getDiscountGroup(group.groupId)
                            ?.apply { discount = null }
                        return
                    }
                    groupBuyProductModel.getDiscountGroup(group.groupId)?.apply {
                        discount = text.toString().filter { it.isDigit() }.toLongOrNull()
                    }
                }
            })
        // Removes every group equal to this one from the product's list, then lets the caller
        // remove the row view.
        view.findViewById<ImageView>(R.id.ivDeleteGroup).setOnDelayClickListener {
            groupBuyProduct.groups = groupBuyProduct.groups?.filter { it != group }
            onDeleteGroupListener.invoke(view)
        }
        // When a type is stored, it decides which field is visible, overriding the parameter.
        groupBuyProduct.discountType?.let {
            view.findViewById<RightCurrencyEditText>(R.id.etGroupBuyDiscount).isVisible =
                it == GroupBuy.DiscountType.PRICE.value
            view.findViewById<PercentEditText>(R.id.etGroupBuyDiscountPercentage).isVisible =
                it == GroupBuy.DiscountType.PERCENT.value
        }
        // Prefills saved values after the watchers are attached, so each setText writes the parsed
        // value back through getDiscountGroup. Only a PERCENT type uses the percent field; any
        // other type, null included, is shown as a price.
        group.let { viewGroup ->
            viewGroup.discount?.let { discount ->
                if (groupBuyProduct.discountType.equals(GroupBuyShop.DiscountType.PERCENT.value)) {
                    view.findViewById<PercentEditText>(R.id.etGroupBuyDiscountPercentage)
                        .setText(
                            NumberUtils.convertLongToPercent(discount)
                        )
                } else {
                    view.findViewById<RightCurrencyEditText>(R.id.etGroupBuyDiscount)
                        .setText(PriceUtils.convertLongToPrice(discount))
                }
            }
            // Showing the member count also fires the members watcher, which parses it back to the
            // same number.
            viewGroup.numberOfMember?.let {
                view.findViewById<TextView>(R.id.etGroupMembers).text = "$it"
            }
        }
        return view
    }

    /**
     * Shows a warning notice; onCloseCallback is optional and is handed to the dialog unchanged.
     */
    fun showWarningNoticeDialog(content: String, onCloseCallback: (() -> Unit)? = null) {
        WarningNoticeDialog(
            context = requireContext(),
            content = content,
            onCloseCallback = onCloseCallback
        ).show()
    }

    /**
     * Sends the current selection as "extra-product" so the picker can start from it. The chosen
     * products come back through selectProductsResultLauncher, and the ArrayList copy is the type
     * putParcelableArrayList requires.
     */
    private fun openSelectionProducts() {
        val bundle = Bundle().apply {
            putParcelableArrayList(
                "extra-product",
                ArrayList(viewModel.selectProductModels)
            )
        }
        selectProductsResultLauncher.launch(
            IntentActivity.getIntent(
                requireContext(),
                SelectionProductGroupBuyFragment::class.java,
                bundle
            )
        )
    }
}
