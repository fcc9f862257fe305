/*
 * Collects six body measurements, sends them to a view model, and reacts to two streams of state
 * from it. Each field's watcher re-parses the whole text after every edit and passes it on, with
 * 0f given as the fallback argument. Done and Skip only call the view model; results come back
 * through the two observers, which show toasts, loading, a result dialog or navigation. Navigation
 * to the follower screen is reached three ways: a successful user update, a skip, or the dialog
 * returning RESULT_OK.
 */
package com.dalvivo.modules.bodyshade.manual

import com.dalvivo.modules.base.BaseCommunityFragment
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dalvivo.R
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.widgets.LineInputView
import com.dalvivo.modules.bodyshade.BodyConfirmDialogFragment
import com.dalvivo.modules.bodyshade.manual.ManualInputBodyInfoViewModel.InputState
import com.dalvivo.modules.bodyshade.manual.ManualInputBodyInfoViewModel.InputState.Validator
import com.dalvivo.modules.bodyshade.manual.ManualInputBodyInfoViewModel.UpdateUserState
import com.dalvivo.modules.me.follow.init.InitFollowerFragment
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.toFloat
import com.dalvivo.pojo.models.BodyShape
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class ManualInputBodyInfoFragment : BaseCommunityFragment() {

    /**
     * Scoped to this fragment, so the measurements typed so far live in the view model rather than
     * in the views.
     */
    private val viewModel by viewModels<ManualInputBodyInfoViewModel>()

    /**
     * Each validator case shows a toast naming one missing field. Both calculation outcomes hide
     * loading and open the same dialog, with either the computed body or the error message.
     */
    private val inputStateOsr = Observer<InputState> { action ->
        when (action) {
            Validator.HeightRequired -> showToast(R.string.msg_height_required)
            Validator.WeightRequired -> showToast(R.string.msg_weight_required)
            Validator.BustRequired -> showToast(R.string.msg_bust_required)
            Validator.WaistRequired -> showToast(R.string.msg_waist_required)
            Validator.HighHipRequired -> showToast(R.string.msg_high_hip_required)
            Validator.HipRequired -> showToast(R.string.msg_hip_required)
            InputState.Loading -> showLoading()
            is InputState.CalculatedSuccessful -> {
                hideLoading()
                showResultPopup((action).shape.body)
            }
            is InputState.CalculatedFailed -> {
                hideLoading()
                showResultPopup(errorMessage = action.message)
            }
            // NetworkIssue and any unmatched state change nothing on screen, so a loading
            // indicator shown earlier is not hidden here.
            InputState.NetworkIssue -> {}
            else -> {/* no-op */}
        }
    }

    /**
     * Success hides loading and navigates, failure hides loading and toasts the message. Skip
     * navigates without calling hideLoading.
     */
    private val submitStateObs = Observer<UpdateUserState> {
        when (it) {
            UpdateUserState.Loading -> showLoading()
            is UpdateUserState.UpdateUserSuccessful -> {
                hideLoading()
                moveToInitInterest()
            }
            is UpdateUserState.UpdateUserFailed -> {
                hideLoading()
                showToast(it.message)
            }
            UpdateUserState.Skip -> {
                moveToInitInterest()
            }
        }
    }

    companion object {
        /**
         * Sets an empty arguments bundle; the fragment reads no arguments in the code shown.
         */
        fun newInstance(): ManualInputBodyInfoFragment = ManualInputBodyInfoFragment().apply {
            arguments = Bundle()
        }
    }

    override fun layoutId(): Int = R.layout.fragment_body_shape_detecter

    @SuppressLint("NonConstantResourceId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // Both observers are bound to the fragment's own lifecycle, so they are registered before
        // the Done and Skip listeners below can fire.
        viewModel.state.observe(this, inputStateOsr)
        viewModel.updateUserState.observe(this, submitStateObs)

        (requireView().findViewById<LineInputView>(R.id.lineHeight).etInput as TextView).addTextChangedListener(
            object : TextWatcher {
                // Runs after every change with the full current text. Typing "165" sends 1, then
                // 16, then 165, so the view model always holds the latest value.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updateHeight(s.toFloat(0f))
                }

                // Empty because only the final text matters; TextWatcher requires all three
                // callbacks.
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

        (requireView().findViewById<LineInputView>(R.id.lineWeight).etInput as TextView).addTextChangedListener(
            object : TextWatcher {
                // Same pattern as height: the weight field's latest parsed value replaces the
                // stored one on each edit.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updateWeight(s.toFloat(0f))
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

        (requireView().findViewById<LineInputView>(R.id.lineBust).etInput as TextView).addTextChangedListener(
            object : TextWatcher {
                // Bust is forwarded the same way, with 0f as the parse fallback.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updateBust(s.toFloat(0f))
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

        (requireView().findViewById<LineInputView>(R.id.lineWaist).etInput as TextView).addTextChangedListener(
            object : TextWatcher {
                // Waist value forwarded on every edit.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updateWaist(s.toFloat(0f))
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

        (requireView().findViewById<LineInputView>(R.id.lineHighHip).etInput as TextView).addTextChangedListener(
            object : TextWatcher {
                // High hip is a separate field from hip and has its own update method and its own
                // validator case.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updateHighHip(s.toFloat(0f))
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

        (requireView().findViewById<LineInputView>(R.id.lineHip).etInput as TextView).addTextChangedListener(
            object : TextWatcher {
                // Hip value forwarded on every edit.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updateHip(s.toFloat(0f))
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

        // Submitting checks the stored values in the view model, not the views. Missing fields
        // come back as validator toasts through the state observer.
        requireView().findViewById<TextView>(R.id.tvDone).setOnDelayClickListener {
            viewModel.requestSubmitData()
        }

        // The skip decision is made in the view model and returns as UpdateUserState.Skip, which
        // then navigates.
        requireView().findViewById<TextView>(R.id.tvSkip).setOnDelayClickListener {
            viewModel.requestSkip()
        }
    }

    private fun moveToInitInterest() {
        // Added to the back stack, so pressing back returns to this form.
        val fragment = InitFollowerFragment.newInstance()
        replaceFragment(fragment = fragment, addToBackStack = true)
    }

    /**
     * Callers pass exactly one of shape or errorMessage and leave the other null.
     */
    private fun showResultPopup(shape: BodyShape? = null, errorMessage: String? = null) {
        val modal = BodyConfirmDialogFragment.newInstance(shape, errorMessage)
        // The target fragment and request code route the dialog's result back into
        // onActivityResult below.
        modal.setTargetFragment(this, BodyConfirmDialogFragment.CODE)
        modal.show(parentFragmentManager, "javaClass")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        // Only a RESULT_OK from the body confirmation dialog moves on. Any other code or result is
        // only logged, and the user stays on the form.
        if (requestCode == BodyConfirmDialogFragment.CODE && resultCode == Activity.RESULT_OK) {
            moveToInitInterest()
        }
    }
}
