/*
 * Drives a body-measurement form through BodyShapeSettingViewModel. On view creation it links each
 * input's change listener to the matching update call, then asks the view model to load the user.
 * The userState LiveData reaches userObs, which fills the form, shows or hides loading, or opens
 * BodyConfirmDialogFragment with a computed shape or an error. onValidateObs turns the save button
 * on or off, and saving goes through a confirm dialog to requestSubmitData. An OK result from the
 * result dialog returns through onActivityResult and finishes the host activity, while a switch
 * stored in userPref sets the hidden-character mode of every input.
 */
package com.dalvivo.modules.bodyshade.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.LineSwitchView
import com.dalvivo.common.widgets.LineUnitInputView
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.bodyshade.BodyConfirmDialogFragment
import com.dalvivo.modules.me.Gender
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.pojo.models.BodyShape
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt fills userPref before onViewCreated reads it, and viewModels() scopes the view model to
 * this fragment rather than to the host activity.
 */
@AndroidEntryPoint
class BodyShapeSettingFragment : BaseCommunityFragment() {

    @Inject
    lateinit var userPref: UserPref

    internal val viewModel: BodyShapeSettingViewModel by viewModels()

    /**
     * Maps each view-model state to UI work; the Validator cases take no action here, because the
     * save button's enabled state comes separately from onValidateObs.
     */
    private val userObs = Observer<BodyShapeSettingViewModel.UserState> {
        when (it) {
            is BodyShapeSettingViewModel.UserState.DisplayUser -> {
                displayUserInfo(it.user)
            }
            BodyShapeSettingViewModel.UserState.Loading -> {
                showLoading()
            }
            is BodyShapeSettingViewModel.UserState.CalculatedSuccessful -> {
                hideLoading()
                showResultPopup(shape = it.shape.body)
            }
            is BodyShapeSettingViewModel.UserState.CalculatedFailed -> {
                hideLoading()
                showResultPopup(errorMessage = it.message)
            }
            BodyShapeSettingViewModel.UserState.Validator.HeightRequired -> {
                // do nothing
            }
            BodyShapeSettingViewModel.UserState.Validator.WeightRequired -> {
                // do nothing
            }
            BodyShapeSettingViewModel.UserState.Validator.BustRequired -> {
                // do nothing
            }
            BodyShapeSettingViewModel.UserState.Validator.WaistRequired -> {
                // do nothing
            }
            BodyShapeSettingViewModel.UserState.Validator.HighHipRequired -> {
                // do nothing
            }
            BodyShapeSettingViewModel.UserState.Validator.HipRequired -> {
                // do nothing
            }
            BodyShapeSettingViewModel.UserState.Validator.ShoulderRequired -> {
                // do nothing
            }
            BodyShapeSettingViewModel.UserState.Validator.ButtocksRequired -> {
                // do nothing
            }
        }
    }

    /**
     * The dialog is given this fragment as target with BodyConfirmDialogFragment.CODE, which is
     * what lets its result come back through onActivityResult below.
     */
    private fun showResultPopup(shape: BodyShape? = null, errorMessage: String? = null) {
        val modal = BodyConfirmDialogFragment.newInstance(shape = shape, message = errorMessage)
        modal.setTargetFragment(this, BodyConfirmDialogFragment.CODE)
        modal.show(parentFragmentManager, "javaClass")
    }

    /**
     * Only the pair CODE plus RESULT_OK closes the screen with RESULT_OK for the caller; any other
     * request code or result leaves the form open for further edits.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        if (requestCode == BodyConfirmDialogFragment.CODE && resultCode == Activity.RESULT_OK) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    /**
     * Shows the given string resource with an OK button whose callback is empty.
     */
    private fun showRequiredPopup(@StringRes message: Int) {
        SuccessDialog(
            context = requireContext(),
            content = getString(message),
            submitText = getString(R.string.ok)
        ) {

        }.show()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_setting_body_shape
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and are not registered twice if the view is re-created.
        viewModel.userState.observe(viewLifecycleOwner, userObs)

        // Each emission is a Boolean: true enables tvSave and false disables it, so the button's
        // state always follows the view model's latest validation result.
        viewModel.onValidateObs.observe(viewLifecycleOwner, Observer {
            val tvSave = requireView().findViewById<AppCompatTextView>(R.id.tvSave)
            tvSave.isEnabled = it
        })

        // The stored value is applied to the switch before its listener is attached, so this
        // initial setting does not write back to userPref or clear focus.
        val showMeasureInfo = userPref.isShowMeasureInfo()

        requireView().findViewById<LineSwitchView>(R.id.lineSwitch).switcher.isChecked = showMeasureInfo
        displayTextOs(showMeasureInfo)
        // On toggle, focus is cleared from the ten numeric inputs first, then the choice is
        // persisted and pushed to every input.
        requireView().findViewById<LineSwitchView>(R.id.lineSwitch).switcher.setOnCheckedChangeListener { _, isChecked ->
            removeFocus()
            userPref.updateShowMeasureInfo(isChecked)
            displayTextOs(isChecked)
        }

        val tvSave = requireView().findViewById<AppCompatTextView>(R.id.tvSave)
        // Submission only happens after the user confirms; cancelling the dialog leaves the view
        // model untouched.
        tvSave.setOnDelayClickListener {
            ConfirmDialog(
                context = requireContext(),
                message = getString(R.string.label_save_body_shape_info),
                positiveText = getString(R.string.ok),
                negativeText = getString(R.string.cancel),
                action = {
                    viewModel.requestSubmitData()
                },
                cancel = {}
            ).show()
        }

        // Text is parsed with toFloatOrNull, so "172" becomes 172.0f, while empty or unparsable
        // text such as "" gives null, which getDefault maps before it reaches the view model; the
        // same pattern repeats for the numeric fields below.
        requireView().findViewById<LineUnitInputView>(R.id.lineHeight).setOnValueChangeListener {
            viewModel.updateHeight(it?.toFloatOrNull().getDefault())
        }
        requireView().findViewById<LineUnitInputView>(R.id.lineWeight).setOnValueChangeListener {
            viewModel.updateWeight(it?.toFloatOrNull().getDefault())
        }
        requireView().findViewById<LineUnitInputView>(R.id.lineBust).setOnValueChangeListener {
            viewModel.updateBust(it?.toFloatOrNull().getDefault())
        }
        requireView().findViewById<LineUnitInputView>(R.id.lineWaist).setOnValueChangeListener {
            viewModel.updateWaist(it?.toFloatOrNull().getDefault())
        }
        requireView().findViewById<LineUnitInputView>(R.id.lineHighHip).setOnValueChangeListener {
            viewModel.updateHighHip(it?.toFloatOrNull().getDefault())
        }
        requireView().findViewById<LineUnitInputView>(R.id.lineHip).setOnValueChangeListener {
            viewModel.updateHip(it?.toFloatOrNull().getDefault())
        }
        requireView().findViewById<LineUnitInputView>(R.id.lineShoulder).setOnValueChangeListener {
            viewModel.updateShoulder(it?.toFloatOrNull().getDefault())
        }
        requireView().findViewById<LineUnitInputView>(R.id.lineButtocks).setOnValueChangeListener {
            viewModel.updateButtocks(it?.toFloatOrNull().getDefault())
        }
        requireView().findViewById<LineUnitInputView>(R.id.lineShirtLength).setOnValueChangeListener {
            viewModel.updateShirtLength(it?.toFloatOrNull().getDefault())
        }
        requireView().findViewById<LineUnitInputView>(R.id.linePantsLength).setOnValueChangeListener {
            viewModel.updatePantsLength(it?.toFloatOrNull().getDefault())
        }
        // The chest cup field has its own listener and passes its value to the view model without
        // numeric parsing.
        requireView().findViewById<LineUnitInputView>(R.id.lineChestCup).setOnChestCupChangeListener {
            viewModel.updateChestCup(it)
        }

        // Leaving via back reports RESULT_CANCELED, so the caller can tell it apart from the OK
        // result set after a successful calculation.
        val ivBack = requireView().findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnDelayClickListener {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
        }

        // Loading is requested last, once every observer and listener is attached, so the
        // resulting states arrive with the whole form already wired.
        viewModel.getUserInfo()
    }

    /**
     * Covers the ten numeric inputs only; the chest cup field keeps its focus.
     */
    private fun removeFocus() {
        requireView().findViewById<LineUnitInputView>(R.id.lineHeight).removeFocus()
        requireView().findViewById<LineUnitInputView>(R.id.lineWeight).removeFocus()
        requireView().findViewById<LineUnitInputView>(R.id.lineBust).removeFocus()
        requireView().findViewById<LineUnitInputView>(R.id.lineWaist).removeFocus()
        requireView().findViewById<LineUnitInputView>(R.id.lineHighHip).removeFocus()
        requireView().findViewById<LineUnitInputView>(R.id.lineHip).removeFocus()
        requireView().findViewById<LineUnitInputView>(R.id.lineShoulder).removeFocus()
        requireView().findViewById<LineUnitInputView>(R.id.lineButtocks).removeFocus()
        requireView().findViewById<LineUnitInputView>(R.id.lineShirtLength).removeFocus()
        requireView().findViewById<LineUnitInputView>(R.id.linePantsLength).removeFocus()
    }

    /**
     * When bodyMeasure is null the inputs are left unchanged, but the gender-dependent visibility
     * and image below are still applied.
     */
    private fun displayUserInfo(user: UserModel) {
        user.bodyMeasure?.let {
            // Measurements are truncated by toInt before display, so a stored weight of 65.8
            // appears as "65".
            requireView().findViewById<LineUnitInputView>(R.id.lineHeight).setValue(it.height.toInt().toString())
            requireView().findViewById<LineUnitInputView>(R.id.lineWeight).setValue(it.weight.toInt().toString())
            requireView().findViewById<LineUnitInputView>(R.id.lineBust).setValue(it.bustSize.toInt().toString())
            requireView().findViewById<LineUnitInputView>(R.id.lineWaist).setValue(it.waistSize.toInt().toString())
            requireView().findViewById<LineUnitInputView>(R.id.lineHighHip).setValue(it.highHipSize.toInt().toString())
            requireView().findViewById<LineUnitInputView>(R.id.lineHip).setValue(it.hipSize.toInt().toString())
            requireView().findViewById<LineUnitInputView>(R.id.lineShoulder).setValue(it.shoulderSize.toInt().toString())
            requireView().findViewById<LineUnitInputView>(R.id.lineButtocks).setValue(it.buttocksSize.toInt().toString())
            // A null shirt or pants length falls back to "", so the field shows empty text; 80.0
            // shows as "80".
            requireView().findViewById<LineUnitInputView>(R.id.lineShirtLength).setValue((it.shirtLength?.toInt() ?: "").toString())
            requireView().findViewById<LineUnitInputView>(R.id.linePantsLength).setValue((it.pantsLength?.toInt() ?: "").toString())
            requireView().findViewById<LineUnitInputView>(R.id.lineChestCup).setValue(it.chestCupSize ?: "")
        }

        // The chest cup row is hidden only for Gender.MALE and stays visible for female and every
        // other value.
        val gender = Gender.getGender(user.gender)
        requireView().findViewById<LineUnitInputView>(R.id.lineChestCup).apply {
            isVisible = gender != Gender.MALE
        }
        // MALE and FEMALE get their own images; any other result of getGender, including
        // unrecognised input, uses the "other" image.
        requireView().findViewById<ImageView>(R.id.ivImageMeasurementModel)
            .setImageResource(when (gender) {
                Gender.MALE -> R.mipmap.ic_body_shape_male
                Gender.FEMALE -> R.mipmap.ic_body_shape_female
                else -> R.mipmap.ic_body_shape_other
            })
    }

    /**
     * Passes the switch state to all eleven inputs, including chest cup, unlike removeFocus, which
     * skips that field.
     */
    private fun displayTextOs(isShow: Boolean) {
        requireView().findViewById<LineUnitInputView>(R.id.lineHeight).setHiddenChar(isShow)
        requireView().findViewById<LineUnitInputView>(R.id.lineWeight).setHiddenChar(isShow)
        requireView().findViewById<LineUnitInputView>(R.id.lineBust).setHiddenChar(isShow)
        requireView().findViewById<LineUnitInputView>(R.id.lineWaist).setHiddenChar(isShow)
        requireView().findViewById<LineUnitInputView>(R.id.lineHighHip).setHiddenChar(isShow)
        requireView().findViewById<LineUnitInputView>(R.id.lineHip).setHiddenChar(isShow)
        requireView().findViewById<LineUnitInputView>(R.id.lineShoulder).setHiddenChar(isShow)
        requireView().findViewById<LineUnitInputView>(R.id.lineButtocks).setHiddenChar(isShow)
        requireView().findViewById<LineUnitInputView>(R.id.lineShirtLength).setHiddenChar(isShow)
        requireView().findViewById<LineUnitInputView>(R.id.linePantsLength).setHiddenChar(isShow)
        requireView().findViewById<LineUnitInputView>(R.id.lineChestCup).setHiddenChar(isShow)
    }
}
