/*
 * Collects a product's weight and its width, length and height for a screen whose host activity
 * returns them as a result. On view creation, the fields are filled from the passed-in arguments
 * when a positive weight was passed. Otherwise a history lookup for the category is started, and
 * its values are used only if the user confirms them in a dialog. Each field's watcher sends its
 * value to the view model, or null when the field is empty, and tapping next asks the view model
 * to submit. The observers show errors, or they put the four values in a RESULT_OK intent and
 * finish the activity.
 */
package com.dalvivo.seller.module.product.create.shape

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.showKeyboard
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.seller.R
import com.dalvivo.seller.module.product.create.shape.ShapeProductViewModel.GetHistoryShapeProductState
import com.dalvivo.seller.module.shared.widget.formatIntegerToString
import com.dalvivo.seller.pojo.model.ShapeProduct
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_shippingfee.*

@AndroidEntryPoint
class ShapeProductFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    // Scoped to this fragment, so it receives every field change from the watchers and holds the
    // form state until submit.
    private val viewModel: ShapeProductViewModel by viewModels()

    // Read from the arguments on first access; if there are no arguments it is null, and if the
    // key is missing Bundle.getDouble gives 0.0. The width, height and length extras below follow
    // the same rule.
    private val weightExtra by lazy {
        arguments?.getDouble(EXTRA_WEIGHT)
    }

    private val widthExtra by lazy {
        arguments?.getDouble(EXTRA_WIDTH)
    }

    private val heightExtra by lazy {
        arguments?.getDouble(EXTRA_HEIGHT)
    }

    private val lengthExtra by lazy {
        arguments?.getDouble(EXTRA_LENGTH)
    }

    override fun layoutId() = R.layout.fragment_shippingfee

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        tvNext.applyGradientColorPink()
        // Watchers must be attached before the prefill below, because setText fires
        // afterTextChanged, which is how prefilled values reach the view model.
        setEventListener()
        registerViewModelObs()

        // Only the weight decides the branch: a weight of 500.0 prefills the fields and skips the
        // history request, while a weight of 0.0 requests history even if the other dimensions
        // were passed.
        if (weightExtra.getDefault() > 0) {
            //re-update
            updateUIProductShapeExtra()
        } else {
            viewModel.getHistoryShapeProduct(arguments?.getString(EXTRA_CATEGORY_ID))
        }
    }

    // Connects the three view model streams to the UI: the history lookup state, validation
    // messages, and the submitted shape.
    private fun registerViewModelObs() {
        viewModel.getHistoryShapeProductObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is GetHistoryShapeProductState.Loading -> showLoading()
                is GetHistoryShapeProductState.Error -> {
                    hideLoading()
                    showToastDialog(state.message)
                }
                is GetHistoryShapeProductState.Success -> {
                    hideLoading()
                    // A history result with no positive weight is ignored silently, so no dialog
                    // appears and the fields stay as they are.
                    if (state.shapeProduct.weight.getDefault() > 0) {
                        // The message shows the weight with a gram suffix, for example 500 becomes
                        // "500g". Only the positive action copies the history into the fields.
                        ConfirmDialog(
                            requireContext(),
                            message = getString(
                                R.string.confirm_setup_shape_product_s,
                                "${state.shapeProduct.weight}g"
                            ),
                            positiveText = getString(R.string.ok),
                            negativeText = getString(R.string.cancel),
                            action = {
                                // update ui with data
                                updateUIProductShapeHistory(state.shapeProduct)
                            },
                            cancel = {
                                // do-nothing
                            }
                        ).show()
                    }
                }
            }
        }
        // Each emitted message is shown as a toast dialog, for example when submit is refused.
        viewModel.validateObs.observe(viewLifecycleOwner) {
            showToastDialog(it)
        }
        // Returns all four values to the calling activity with RESULT_OK and then closes it. The
        // caller must read the weight from EXTRA_WEIGHT_RESULT.
        viewModel.submitShapeProductObs.observe(viewLifecycleOwner) {
            activity?.apply {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(EXTRA_WEIGHT_RESULT, it.weight)
                    putExtra(EXTRA_WIDTH_RESULT, it.width)
                    putExtra(EXTRA_LENGTH_RESULT, it.length)
                    putExtra(EXTRA_HEIGHT_RESULT, it.height)
                })
            }
            activity?.finish()
        }
    }

    // Each extra is cut to an integer before display, for example 12.7 becomes 12. Extras that are
    // zero or less leave their field empty.
    private fun updateUIProductShapeExtra() {
        if (weightExtra.getDefault() > 0) {
            etWeight.setText(formatIntegerToString(weightExtra.getDefault().toInt()))
        }
        if (widthExtra.getDefault() > 0) {
            etWidth.setText(formatIntegerToString(widthExtra.getDefault().toInt()))
        }
        if (heightExtra.getDefault() > 0) {
            etHeight.setText(formatIntegerToString(heightExtra.getDefault().toInt()))
        }
        if (lengthExtra.getDefault() > 0) {
            etLength.setText(formatIntegerToString(lengthExtra.getDefault().toInt()))
        }
    }

    // Called from the confirm dialog's action. Only positive history values overwrite a field, so
    // a history entry with width 0 keeps whatever the width field already contains.
    internal fun updateUIProductShapeHistory(shapeProduct: ShapeProduct) {
        shapeProduct.weight.getDefault().apply {
            if (this > 0) {
                etWeight.setText(formatIntegerToString(this))
            }
        }
        shapeProduct.width.getDefault().apply {
            if (this > 0) {
                etWidth.setText(formatIntegerToString(this))
            }
        }
        shapeProduct.height.getDefault().apply {
            if (this > 0) {
                etHeight.setText(formatIntegerToString(this))
            }
        }
        shapeProduct.length.getDefault().apply {
            if (this > 0) {
                etLength.setText(formatIntegerToString(this))
            }
        }
    }

    private fun setEventListener() {
        // Leaves with RESULT_CANCELED and no data, whatever has been typed.
        ivBack.setOnDelayClickListener {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
        }
        etWeight.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An empty field sends null rather than a number, so clearing a field also clears
                // that value in the view model.
                viewModel.onChangeWeight(
                    if (s.isNullOrEmpty()) null else etWeight.getValueInteger()
                )
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // do-nothing
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // do-nothing
            }
        })
        etWidth.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onChangeWidth(
                    if (s.isNullOrEmpty()) null else etWidth.getValueInteger()
                )
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // do-nothing
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // do-nothing
            }
        })
        etLength.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onChangeLength(
                    if (s.isNullOrEmpty()) null else etLength.getValueInteger()
                )
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // do-nothing
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // do-nothing
            }
        })
        etHeight.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onChangeHeight(
                    if (s.isNullOrEmpty()) null else etHeight.getValueInteger()
                )
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // do-nothing
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // do-nothing
            }
        })
        // Tapping the row around a field moves the cursor to the end of the text, focuses the
        // field and opens the keyboard. The width, length and height rows below do the same for
        // their fields.
        viewWeight.setOnDelayClickListener {
            etWeight.setSelection(etWeight.text?.length.getDefault())
            etWeight.requestFocus()
            etWeight.showKeyboard()
        }
        viewWidth.setOnDelayClickListener {
            etWidth.setSelection(etWidth.text?.length.getDefault())
            etWidth.requestFocus()
            etWidth.showKeyboard()
        }
        viewLength.setOnDelayClickListener {
            etLength.setSelection(etLength.text?.length.getDefault())
            etLength.requestFocus()
            etLength.showKeyboard()
        }
        viewHeight.setOnDelayClickListener {
            etHeight.setSelection(etHeight.text?.length.getDefault())
            etHeight.requestFocus()
            etHeight.showKeyboard()
        }
        viewNext.setOnDelayClickListener {
            // Submission goes through the view model, and its outcome is handled by the observers
            // registered in registerViewModelObs.
            viewModel.submitShapeProduct()
        }
    }

    // Argument keys are used to read the bundle, and the result keys are used to fill the returned
    // intent.
    companion object {
        const val EXTRA_WEIGHT = "extra-weight"
        const val EXTRA_WIDTH = "extra-width"
        const val EXTRA_HEIGHT = "extra-height"
        const val EXTRA_LENGTH = "extra-length"
        const val EXTRA_CATEGORY_ID = "extra-category-id"

        /**
         * The result keys for height, length and width use the same strings as the argument keys.
         * Only weight has its own result key, so the incoming weight and the returned weight sit
         * under different names.
         */
        const val EXTRA_HEIGHT_RESULT = "extra-height"
        const val EXTRA_LENGTH_RESULT = "extra-length"
        const val EXTRA_WIDTH_RESULT = "extra-width"
        const val EXTRA_WEIGHT_RESULT = "extra-weight-result"
    }
}
