/*
 * Shows a full-screen dialog in the bottom-sheet style that lets the user either call the phone
 * number passed in or open a chat. The chat button asks ContactBIDUViewModel for a room. The
 * dialog then follows the view model's state LiveData: it shows loading, shows a toast on error,
 * or opens ChatActivity and closes on success.
 */
package com.dalvivo.ecommerce.module.contact

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dalvivo.authentication.AuthActivity
import com.dalvivo.common.ext.makeCall
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseFragmentDialog
import com.dalvivo.ecommerce.module.chat.ChatActivity
import com.dalvivo.ecommerce.module.chat.RoleUserType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ContactBIDUDialog() : BaseFragmentDialog() {

    // The number is kept in the arguments, so the dialog that the system re-creates has it too.
    constructor(phoneNumber: String) : this() {
        arguments = bundleOf(KEY_PHONE_NUMBER to phoneNumber)
    }

    /**
     * Read from the arguments on each access. When the no-arg constructor was used and no number
     * was stored, this yields an empty string; requireArguments throws if no bundle was set at
     * all.
     */
    val phoneNumber: String get() = requireArguments().getString(KEY_PHONE_NUMBER).orEmpty()

    override fun layoutId() = R.layout.dialog_contact_bidu

    private val viewModel by viewModels<ContactBIDUViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is STYLE_NORMAL; the style has to be set here, before the dialog is built, to
        // take effect.
        setStyle(0, R.style.BottomSheetDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Removes the window's default background so only the layout's own views are drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Bound to viewLifecycleOwner so the observer is dropped with the view. On Success the
        // room id goes to ChatActivity with the buyer role before the dialog closes.
        viewModel.createRoomChatObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ContactBIDUViewModel.CreateRoomChatState.Loading -> showLoading()
                is ContactBIDUViewModel.CreateRoomChatState.Error -> {
                    hideLoading()
                    showToast(state.message)
                }
                is ContactBIDUViewModel.CreateRoomChatState.Success -> {
                    hideLoading()
                    ChatActivity.startActivity(requireContext(), state.chatRoom.id, RoleUserType.TYPE_BUYER.value)
                    dismiss()
                }
            }
        }

        // Runs whenever authenticationObs emits; the emitted value itself is ignored.
        viewModel.authenticationObs.observe(viewLifecycleOwner){
            context?.startActivity(Intent(requireContext(), AuthActivity::class.java))
        }

        // Tapping viewBackground closes the dialog without any other action.
        view.findViewById<ConstraintLayout>(R.id.viewBackground).setOnClickListener {
            dismiss()
        }

        view.findViewById<ImageView>(R.id.ivCall).setOnClickListener {
            // The dialog closes right after handing the number to makeCall, even when the number
            // is empty.
            requireContext().makeCall(phoneNumber)
            dismiss()
        }

        view.findViewById<ImageView>(R.id.ivChat).setOnClickListener {
            // fixed user id of the chat partner
            viewModel.getChatRoom("5ff41bbe9f1ca2001a34da9b")
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog window exists, so the window fills the screen in both
        // directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        private const val KEY_PHONE_NUMBER = "phone_number"
    }
}
