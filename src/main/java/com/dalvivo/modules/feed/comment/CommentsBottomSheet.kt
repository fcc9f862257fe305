/*
 * Shows the comments of one feed post in a bottom sheet, where the user can page through top-level
 * comments, expand replies, post comments and replies, like or unlike them, and delete them. Click
 * listeners and the adapter's callback lambdas send each action to CommentBottomSheetViewModel.
 * Results come back on two LiveData streams: commentsState carries whole pages and commentState
 * carries single-comment changes. The observers apply these to ExpandableCommentAdapter and then
 * refresh the header through displayUI. The sheet keeps a running comment count on the passed
 * FeedModel's feed and hands that FeedModel to onDismissResult when the sheet closes.
 */
package com.dalvivo.modules.feed.comment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.pojo.models.Feed
import com.dalvivo.modules.feed.comment.CommentBottomSheetViewModel.CommentState
import com.dalvivo.modules.feed.comment.CommentBottomSheetViewModel.CommentsState
import com.dalvivo.modules.shared.utils.SpacingItemDecoration
import com.dalvivo.modules.shared.utils.bottomInput
import com.dalvivo.modules.shared.utils.bottomInputWithMention
import com.dalvivo.modules.shared.utils.getContent
import com.dalvivo.modules.shared.utils.hideKeyboard
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.setVisible
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.modules.user.UserProfileActivity

import com.dalvivo.modules.base.BaseBottomSheet
import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor the
 * framework can call when re-creating the sheet; in that case the sheet gets an empty Feed and
 * no-op callbacks.
 */
@AndroidEntryPoint
class CommentsBottomSheet(
    private val feedModel: FeedModel = FeedModel(Feed()),
    private val onDismissResult: (FeedModel) -> Any = {},
    private val onCommentListener: ((String) -> Unit)? = null,
) : BaseBottomSheet() {
    // Hilt injects this; it gives the current user to the adapter and is re-read on each avatar
    // tap to skip the user's own profile.
    @Inject
    lateinit var userPref: UserPref
    private lateinit var viewModel: CommentBottomSheetViewModel

    // Built in onViewCreated; both observers and displayUI use it, so it must be assigned before
    // any state is delivered.
    private lateinit var expandableAdapter: ExpandableCommentAdapter

    override fun layoutId(): Int {
        return R.layout.bottom_sheet_comments
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its feed and callbacks are gone.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_FRAME, R.style.BottomSheet_NoAdjust)
        // Created here, scoped to this fragment, so it exists before onViewCreated registers
        // observers and issues the first load.
        viewModel = ViewModelProvider(this).get(CommentBottomSheetViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        // LiveData delivers values only once the view lifecycle is started, which happens after
        // this method returns, so expandableAdapter is assigned at 124 before either observer
        // runs.
        viewModel.commentsState.observe(owner, commentsObserver)
        viewModel.commentState.observe(owner, commentObserver)

        requireView().findViewById<ImageView>(R.id.btClose).setOnClickListener {
            dismiss()
        }

        // The comment field itself is not typed into; tapping it opens the same separate input as
        // the send button.
        requireView().findViewById<TextView>(R.id.etComment).setOnClickListener {
            comment()
        }

        requireView().findViewById<ImageView>(R.id.btSend).setOnClickListener {
            comment()
        }

        // Posts a top-level comment the same way comment() does, but through the input that
        // supports mentions.
        requireView().findViewById<ImageView>(R.id.ivMention).setOnDelayClickListener {
            bottomInputWithMention({
                viewModel.postComment(feedModel.id, it.getContent())
            })
        }

        // Read once here and passed to the adapter; onUserClick reads userPref again at tap time
        // instead of using this snapshot.
        val userInfo = userPref.userInfo
        val loadComments = {
            viewModel.getComments(feedModel.id)
        }
        // Tapping one's own avatar does nothing; a null id on another user becomes an empty string
        // before navigation.
        val onUserClick = { user: User ->
            if (user.id != userPref.userInfo?.id) {
                navigationUserProfile(user.id.orEmpty())
            }
        }
        val onCommentMenuClick = { comment: CommentModel ->
            showPopupMenuComment(comment)
        }
        val onReply = { comment: CommentModel ->
            bottomInput({
                viewModel.replyComment(comment, it.getContent())
            })
        }
        // ACTION_EXPAND loads the replies of the comment. Any other action collapses the ones shown.
        val onReplyOrHide = { comment: CommentModel, action: Int ->
            if (action == ExpandableCommentAdapter.ACTION_EXPAND) {
                getReplyComment(comment)
            } else {
                expandableAdapter.hideChildrenComment(comment)
            }
        }
        // The call is chosen from the model's current isLike, so a liked comment is unliked and
        // any other is liked.
        val onLikeToggle = { comment: CommentModel ->
            if (comment.isLike) {
                viewModel.unlikeComment(comment)
            } else {
                viewModel.likeComment(comment)
            }
        }
        // The adapter supplies the page number here; getReplyComment calls the same view model
        // method without one.
        val onLoadReplies = { parentComment: CommentModel, page: Int ->
            viewModel.loadReplyComment(parentComment, page)
        }
        expandableAdapter = ExpandableCommentAdapter(userInfo,
            loadComments,
            onUserClick,
            onCommentMenuClick,
            onReply,
            onReplyOrHide,
            onLikeToggle,
            onLoadReplies
        )

        val rvComments = requireView().findViewById<RecyclerView>(R.id.rvComments)
        val context = requireContext()
        // 0f converted to px is 0 at any density, so the decoration gets a zero bottom offset.
        val bottomOffset = 0f.toPx(context).toInt()
        rvComments.addItemDecoration(
            SpacingItemDecoration(
                bottomOffset,
                true,
                true
            )
        )
        rvComments.layoutManager = LinearLayoutManager(context,
            RecyclerView.VERTICAL,
            false
        )
        rvComments.adapter = expandableAdapter

        // Loads the next page once the list can no longer scroll down
        rvComments.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (!recyclerView.canScrollVertically(1)) {
                    val count = rvComments.adapter?.itemCount ?: 0
                    // Paging only starts once the list holds at least 20 items; with 12 items,
                    // reaching the bottom requests nothing more.
                    if (count >= 20) {
                        viewModel.getComments(feedModel.id)
                    }
                }
            }
        })

        // The first request passes true, while the scroll-triggered calls at 159 leave that
        // argument out.
        viewModel.getComments(feedModel.id, true)
    }

    // Loading shows the loading text only while the adapter is empty. Error shows a toast and does
    // not call displayUI, so the header keeps its previous state.
    private val commentsObserver = Observer<CommentsState> {
        when (it) {
            is CommentsState.Loading -> displayUI(true)
            is CommentsState.Success -> {
                Timber.d("/// displayComments: size=${it.comments.size}, forceUpdate=${it.forceUpdate}")
                expandableAdapter.updateAdapter(it.comments, it.forceUpdate)
                displayUI()
            }
            is CommentsState.Error -> {
                showToast(it.message)
            }
        }
    }

    // Handles single-comment results. NewComment and NewReply add 1 to the feed's count, and
    // RemoveComment subtracts 1 whatever the removed comment held. LoadingReplyComment and
    // HideReplyComment change nothing here.
    private val commentObserver = Observer<CommentState> {
        when (it) {
            is CommentState.NewComment -> {
                Timber.d(">> displayComment: ${it.commentModel.content}")
                onCommentListener?.invoke(it.commentModel.content)
                view?.hideKeyboard()
                // Decorations are invalidated before the adapter changes so spacing is recomputed
                // for the new item layout.
                requireView().findViewById<RecyclerView>(R.id.rvComments).invalidateItemDecorations()
                expandableAdapter.addParentItem(it.commentModel)
                // The new top-level comment is added by addParentItem, and the list is scrolled to
                // position 0 so it is in view.
                requireView().findViewById<RecyclerView>(R.id.rvComments).scrollToPosition(0)
                // displayUI reads feedModel.numberComments for the title, and the dismiss callback
                // receives this updated feed.
                feedModel.feed.numberOfComments = feedModel.feed.numberOfComments + 1
                displayUI()
            }
            is CommentState.UpdateComment -> {
                Timber.d(">> updateComment: ${it.commentModel.content}")
                requireView().findViewById<RecyclerView>(R.id.rvComments).invalidateItemDecorations()
                expandableAdapter.updateItem(it.commentModel)
                displayUI()
            }
            is CommentState.RemoveComment -> {
                Timber.d(">> removeComment: ${it.commentModel.content}")
                requireView().findViewById<RecyclerView>(R.id.rvComments).invalidateItemDecorations()
                expandableAdapter.deleteItem(it.commentModel)
                feedModel.feed.numberOfComments = feedModel.feed.numberOfComments - 1
                displayUI()
            }
            is CommentState.Error -> {
                showToast(it.message)
            }
            is CommentState.LoadingReplyComment -> {

            }
            is CommentState.ShowReplyComments -> {
                expandableAdapter.showChildrenComment(it.parent, it.children)
            }
            is CommentState.HideReplyComment -> {

            }
            is CommentState.NewReply -> {
                Timber.d("/// displayComment: ${it.commentModel.content}")
                onCommentListener?.invoke(it.commentModel.content)
                view?.hideKeyboard()
                requireView().findViewById<RecyclerView>(R.id.rvComments).invalidateItemDecorations()
                // The reply goes under its parent through addChildItem, and the list is not
                // scrolled.
                expandableAdapter.addChildItem(it.parent, it.commentModel)
                feedModel.feed.numberOfComments = feedModel.feed.numberOfComments + 1
                displayUI()
            }
        }
    }

    // Shared by the comment field and the send button; the text typed in the bottom input is
    // posted as a top-level comment on this feed.
    private fun comment() {
        bottomInput({
            viewModel.postComment(feedModel.id, it.getContent())
        })
    }

    private fun getReplyComment(model: CommentModel) {
        viewModel.loadReplyComment(model)
    }

    private fun navigationUserProfile(userId: String) {
        UserProfileActivity.startActivity(requireContext(), userId)
    }

    // The title uses the plural resource with feedModel.numberComments. The description reads
    // "loading" only while loading with an empty adapter, otherwise "no comment yet". The list and
    // the description are never visible together: with itemCount 0, for example after the last
    // comment is deleted, only the description shows.
    private fun displayUI(isLoading: Boolean = false) {
        val count =
            resources.getQuantityString(R.plurals.plurals_count_comments, feedModel.numberComments,
                feedModel.numberComments
            )
        requireView().findViewById<TextView>(R.id.title).text = count

        val tvDescription = requireView().findViewById<TextView>(R.id.tvDescription)
        tvDescription.text =
            getString(if (isLoading && expandableAdapter.itemCount == 0) R.string.loading else R.string.no_comment_yet)
        val rvComments = requireView().findViewById<RecyclerView>(R.id.rvComments)
        rvComments.setVisible(expandableAdapter.itemCount != 0)
        tvDescription.setVisible(expandableAdapter.itemCount == 0)
    }

    // Only option 2, delete, has an action. It asks for confirmation, then calls deleteComment,
    // and the result returns through commentObserver as RemoveComment. The menu is shown on the
    // child fragment manager under this sheet's tag.
    private fun showPopupMenuComment(commentModel: CommentModel) {
        SelectBottomSheetFragment(
            title = getString(R.string.optional),
            textOption2 = getString(R.string.delete),
            colorOption2 = R.color.colorRed,
            onOption1Callback = {

            },
            onOption2Callback = {
                ConfirmDialog(
                    requireContext(),
                    title = getString(R.string.delete),
                    message = getString(R.string.are_you_sure_you_want_delete_comment),
                    positiveText = getString(R.string.ok),
                    negativeText = getString(R.string.cancel),
                    action = {
                        viewModel.deleteComment(commentModel)
                    },
                    cancel = {
                    }
                ).show()
            },
            onOption3Callback = {

            },
            onOption4Callback = {

            },
            onOption5Callback = {

            }
        ).show(childFragmentManager, tag)
    }

    // The callback runs before super.onDismiss, with the count as changed by this sheet's
    // additions and removals. After a system re-creation it is the default no-op.
    override fun onDismiss(dialog: DialogInterface) {
        onDismissResult.invoke(feedModel)
        super.onDismiss(dialog)
    }
}
