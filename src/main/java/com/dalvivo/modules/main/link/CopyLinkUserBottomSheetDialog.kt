/*
 * Bottom sheet offering two actions: copy the user's link or copy their shop link. Each action
 * joins a fixed base URL with the matching shortenLink, passes the result to the caller's callback
 * and then dismisses. The shop option's visibility depends on whether the user has a shop.
 */
package com.dalvivo.modules.main.link

import android.os.Bundle
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.core.ui.TransparentBottomSheetFragment
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.setVisible
import kotlinx.android.synthetic.main.dialog_copy_link.view.*

class CopyLinkUserBottomSheetDialog(
    private val user: User = User(),
    private val onCopyLinkUser: (link: String) -> Unit = {},
    private val onCopyLinkShop: (link: String) -> Unit = {}
) :
    TransparentBottomSheetFragment() {

    override fun setLayoutId(): Int = R.layout.dialog_copy_link

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its user and callbacks are gone.
        if (savedInstanceState != null) dismiss()
    }

    override fun init() {
        var userLinkShare = ""
        // The shop row is shown only when user.shop is non-null, which the shop click handler's
        // non-null assertion depends on.
        requireView().tvCopyLinkShop.setVisible(user.shop != null)

        requireView().tvCopyLinkUser.setOnDelayClickListener {
            // The base and shortenLink are joined with no separator added, so shortenLink must
            // already begin with its own path separator.
            userLinkShare = "https://shortlink.example" + user.shortenLink
            onCopyLinkUser.invoke(userLinkShare)
            dismiss()
        }

        requireView().tvCopyLinkShop.setOnDelayClickListener {
            userLinkShare = "https://shortlink.example" + user.shop!!.shortenLink
            onCopyLinkShop.invoke(userLinkShare)
            dismiss()
        }

        // Closing dismisses without calling either callback.
        requireView().ivCloseDialog.setOnDelayClickListener {
            dismiss()
        }
    }
}
