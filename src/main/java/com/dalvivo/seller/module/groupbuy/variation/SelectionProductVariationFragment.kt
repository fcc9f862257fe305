/*
 * Lets a seller choose option values and per-variation quantities for a product passed in as an
 * argument, then returns the choice to the calling activity. onViewCreated attaches click
 * listeners and view model observers first, then hands the SelectProductModel to the view model,
 * whose configProduct fills the observables. The fragment only renders what those observers emit.
 * Chip taps, the select-all switch and quantity edits go back to the view model. Save asks the
 * view model's onValidate and, only if it passes, returns getSelectProductResult with RESULT_OK
 * before finishing.
 */
package com.dalvivo.seller.module.groupbuy.variation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.chip.ChipGroup
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.formatIntegerToString
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.localized.getLocalized
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.product.select.SelectProductModel
import com.dalvivo.seller.module.shared.widget.NumberEditText
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SelectionProductVariationFragment : BaseFragment() {

    /**
     * Read on every render to pick the language for option type names and option value labels.
     */
    @Inject
    lateinit var appLanguagePref: LanguagePref

    private val viewModel: SelectionProductVariationViewModel by viewModels()

    override fun layoutId(): Int {
        return R.layout.fragment_selection_product_variation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        setEventListener()
        registerViewModelObs()
        // Without the product argument the screen has nothing to configure, so the activity is
        // finished instead.
        arguments?.getParcelable<SelectProductModel>(EXTRA_PRODUCT)?.also {
            configProduct(it)
        } ?: kotlin.run {
            activity?.finish()
        }
    }

    private fun registerViewModelObs() {
        // A null option type returns early, so this observer can only show the section and set its
        // name, never hide it.
        viewModel.optionType1Obs.observe(viewLifecycleOwner) {
            it ?: return@observe
            requireView().findViewById<LinearLayout>(R.id.viewOptionType1).show()
            requireView().findViewById<TextView>(R.id.tvNameOptionType1).text = it.name?.getLocalized(appLanguagePref.getCurrentAppLanguage())
        }

        viewModel.optionType2Obs.observe(viewLifecycleOwner) {
            it ?: return@observe
            requireView().findViewById<LinearLayout>(R.id.viewOptionType2).show()
            requireView().findViewById<TextView>(R.id.tvNameOptionType2).text = it.name?.getLocalized(appLanguagePref.getCurrentAppLanguage())
        }

        viewModel.optionValue1Obs.observe(viewLifecycleOwner) {
            // Chips are rebuilt from scratch on each emission, and each one's click passes the
            // exact item it was built from. The chip's look therefore comes only from isSelected
            // in the next emission, not from tapping it.
            requireView().findViewById<ChipGroup>(R.id.cgOptionType1).removeAllViews()
            it.forEach {
                requireView().findViewById<ChipGroup>(R.id.cgOptionType1).addView(
                    ChipViewSelectionVariation(requireContext()).apply {
                        this.chipView.text = it.optionValueName.getLocalized(appLanguagePref.getCurrentAppLanguage())
                        this.setBackground(it.isSelected)
                        this.setOnDelayClickListener {
                            viewModel.selectOptionValue1(it)
                        }
                    }
                )
            }
        }

        viewModel.optionValue2Obs.observe(viewLifecycleOwner) {
            requireView().findViewById<ChipGroup>(R.id.cgOptionType2).removeAllViews()
            it.forEach {
                requireView().findViewById<ChipGroup>(R.id.cgOptionType2).addView(
                    ChipViewSelectionVariation(requireContext()).apply {
                        this.chipView.text = it.optionValueName.getLocalized(appLanguagePref.getCurrentAppLanguage())
                        this.setBackground(it.isSelected)
                        this.setOnDelayClickListener {
                            viewModel.selectOptionValue2(it)
                        }
                    }
                )
            }
        }

        // Every emission clears and re-inflates all rows, so per-row state lives in the view
        // model's list, not in the views.
        viewModel.groupBuyVariationObs.observe(viewLifecycleOwner) {
            requireView().findViewById<LinearLayout>(R.id.viewVariations).removeAllViews()
            it.forEach {
                requireView().findViewById<LinearLayout>(R.id.viewVariations).addView(
                    requireContext().inflateView(R.layout.item_variation_group_buy).apply {
                        this.findViewById<TextView>(R.id.tvOptionTypeName).setVisible(
                            it.variation != null
                        )
                        this.findViewById<TextView>(R.id.tvOptionTypeName).text = it.variation?.getValue(", ")
                        this.findViewById<TextView>(R.id.tvStock).text = getString(R.string.stock_d, it.stock)
                        this.findViewById<NumberEditText>(R.id.etInputQuantity).isEnabled = it.enable
                        // Disabled rows always show an empty field. Enabled rows are emptied when
                        // quantity is null, otherwise they show the formatted integer. For
                        // example, a quantity of 5 is shown through formatIntegerToString.
                        if (it.enable) {
                            if (it.quantity == null) {
                                this.findViewById<NumberEditText>(R.id.etInputQuantity).text?.clear()
                            } else {
                                this.findViewById<NumberEditText>(R.id.etInputQuantity).setText(it.quantity.getDefault().formatIntegerToString())
                            }
                        } else {
                            this.findViewById<NumberEditText>(R.id.etInputQuantity).text?.clear()
                        }
                        // The watcher is attached only after the field is filled above. Filling a
                        // freshly inflated field therefore does not report a change back to the
                        // view model; only later edits do.
                        this.findViewById<NumberEditText>(R.id.etInputQuantity).addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(p0: Editable?) {
                                // Sends the field's current integer value together with this row's
                                // item, so the view model knows which variation changed.
                                viewModel.changeQuantityVariationGroupBuy(
                                    this@apply.findViewById<NumberEditText>(R.id.etInputQuantity).getValueInteger(),
                                    it
                                )
                            }
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        })
                    }
                )
            }
        }

        // Both selection and input validation messages are shown as toasts.
        viewModel.onValidateSelectionMessage.observe(viewLifecycleOwner) {
            showToast(it)
        }
        viewModel.onValidateInputMessage.observe(viewLifecycleOwner) {
            showToast(it)
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
        requireView().findViewById<Switch>(R.id.swSelectAllProduct).setOnCheckedChangeListener { group, isChecked ->
            // Only react to changes made by the user
            if (group.isPressed) {
                viewModel.selectAllProduct(isChecked)
            }
        }
        // Clicks go through setOnDelayClickListener, the same listener used for the chips and the
        // back button.
        requireView().findViewById<LinearLayout>(R.id.viewSave).setOnDelayClickListener {
            // When onValidate returns false, nothing is returned and the screen stays open.
            if (viewModel.onValidate()) {
                activity?.apply {
                    // The result is set on the activity before finish so the caller receives it
                    // with RESULT_OK.
                    val intent = Intent()
                    intent.putExtra(EXTRA_PRODUCT_RESULT, viewModel.getSelectProductResult())
                    this.setResult(Activity.RESULT_OK, intent)
                }
                activity?.finish()
            }
        }
    }


    private fun configProduct(selectProductModel: SelectProductModel) {
        // A null variants list is treated as empty. The first title is used for a product without
        // variants, the second otherwise.
        requireView().findViewById<TextView>(R.id.tvTitle).text = if ((selectProductModel.product.variants ?: emptyList()).isEmpty()) {
            "Chọn Số Lượng"
        } else "Chọn Phân Loại Hàng"

        // Assigned first because configProduct takes no arguments and works from this field.
        viewModel.selectProductModel = selectProductModel
        viewModel.configProduct()
    }

    companion object {
        /**
         * Key under which callers put the SelectProductModel into this fragment's arguments.
         */
        const val EXTRA_PRODUCT = "extra_product"
        /**
         * Key under which the validated result is put into the returned intent.
         */
        const val EXTRA_PRODUCT_RESULT = "extra_product_result"
    }
}
