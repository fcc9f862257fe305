/*
 * Collects a comment, optionally with @mentions, in a bottom sheet and hands it to onSubmit. One
 * Content instance, created in onCreate, is shared: the text watcher keeps its rawString current,
 * the mention list adds Mention entries, and sending or tapping a default comment passes it to
 * onSubmit and dismisses the sheet. Mention text changes from etContent call viewModel.searchUser,
 * and the resulting users fill the mention list. Picking a user rewrites the text around the
 * cursor. Content and viewModel must be set in onCreate before any listener or observer runs.
 */
package com.dalvivo.modules.shared.bottomsheet.inputbottom

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.AppConfig
import com.dalvivo.R
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.bottomsheet.inputbottom.InputBottomSheetViewModel.DefaultCommentsState
import com.dalvivo.modules.shared.bottomsheet.inputbottom.InputBottomSheetViewModel.SearchUserState
import com.dalvivo.modules.shared.utils.removeIfMatch
import com.dalvivo.modules.shared.utils.setVisible
import com.dalvivo.modules.shared.utils.showKeyboard
import com.dalvivo.modules.base.BaseBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.bottom_sheet_input.*
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class InputBottomSheetFragment(
  private val isMention: Boolean = false,
  private val onSubmit: (content: Content) -> Any = {}
) : BaseBottomSheet() {

  // Content is mutable and shared by reference, so onSubmit gets the same object the listeners
  // changed; mentions stays null until the first user is picked.
  data class Content(var rawString: String, var mentions: ArrayList<Mention>? = null)
  data class Mention(val _id: String, val userName: String)

  @Inject
  lateinit var appConfig: AppConfig

  private lateinit var content: Content
  private lateinit var viewModel: InputBottomSheetViewModel

  // Loading is ignored; loaded comments fill the horizontal list, and errors become a toast.
  private val defaultCommentsObj = Observer<DefaultCommentsState> { state ->
    if (state == DefaultCommentsState.Loading) {
    } else {

      when (state) {
        is DefaultCommentsState.DisplayDefaultComments -> {
          Timber.d("DisplayDefaultComments ${state.comments}")
          contentAdapter.items = state.comments
        }
        is DefaultCommentsState.DisplayError -> {
          showToast(state.message)
        }
        else -> {}
      }
    }
  }

  private val searchUserObj = Observer<SearchUserState> { state ->
    if (state == SearchUserState.Loading) {
    } else {
      when (state) {
        is SearchUserState.DisplayUsers -> {
          Timber.d("DisplayUsers ${state.users}")
          mentionUserAdapter.users = state.users

          // The suggestion list is shown only when the search returned at least one user.
          mentions.setVisible(mentionUserAdapter.itemCount > 0)
        }
        is SearchUserState.DisplayError -> {
          showToast(state.message)
        }
        else -> {}
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.BottomSheet)
    content = Content("")
    viewModel = ViewModelProvider(this).get(InputBottomSheetViewModel::class.java)
    // Re-created by the system (rotation, process restore): its callback is gone.
    if (savedInstanceState != null) dismiss()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The filter caps typed and appended text at the configured limit; the counter and send check
    // compare trimmed length against that same limit.
    etContent.filters = arrayOf(InputFilter.LengthFilter(appConfig.commentLimitLength))
    // In mention mode the field opens with "@" already typed.
    if (isMention)
      etContent.append("@")

    btSend.setOnClickListener {
      val str = etContent.text.toString().trim()
      val isValid = str.trim().length <= appConfig.commentLimitLength

      if (str.isNotEmpty() && isValid) {
        // The untrimmed text is submitted, along with any mentions collected so far, even though
        // the watcher stored a trimmed copy.
        content.rawString = etContent.text.toString()
        onSubmit(content)
        dismiss()
      }
    }

    etContent.setOnFocusChangeListener { _, hasFocus ->
      Timber.d("has Focus $hasFocus")
    }

    etContent.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
        val str = etContent.text.toString().trim()
        checkSendButtonState()

        val length = str.trim().length
        val isOK = length <= appConfig.commentLimitLength
        val color = if (isOK) R.color.colorGray else R.color.colorRed
        tvLimit.text = "$length/${appConfig.commentLimitLength}"
        tvLimit.setTextColor(ContextCompat.getColor(requireContext(), color))

        // rawString holds trimmed text here, and reCheckMentionList tests mentions against this
        // value.
        content.rawString = str
        // Suggestions are cleared when the field is blank or ends in a bare "@" with no name typed
        // yet.
        if (str.isEmpty() || str.last() == '@')
          mentionUserAdapter.users = emptyList()

      }

      override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(
        charSequence: CharSequence?, start: Int,
        before: Int,
        count: Int
      ) {
      }
    })

    btMention.setOnClickListener {
      etContent.append("@")
    }

    defaultComments.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    defaultComments.adapter = contentAdapter
    setupMentionList()

    viewModel.defaultCommentsState.observe(this, defaultCommentsObj)
    viewModel.searchUsersState.observe(this, searchUserObj)
    viewModel.loadDefaultComments()
    checkSendButtonState()
  }

  // Send is enabled only for non-blank text, and its icon switches between pink and gray to match.
  private fun checkSendButtonState() {
    btSend.isEnabled = etContent.text.toString().trim().isNotEmpty()
    val color = if (btSend.isEnabled) R.drawable.ic_send_pink else R.drawable.ic_send_gray
    btSend.imageDrawable(color)
  }

  // The predicate matches each mention whose "@userName" no longer appears in rawString. For
  // example, with rawString "hi @ann" and mentions ann and bob, bob matches and ann does not.
  private fun reCheckMentionList() {
    content.mentions?.removeIfMatch {
      !content.rawString.contains("@${it.userName}")
    }
  }

  private fun showAlertLimitLengthPopup() {
    val dialog = AlertDialog.Builder(requireContext())
    dialog.setMessage(R.string.msg_limit_comment_length)
      .setPositiveButton(R.string.ok) { dialog1, _ ->
        dialog1.dismiss()
      }
    dialog.create().show()

  }

  private fun showAlertMentionAlready() {
    val dialog = AlertDialog.Builder(requireContext())
    dialog.setMessage(R.string.msg_mention_already)
      .setPositiveButton(R.string.ok) { dialog1, _ ->
        dialog1.dismiss()
      }
    dialog.create().show()
  }

  // Tapping a default comment submits its text at once and clears any mentions picked earlier.
  private var contentAdapter: DefaultCommentsAdapter =
    DefaultCommentsAdapter { str ->
      content.rawString = str
      content.mentions = null
      onSubmit(content)
      dismiss()
    }

  private val mentionUserAdapter: MentionUserAdapter =
    MentionUserAdapter { user ->
      reCheckMentionList()
      val mention = Mention(user.id, user.userName)
      // A user already mentioned is not added or appended again
      var isAdded = true
      // A null list becomes a new list holding this mention. Otherwise a match on _id shows the
      // alert and leaves the text unchanged.
      content.mentions = content.mentions?.let {
        val dm = it.filter { value -> value._id == mention._id }
        isAdded = if (dm.isEmpty()) {
          it.add(mention)
          true
        } else {
          showAlertMentionAlready()
          false
        }
        it
      } ?: arrayListOf(mention)

      if (isAdded)
        appendUserMention(user)
    }

  private fun appendUserMention(user: UserModel) {
    val text = etContent.text.toString()
    val cursor = etContent.selectionStart.coerceAtLeast(0)
    // The '@' before the cursor starts the mention; the text after the cursor is kept.
    val mentionIdx = text.lastIndexOf('@', cursor - 1)
    val head = text.substring(0, mentionIdx + 1).trimStart() + user.userName
    etContent.text?.clear()
    // Append goes through the length filter, so the result can be shorter than head plus tail;
    // minOf keeps the selection in range.
    etContent.append(head + text.substring(cursor))
    // The cursor goes after the inserted name.
    etContent.setSelection(minOf(head.length, etContent.length()))
    // The suggestion list is emptied once a user is inserted.
    mentionUserAdapter.users = emptyList()
  }

  private fun setupMentionList() {
    mentions.layoutManager = LinearLayoutManager(requireContext())
    mentions.adapter = mentionUserAdapter

    etContent.setMentionEnabled(true)

    // Every mention text change starts a new user search with the trimmed query.
    etContent.setMentionTextChangedListener { view, text ->
      Timber.d("mention $text")
      viewModel.searchUser(text.toString().trim())
    }
  }

  override fun layoutId() = R.layout.bottom_sheet_input

  override fun onResume() {
    super.onResume()
    // Focus and keyboard are requested 100 ms after resume. The safe calls skip this if the view
    // is already gone.
    etContent.postDelayed({
      etContent?.requestFocus()
      etContent?.let { it.showKeyboard() }
    }, 100L)
  }
}
