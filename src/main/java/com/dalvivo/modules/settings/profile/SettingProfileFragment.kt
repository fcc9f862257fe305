/*
 * Fragment where the signed-in user edits their profile: each row opens a dialog, picker or
 * activity, and dialog results go to SettingProfileViewModel. The view model reports each edit
 * back through onChangeDataState, which rewrites that row and turns the save button on. Save asks
 * for confirmation, and updateProfileState then drives the loading indicator, toasts and error
 * dialogs. After a successful save, if the stored user info lacks phone or ID card verification,
 * the fragment offers to run the verification activities, phone first and then ID card.
 */
package com.dalvivo.modules.settings.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dalvivo.R
import com.dalvivo.authentication.module.verify.identity.VerifyIdentityCardActivity
import com.dalvivo.authentication.module.verify.phone.VerifyPhoneNumberActivity
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.applyColorGraySilver
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.DatePickerBottomSheetFragment
import com.dalvivo.common.widgets.InputDialog
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.bodyshade.settings.BodyShapeSettingActivity
import com.dalvivo.modules.me.Gender
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.DateTimeUtils
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject

/**
 * Hilt annotation that lets userPref be injected into this fragment.
 */
@AndroidEntryPoint
class SettingProfileFragment : BaseCommunityFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = SettingProfileFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    /**
     * Read only after a successful save, to decide whether verification is still needed.
     */
    @Inject
    lateinit var userPref: UserPref
    /**
     * Scoped to this fragment by viewModels(), so it is created on first access and shared by all
     * the observers and click handlers below.
     */
    private val viewModel by viewModels<SettingProfileViewModel>()

    override fun layoutId(): Int {
        return R.layout.fragment_setting_profile
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(this, true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // Save starts disabled and is only turned on by an edit event from onChangeDataState.
        enabledButtonSave(false)

        // Three streams: per-field edits, the full user record, and the result of saving.
        viewModel.onChangeDataState.observe(this, onChangeDataStateObj)
        viewModel.userInfoState.observe(this, userInfoStateObj)
        viewModel.updateProfileState.observe(this, onUpdateProfileStateObj)

        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
        // Only the positive action saves; cancelling leaves the pending edits and the enabled save
        // button as they were.
        requireView().findViewById<TextView>(R.id.tvSave).setOnDelayClickListener {
            ConfirmDialog(requireContext(),
                message = getString(R.string.are_you_sure_save_update_profile),
                positiveText = getString(R.string.ok), negativeText = getString(R.string.cancel), action = {
                    viewModel.onSaveProfileInfo()
                }, cancel = {
                }).show()
        }
        requireView().findViewById<ConstraintLayout>(R.id.itemUserName).setOnDelayClickListener {
            // The current name is passed only when non-empty (null otherwise), and the next
            // argument reuses it as well, falling back to the label string when the name is empty.
            val currentUserName = viewModel.getCurrentUserName()
            // 96 = person name text input type
            InputDialog(requireContext(),
                getString(R.string.full_name) ,
                getString(R.string.please_enter_your_full_name_edit_info),
                currentUserName.takeIf { there -> there.isNotEmpty() },
                currentUserName.takeIf { name -> name.isNotEmpty() } ?: getString(R.string.full_name),
                96,
                submitText = getString(R.string.ok),
                cancelText = getString(R.string.cancel),
                onSubmitCallback = { name ->
                    viewModel.onChangeUserName(name)
                }, onCancelCallback = {
                }, onEmptyCallback = {
                    showToast(getString(R.string.please_enter_your_full_name_edit_info))
                }).show()

        }
        requireView().findViewById<ConstraintLayout>(R.id.itemPhone).setOnDelayClickListener {
            val currentPhoneNumber = viewModel.getCurrentPhoneNumber()
            // Same pattern as the name row: the stored value when non-empty, otherwise a prompt
            // string; an empty submit shows a toast instead of calling the view model.
            InputDialog(requireContext(), getString(R.string.phone_number), getString(R.string.please_enter_phone_number), currentPhoneNumber.takeIf { phoneNumber ->
                phoneNumber.isNotEmpty() },
                currentPhoneNumber.takeIf { there -> there.isNotEmpty() } ?: getString(R.string.enter_phone_number),
                3, submitText = getString(R.string.ok),
                cancelText = getString(R.string.cancel),
                onSubmitCallback = {  phoneNumber ->
                    viewModel.onChangePhoneNumber(phoneNumber)
                }, onCancelCallback = {
                }, onEmptyCallback = {
                    showToast(getString(R.string.please_enter_phone_number))
                }).show()
        }

        requireView().findViewById<ConstraintLayout>(R.id.itemIdentity).setOnDelayClickListener {
            val currentIdentityNumber = viewModel.getCurrentIdentityNumber()
            // Unlike the other inputs, this dialog gets an extra numeric argument, 12; its
            // empty-input toast uses a different string from the prompt shown in the dialog.
            InputDialog(requireContext(), getString(R.string.id_card_number), getString(R.string.input_identity_number), currentIdentityNumber.takeIf { idNumber ->
                idNumber.isNotEmpty() },
                currentIdentityNumber.takeIf { idNumber -> idNumber.isNotEmpty() } ?: getString(R.string.input_identity_number),
                2, 12, submitText = getString(R.string.ok),
                cancelText = getString(R.string.cancel),
                onSubmitCallback = { idNumber ->
                    viewModel.onChangeIdentityNumber(idNumber)
                }, onCancelCallback = {
                }, onEmptyCallback = {
                    showToast(getString(R.string.please_enter_id_card_number))
                }).show()
        }

        requireView().findViewById<ConstraintLayout>(R.id.itemDateOfBirth).setOnDelayClickListener {
            // The picker preselects the current birthday as epoch milliseconds, and its result is
            // turned back into a Date and formatted as two-digit day, two-digit month and
            // four-digit year separated by slashes before reaching the view model.
            DatePickerBottomSheetFragment(title = getString(R.string.select_date),
                confirmText = getString(R.string.confirm),
                selectedUnix = viewModel.getDateTimeBirthday().time,
                doneAction = {
                    viewModel.onChangeBirthday(DateTimeUtils.getDateTimeFormat(Date(it), "dd/MM/yyyy"))
                }, dismissAction = {

                }).show(childFragmentManager, tag)
        }

        requireView().findViewById<ConstraintLayout>(R.id.itemSex).setOnDelayClickListener {
            // Options use the indexes 1, 0, 2, and each callback uses the same index as its label,
            // so text and chosen gender stay paired; any reorder must change both sides together.
            val listSex = listOf(Gender.MALE, Gender.FEMALE, Gender.UNKNOWN)
            val genderNames = listSex.map { it.getGenderName(requireContext()) }
            // Options are shown as female, male, unknown
            SelectBottomSheetFragment(title = getString(R.string.select_gender),
                textOption1 = genderNames[1], textOption2 = genderNames[0], textOption3 = genderNames[2], onOption1Callback = {
                    viewModel.onChangeGender(listSex[1])
                }, onOption2Callback = {
                    viewModel.onChangeGender(listSex[0])
                },  onOption3Callback = {
                    viewModel.onChangeGender(listSex[2])
                },
                onCancelCallback = {}).show(childFragmentManager, tag)
        }

        requireView().findViewById<ConstraintLayout>(R.id.itemBodyShape).setOnDelayClickListener {
            // Body shape is edited in its own activity and is not part of the save flow here.
            startActivity(Intent(requireContext(), BodyShapeSettingActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests fresh data on every resume, including the return from the body shape and
        // verification activities started by this fragment.
        viewModel.fetchData()
    }

    /**
     * Enabled state and colour are always changed together; requireView() means this must only run
     * while the view exists.
     */
    private fun enabledButtonSave(isEnabled: Boolean) {
        requireView().findViewById<TextView>(R.id.tvSave).isEnabled = isEnabled
        if (isEnabled) {
            requireView().findViewById<TextView>(R.id.tvSave).applyGradientColorPink()
        } else{
            requireView().findViewById<TextView>(R.id.tvSave).applyColorGraySilver()
        }
    }

    /**
     * Fills every row from the full user record; the gender value goes through Gender.getGender
     * before it gets a display name. The save button is not changed here.
     */
    private val userInfoStateObj = Observer<UserModel> { userInfo ->
        requireView().findViewById<TextView>(R.id.tvUserName).text = userInfo.userName
        requireView().findViewById<TextView>(R.id.tvPhone).text = userInfo.phoneNumberDisplay
        requireView().findViewById<TextView>(R.id.tvSex).text = Gender.getGender(userInfo.gender).getGenderName(requireContext())
        requireView().findViewById<TextView>(R.id.tvDateOfBirth).text = userInfo.birthdayDisplay
        requireView().findViewById<TextView>(R.id.tvIdentity).text = userInfo.identityNumber

        // An empty body shape shows a hint string instead of a blank row.
        if (userInfo.bodyShape.isEmpty())
            requireView().findViewById<TextView>(R.id.tvBodyShape).setText(R.string.hint_body_shape)
        else
            requireView().findViewById<TextView>(R.id.tvBodyShape).text = userInfo.bodyShape
    }

    /**
     * Each edit event writes only the changed value into its row and enables save; any other
     * state, such as a reset after saving, disables save.
     */
    private val onChangeDataStateObj = Observer<SettingProfileViewModel.ProfileOnChangeState> {
        when (it) {
            is SettingProfileViewModel.ProfileOnChangeState.ChangeIdentityNumber -> {
                requireView().findViewById<TextView>(R.id.tvIdentity).text = it.identityNumberChange
                enabledButtonSave(true)
            }
            is SettingProfileViewModel.ProfileOnChangeState.ChangePhoneNumber -> {
                requireView().findViewById<TextView>(R.id.tvPhone).text = it.phoneNumberChange
                enabledButtonSave(true)
            }
            is SettingProfileViewModel.ProfileOnChangeState.ChangeGender -> {
                requireView().findViewById<TextView>(R.id.tvSex).text = it.genderChange.getGenderName(requireContext())
                enabledButtonSave(true)
            }
            is SettingProfileViewModel.ProfileOnChangeState.ChangeBirthday -> {
                requireView().findViewById<TextView>(R.id.tvDateOfBirth).text = it.birthdayChange
                enabledButtonSave(true)
            }
            is SettingProfileViewModel.ProfileOnChangeState.ChangeUserName -> {
                requireView().findViewById<TextView>(R.id.tvUserName).text = it.userNameChange
                enabledButtonSave(true)
            }
            else -> enabledButtonSave(false)
        }
    }

    /**
     * Loading only shows the indicator; every other branch hides it first.
     */
    private val onUpdateProfileStateObj = Observer<SettingProfileViewModel.UpdateProfileState> {
        when (it) {
            is SettingProfileViewModel.UpdateProfileState.Complete -> {
                hideLoading()
                // Disabled before the toast, so the just-saved values cannot be submitted again
                // unless another edit is made.
                enabledButtonSave(false)
                showToast(getString(R.string.update_succeed))
                onCheckShowDialogVerifyAccount()
            }
            is SettingProfileViewModel.UpdateProfileState.Loading -> {
                showLoading()
            }
            is SettingProfileViewModel.UpdateProfileState.ErrorValidate -> {
                hideLoading()
                // Validation messages appear in a dialog whose two actions are both empty, so the
                // user must edit the fields and save again.
                ConfirmDialog(requireContext(),
                    message = it.message,
                    positiveText = getString(R.string.next),
                    negativeText = getString(R.string.cancel),
                    action = {
                    }, cancel = {
                    }).show()
            }
            is SettingProfileViewModel.UpdateProfileState.Error -> {
                hideLoading()
                showToastDialog(it.message)
            }
        }
    }

    /**
     * Nothing is shown when no user info is stored or when both phone and ID card are already
     * verified.
     */
    private fun onCheckShowDialogVerifyAccount() {
        val userInfo = userPref.getUserInfo()
        if (userInfo != null && (!userInfo.phoneVerified || !userInfo.idCardVerified)) {
            ConfirmDialog(requireContext(),
                message = getString(R.string.your_account_needs_to_be_verified),
                icon = R.drawable.ic_note_red,
                positiveText = getString(R.string.verify),
                negativeText = getString(R.string.cancel),
                action = {
                    handleVerifyAccount()
                }, cancel = {

                }).show()
        }
    }

    /**
     * Registered as property initializers, so the launchers exist before the fragment is created,
     * as the Activity Result API requires. The phone activity's result code is ignored and the
     * flow always moves on to the ID card check.
     */
    private val verifyPhoneNumberResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleVerifyIdentityCard()
    }

    /**
     * The ID card activity's result is ignored; updated data is loaded in onResume.
     */
    private val verifyIdentityCardResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    /**
     * Phone verification runs first; the ID card is launched directly only when the phone is
     * already verified. For example, with both flags false, the phone activity opens, and on
     * return handleVerifyIdentityCard opens the ID card activity if that flag is still false. Null
     * user info launches nothing.
     */
    private fun handleVerifyAccount() {
        val userInfo = userPref.getUserInfo()
        if (userInfo?.phoneVerified == false) {
            verifyPhoneNumberResultLauncher.launch(Intent(requireContext(), VerifyPhoneNumberActivity::class.java))
        } else {
            if (userInfo?.idCardVerified == false) {
                verifyIdentityCardResultLauncher.launch(Intent(requireContext(), VerifyIdentityCardActivity::class.java))
            }
        }
    }

    private fun handleVerifyIdentityCard() {
        // Reads the stored info again instead of reusing the copy from handleVerifyAccount, so any
        // change saved during phone verification is seen.
        if (userPref.getUserInfo()?.idCardVerified == false) {
            verifyIdentityCardResultLauncher.launch(Intent(requireContext(), VerifyIdentityCardActivity::class.java))
        }
    }
}
