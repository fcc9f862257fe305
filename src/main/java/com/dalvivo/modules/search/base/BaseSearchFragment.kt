/*
 * An abstract fragment that adds keyword search on top of the feed screen from BaseFeedFragment.
 * Subclasses supply the view model, progress bar, placeholder list and text field. onViewCreated
 * connects the list to a placeholder adapter, observes suggestion state and requests suggestions.
 * Taps in the list and Enter in the field send keywords to onRequestSearch, while image and video
 * taps open feed detail.
 */
package com.dalvivo.modules.search.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feed.BaseFeedFragment
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.feed.detail.FeedDetailFragment
import com.dalvivo.modules.shared.utils.SpacingItemDecoration
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.setVisible
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.modules.user.UserProfileV2Fragment

abstract class BaseSearchFragment : BaseFeedFragment() {

    /**
     * Built when the fragment is constructed, but viewModel and onRequestSearch are only reached
     * when a click happens. History and popular keyword taps forward the keyword without storing
     * it in history.
     */
    private val placeHolderAdapter = SearchPlaceHolderAdapter(
        onDeleteHistoriesKeywordClick = {
            viewModel.removeHistories()
        },
        onHistoryKeywordClick = { keyword ->
            onRequestSearch(keyword)
        },
        onPopularKeywordClick = { keyword ->
            onRequestSearch(keyword)
        },
        onUserClick = { user ->
            startActivity(
                IntentActivity.getIntent(requireContext(), UserProfileV2Fragment::class.java, Bundle().apply {
                    putString("extra-user-id", user.id)
                })
            )
        }
    )

    /**
     * Resolved through searchViewModel() on every access, so the subclass decides which instance
     * is returned.
     */
    override val viewModel: BaseSearchViewModel
        get() = searchViewModel()

    abstract fun searchViewModel(): BaseSearchViewModel
    abstract fun searchProgressBarLoading(): ProgressBar
    abstract fun searchRecyclerViewPlaceHolder(): RecyclerView
    abstract fun searchEditTextContent(): EditText
    /**
     * Does nothing by default; subclasses override it to act on the submitted keyword.
     */
    open fun onRequestSearch(keySearch: String) {

    }

    override fun onViewImageClickListener(feedModel: FeedModel, currentIndex: Int) {
        showFeedDetail(feedModel)
    }

    override fun onViewVideoClickListener(feedModel: FeedModel, currentIndex: Long) {
        showFeedDetail(feedModel)
    }

    private fun showFeedDetail(feedModel: FeedModel) {
        startActivity(IntentActivity.getIntent(requireContext(), FeedDetailFragment::class.java, Bundle().apply {
            putString("extra-feed-id", feedModel.id)
        }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.suggestSearchState.observe(viewLifecycleOwner, suggestSearchStateObs)
        searchRecyclerViewPlaceHolder().apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(0f.toPx(requireContext()), isHasFirstDivider = true, isHasLastDivider = true))
            adapter = placeHolderAdapter
        }
        // Enter submits the typed keyword, or shows the suggestions again when the field is empty
        searchEditTextContent().setOnKeyListener { _, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                // Looked up by a fixed id, so the layout must contain
                // R.id.recyclerViewPlaceHolder. The list stays visible only while the field is
                // empty.
                val recyclerViewPlaceHolder = requireView().findViewById<RecyclerView>(R.id.recyclerViewPlaceHolder)
                recyclerViewPlaceHolder.setVisible(searchEditTextContent().text.isEmpty())

                if (searchEditTextContent().text.isNotEmpty()) {
                    onRequestSearch(searchEditTextContent().text.toString())
                    // History is stored only for a non-empty keyword, and only after the search
                    // has been requested.
                    viewModel.storeHistorySearch(searchEditTextContent().text.toString())
                } else {
                    viewModel.fetchSuggestData()
                    // Clearing the feed results leaves the suggestions as the only content.
                    feedAdapter.clearData()
                }
                // Returning true consumes the Enter key so the field does not also handle it.
                true
            } else {
                false
            }
        }
        // First fetch; the Loading state hides the list until a Success or Failed state arrives.
        viewModel.fetchSuggestData()
    }

    private val suggestSearchStateObs = Observer<BaseSearchViewModel.SuggestSearchState> {
        when (it) {
            is BaseSearchViewModel.SuggestSearchState.Loading -> {
                searchProgressBarLoading().show()
                searchRecyclerViewPlaceHolder().hide()
            }
            is BaseSearchViewModel.SuggestSearchState.Success -> {
                searchProgressBarLoading().hide()
                searchRecyclerViewPlaceHolder().show()
                placeHolderAdapter.updateAdapter(
                    histories = it.histories,
                    keywords = it.keywords,
                    users = it.users,
                )
            }
            is BaseSearchViewModel.SuggestSearchState.Failed -> {
                searchProgressBarLoading().hide()
                searchRecyclerViewPlaceHolder().hide()
                showToast(it.message)
            }
            is BaseSearchViewModel.SuggestSearchState.CleanHistories -> placeHolderAdapter.cleanHistories()
        }
    }
}
