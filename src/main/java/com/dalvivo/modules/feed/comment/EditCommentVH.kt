/*
 * Shows a comment as an inline editor. It fills the text field with the current content and wires
 * the cancel and update buttons. Both buttons hide the keyboard before calling their callback.
 * Update passes the edited text and leaves the model unchanged. Each bind also posts a task that,
 * 100 ms later, focuses the field, moves the cursor to the end and opens the keyboard.
 */
package com.dalvivo.modules.feed.comment

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bidu.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.shared.utils.hideKeyboard
import com.dalvivo.modules.shared.utils.showKeyboard

class EditCommentVH(
    view: View,
    private val author: User? = null,
    private val onCancelEdit: ((CommentModel) -> Any)? = null,
    private val onUpdateEdit: ((CommentModel, String) -> Any)? = null,
) : RecyclerView.ViewHolder(view) {
    private val avatar: ImageView = itemView.findViewById(R.id.ivAvatar)
    /**
     * Looked up as nullable, so every use goes through a safe call.
     */
    private val etContentComment: EditText? = itemView.findViewById(com.dalvivo.R.id.etContentComment)
    private val btCancel: Button = itemView.findViewById(com.dalvivo.R.id.btCancel)
    private val btUpdate: Button = itemView.findViewById(com.dalvivo.R.id.btUpdate)

    fun bind(commentModel: CommentModel) {
        avatar.loadImagePlaceHolderGray(commentModel.userAvatar)
        // Loads the raw content, so mentions appear in the form "@id".
        etContentComment?.setText(commentModel.content)

        avatar.setOnClickListener {
        }

        btCancel.setOnClickListener {
            etContentComment?.hideKeyboard()
            onCancelEdit?.invoke(commentModel)
        }

        btUpdate.setOnClickListener {
            etContentComment?.hideKeyboard()
            // Sends the field's current text, so the callback must apply the edit to the model
            // itself.
            onUpdateEdit?.invoke(commentModel, etContentComment?.text.toString())
        }

        // Show keyboard.
        itemView.postDelayed({
            etContentComment?.requestFocus()
            // Moves the cursor past the last character of the loaded text.
            etContentComment?.setSelection(etContentComment.text?.length.getDefault())
            etContentComment?.showKeyboard()
        }, 100)

    }
}
