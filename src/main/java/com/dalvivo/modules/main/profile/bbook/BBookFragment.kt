/*
 * Shows a profile's BBook items in a two-column staggered grid, for either the viewer's own
 * profile or, when a user id argument is present, another user's. onViewCreated picks the mode,
 * builds the adapter, then observes three view-model state streams: loading the list, deleting an
 * item and posting to story. Each stream updates the adapter, toasts and loading indicators. The
 * list is fetched again on every onResume and on pull-to-refresh. An item's options open a bottom
 * sheet whose actions start the play or edit screens, share a link or call the view model.
 */
package com.dalvivo.modules.main.profile.bbook

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dalvivo.R
import com.dalvivo.common.utils.ShareUtils
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.bbook.EditBBookFragment
import com.dalvivo.modules.bbook.play.BBookPlayFragment
import com.dalvivo.modules.bbook.template.carousel.TemplatesCarouselFragment
import com.dalvivo.modules.bbook.utils.DownloadResourceDialog
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.shared.utils.DeviceUtils
import com.dalvivo.modules.shared.utils.setVisible
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.modules.base.BaseCommunityFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_bbook.*
import javax.inject.Inject

@AndroidEntryPoint
class BBookFragment : BaseCommunityFragment() {

    private val viewModel: BBookViewModel by viewModels()

    private lateinit var bBookAdapter: BBookAdapter

    @Inject
    lateinit var deviceUtils: DeviceUtils

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or null USER_ID selects the own-profile branch, which passes true as the edit
        // flag to the adapter. The other-profile branch passes false.
        val userId = arguments?.getString(USER_ID)
        userId?.let {
            // The id is set here, before the first getBBooks call, because onResume only runs
            // after onViewCreated.
            viewModel.userId = it
            initUiForOtherProfile()
            // Both branches build the adapter before the observers are registered below, since
            // updateUI and the observers read the lateinit bBookAdapter.
            initRecyclerView(false)
        } ?: run {
            initRecyclerView(true)
            initUiForMyProfile()
        }

        viewModel.getBBookObs.observe(viewLifecycleOwner) {
            when (it) {
                is BBookViewModel.GetBBookState.Error -> {
                    showToast(it.message)
                    // Calling updateUI with no argument clears the spinners and shows the empty
                    // view when the adapter has no items.
                    updateUI()
                }
                is BBookViewModel.GetBBookState.Loading -> updateUI(true)
                is BBookViewModel.GetBBookState.Success -> {
                    bBookAdapter.updateAdapter(it.items, it.forceUpdate)
                    updateUI()
                }
            }
        }

        viewModel.onDeleteBBookObs.observe(viewLifecycleOwner) {
            when (it) {
                is BBookViewModel.DeleteBBookState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }
                is BBookViewModel.DeleteBBookState.Loading -> showLoading()
                is BBookViewModel.DeleteBBookState.Success -> {
                    hideLoading()
                    // updateUI runs after the removal so that deleting the last item reveals the
                    // empty view.
                    bBookAdapter.removeLookBook(it.bBook)
                    updateUI()
                }
            }
        }

        viewModel.postBBookToStoryState.observe(viewLifecycleOwner) {
            when (it) {
                is BBookViewModel.PostBBookToStoryState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }
                is BBookViewModel.PostBBookToStoryState.Loading -> showLoading()
                is BBookViewModel.PostBBookToStoryState.Success -> {
                    hideLoading()
                    showToast(R.string.success)
                }
            }
        }

        swipeRefreshLayout.setOnRefreshListener {
            // Passes the same true flag that onResume uses.
            viewModel.getBBooks(true)
        }
    }

    private fun initUiForMyProfile() {
        errorLayout.setActionClickListener {
        }
    }

    /**
     * The loading and empty views depend only on an empty adapter. Loading with 0 items shows the
     * loading view and plays the animation. Loading with 3 items hides both views and only stops
     * the refresh indicator. Not loading with 0 items shows the empty view.
     */
    private fun updateUI(isLoading: Boolean = false) {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        viewLoading.setVisible(isLoading && bBookAdapter.itemCount == 0)
        viewEmpty.setVisible(!isLoading && bBookAdapter.itemCount == 0)

        if (isLoading && bBookAdapter.itemCount == 0) {
            animationView.playAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches again on every resume, which also covers returning from the create, edit or play
        // screens started by this fragment.
        viewModel.getBBooks(true)
    }

    private fun initRecyclerView(isEnableEdit: Boolean) {
        with(rvBBook) {
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Each side gets half of the 4dp gap, so neighbouring items end up 4dp apart
                val halfSpace = 4f.toPx(context) / 2

                override fun getItemOffsets(
                    outRect: Rect,
                    position: Int,
                    parent: RecyclerView
                ) =
                    with(outRect) {
                        top = halfSpace
                        bottom = halfSpace
                        left = halfSpace
                        right = halfSpace
                    }
            })
            // Two vertical columns; the decoration above pads every side of each cell.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            bBookAdapter =
                BBookAdapter(deviceUtils, isEnableEdit, ::onCreateBBook, ::onEditBBook, ::onPlayBBook)
            adapter = bBookAdapter
        }
    }

    private fun onCreateBBook() {
        startActivity(IntentActivity.getIntent(requireContext(), TemplatesCarouselFragment::class.java))
    }

    private fun onEditBBook(bBook: BBook) {
        val option = getString(R.string.option)
        val play = getString(R.string.play)
        val edit = getString(R.string.edit)
        val share = getString(R.string.share)
        val publishToFeed = getString(R.string.publish_to_feed)
        val publishToStory = getString(R.string.publish_to_story)
        val delete = getString(R.string.delete)
        // After the title, each label is paired with a null. The lambdas follow the same label
        // order: play, edit, share, publish to feed, publish to story and delete. The final lambda
        // is empty.
        SelectBottomSheetFragment(
            option, play, null,
            edit, null,
            share, null,
            publishToFeed, null,
            publishToStory, null,
            delete, null,
            { onPlayBBook(bBook) }, {
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        EditBBookFragment::class.java,
                        Bundle().apply { putSerializable("key-bbook", bBook) }
                    )
                )
            }, {
                ShareUtils.shareText(requireContext(), bBook.linkShare)
            }, {
                viewModel.postBBookToFeed(bBook)
            }, {
                viewModel.postBBookToStory(bBook)
            }, {
                viewModel.onDeleteBBook(bBook)
            }, {})
            .show(childFragmentManager, tag)
    }

    private fun onPlayBBook(bBook: BBook) {
        // The play screen is started only from the callback given to DownloadResourceDialog, not
        // directly here.
        val downloadResourceDialog = DownloadResourceDialog(bBook) {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    BBookPlayFragment::class.java,
                    Bundle().apply {
                        putSerializable("key-bbook", bBook)
                    }
                )
            )
        }
        // The dialog is shown on parentFragmentManager, while the options sheet uses
        // childFragmentManager.
        downloadResourceDialog.show(parentFragmentManager, DownloadResourceDialog::class.java.name)
    }

    private fun initUiForOtherProfile() {}

    override fun layoutId(): Int = R.layout.fragment_bbook

    companion object {
        private const val USER_ID = "user_id"
        /**
         * With the default null, the key is still written but getString returns null, so the
         * fragment takes the own-profile branch.
         */
        fun newInstance(userId: String? = null) = BBookFragment().apply {
            arguments = Bundle().also { it.putString(USER_ID, userId) }
        }
    }
}
