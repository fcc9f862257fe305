/*
 * A fragment lets the user pick or type values for one product category option. It receives a
 * CategoryOptionModel through its arguments and hands the edited selection back to the host
 * activity as an activity result. onViewCreated builds the views and wires the listeners, then
 * observes the view model's option list, and only then asks the view model to load the passed
 * model. Taps on the list and newly typed entries go into CategoryOptionViewModel, which publishes
 * the list again through optionsObs. Save reads the selection back from the view model, while the
 * back key and back icon finish the activity without a result.
 */
package com.dalvivo.seller.module.product.create.categoryoption

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.pojo.model.CategoryOption

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CategoryOptionFragment : BaseFragment() {

    override fun layoutId() = R.layout.fragment_category_info

    companion object {
        const val EXTRA_CATEGORY_OPTION = "extra-category-option"
        const val EXTRA_CATEGORY_OPTION_RESULT = "extra-category-option-result"

        /**
         * Packs the model under EXTRA_CATEGORY_OPTION, the key that categoryOptionSelected later
         * reads back.
         */
        fun newInstance(categoryOptionModel: CategoryOptionModel) =
            CategoryOptionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_CATEGORY_OPTION, categoryOptionModel)
                }
            }
    }

    private val viewModel by viewModels<CategoryOptionViewModel>()

    /**
     * Read lazily from the arguments and null when none were set; every use below goes through
     * safe calls and orEmpty, so a missing model shows empty names instead of crashing.
     */
    private val categoryOptionSelected by lazy {
        arguments?.getParcelable<CategoryOptionModel>(EXTRA_CATEGORY_OPTION)
    }

    /**
     * Assigned in initViewUI; the optionsObs observer uses it, so initViewUI has to run before
     * registerViewModelObs.
     */
    private lateinit var optionCategoryAdapter: OptionCategoryAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initViewUI()
        setEventListener()
        registerViewModelObs()
        viewModel.initData(categoryOptionSelected)
        // The root view must be focusable and hold focus, or the key listener below would not
        // receive the back key.
        this.view?.isFocusableInTouchMode = true
        this.view?.requestFocus()
        // The back key closes the host activity without returning a result
        this.view?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity?.finish()
            }
            // Returning false leaves the event unconsumed, so normal back handling still runs
            // after finish is requested.
            false
        }
    }

    private fun initViewUI() {
        requireView().findViewById<TextView>(R.id.btAddValue).applyGradientColorPink()
        requireView().findViewById<TextView>(R.id.tvSave).applyGradientColorPink()
        requireView().findViewById<TextView>(R.id.tvTitle).text =
            categoryOptionSelected?.categoryOption?.name.orEmpty()

        requireView().findViewById<TextView>(R.id.tvTitleInputValue).text =
            getString(R.string.not_find_s, categoryOptionSelected?.categoryOption?.name.orEmpty())

        requireView().findViewById<EditText>(R.id.etInputValue).hint =
            getString(
                R.string.enter_s_of_you,
                categoryOptionSelected?.categoryOption?.name.orEmpty()
            )

        // If getType returns null for the option's type, the screen falls back to TYPE_CUSTOM.
        val categoryOptionType = CategoryOption.CategoryOptionType
            .getType(categoryOptionSelected?.categoryOption?.type)
            ?: CategoryOption.CategoryOptionType.TYPE_CUSTOM

        // The input area shows for TYPE_INPUT and TYPE_CUSTOM; with the list rule below,
        // TYPE_SELECT shows only the list, TYPE_INPUT only the field, and TYPE_CUSTOM both.
        requireView().findViewById<ConstraintLayout>(R.id.viewInputValue)
            .setVisible(isVisible = arrayOf(CategoryOption.CategoryOptionType.TYPE_INPUT, CategoryOption.CategoryOptionType.TYPE_CUSTOM).contains(categoryOptionType))

        requireView().findViewById<RecyclerView>(R.id.rvOptionInfo).apply {
            setVisible(isVisible = arrayOf(CategoryOption.CategoryOptionType.TYPE_SELECT, CategoryOption.CategoryOptionType.TYPE_CUSTOM).contains(categoryOptionType))
            // A null isAllowMultipleValues is replaced by getDefault before it reaches the
            // adapter.
            optionCategoryAdapter = OptionCategoryAdapter(
                categoryOptionSelected?.categoryOption?.isAllowMultipleValues.getDefault()
            ) {
                // Each tap in the list is forwarded to the view model, which owns the selection
                // state.
                viewModel.onSelectedOption(it)
            }

            adapter = optionCategoryAdapter
            layoutManager = LinearLayoutManager(context)
            // Adds a gap of 1f, converted with toPx for this context, between the rows.
            addItemDecoration(
                SpacingItemDecoration(
                    1f.toPx(
                        context
                    )
                )
            )
        }
    }

    private fun registerViewModelObs() {
        // Bound to viewLifecycleOwner, so list updates stop reaching the adapter once the
        // fragment's view is destroyed.
        viewModel.optionsObs.observe(viewLifecycleOwner, {
            optionCategoryAdapter.updateAdapter(it)
        })
    }


    private fun setEventListener() {
        requireView().findViewById<TextView>(R.id.btAddValue).setOnDelayClickListener {
            // Only input that passes isNotEmptySpace opens the confirmation dialog; anything else
            // shows a toast asking for a value.
            if (requireView().findViewById<EditText>(R.id.etInputValue).text.toString().isNotEmptySpace()) {
                requireContext().let { context ->
                    ConfirmDialog(
                        context,
                        message = getString(
                            R.string.are_you_sure_you_want_add_s,
                            categoryOptionSelected?.categoryOption?.name.orEmpty()
                        ),
                        positiveText = getString(R.string.yes),
                        negativeText = getString(R.string.no),
                        action = {
                            val optionModel = OptionModel(
                                option = requireView().findViewById<EditText>(R.id.etInputValue).text.toString().trim()
                            )
                            if (!viewModel.onCheckOptionExist(optionModel)) {
                                // The text is read and trimmed again when the user confirms, not
                                // when the button was pressed. The field is cleared only after a
                                // successful add, so a duplicate stays in place for editing.
                                viewModel.onAddNewOption(optionModel)
                                requireView().findViewById<EditText>(R.id.etInputValue).text.clear()
                            } else {
                                showToastDialog(
                                    getString(
                                        R.string.s_exist,
                                        categoryOptionSelected?.categoryOption?.name.orEmpty()
                                    )
                                )
                            }
                        },
                        cancel = {

                        }
                    ).show()
                }
            } else {
                showToastDialog(
                    getString(
                        R.string.please_enter_s,
                        categoryOptionSelected?.categoryOption?.name.orEmpty()
                    )
                )

            }
        }


        // Save is the only path that sets a result; the back icon and back key just finish the
        // activity.
        requireView().findViewById<LinearLayout>(R.id.viewSave).setOnDelayClickListener {
            onFinishAndResultData()
        }


        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }

    }

    /**
     * setResult is called before finish so the result is attached to the activity when it closes;
     * the extra holds the view model's current selection.
     */
    private fun onFinishAndResultData() {
        activity?.apply {
            setResult(Activity.RESULT_OK,
                Intent().apply {
                    putExtra(
                        EXTRA_CATEGORY_OPTION_RESULT,
                        viewModel.getCategoryInfoSelectedModel()
                    )
                }
            )
        }
        // Runs even if activity was null in the block above, since both calls use safe calls on
        // the same reference.
        activity?.finish()

    }
}
