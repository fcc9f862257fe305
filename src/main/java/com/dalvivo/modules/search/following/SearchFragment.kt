/*
 * Shows a feed search screen backed by `SearchViewModel` and the list machinery of
 * `BaseFeedFragment`. Each text change in `etSearchContent` is forwarded to the view model.
 * Pull-to-refresh asks for a forced, first-page search, and load-more asks for the next page.
 * `searchStateObj` reacts to each `SearchState` by stopping the refresh spinner, filling the
 * adapter and toggling load-more. `updateUI` then chooses between the loading animation and the
 * empty-result text, based on whether the adapter holds any feeds.
 */
package com.dalvivo.modules.search.following

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvivo.R
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feed.BaseFeedFragment
import com.dalvivo.modules.feed.BaseFeedViewModel
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.feed.detail.FeedDetailFragment
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.modules.shared.utils.setVisible
import com.dalvivo.modules.shared.utils.showKeyboard
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_search.*
import timber.log.Timber

@AndroidEntryPoint
class SearchFragment : BaseFeedFragment() {

    /**
     * The view model is scoped to this fragment, so it survives configuration changes but not
     * removal of the fragment.
     */
    private val searchViewModel: SearchViewModel by viewModels()

    companion object {
        fun newInstance(): SearchFragment {
            val args = Bundle()
            val fragment = SearchFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The view is looked up on each access, and `requireView` throws if the fragment's view does
     * not exist yet.
     */
    override val recyclerView: RecyclerView?
        get() = requireView().findViewById(R.id.recyclerView)

    /**
     * The base class drives its shared feed handling through this property, so it works against
     * the search view model.
     */
    override val viewModel: BaseFeedViewModel
        get() = searchViewModel

    override val refresher: SwipeRefreshLayout?
        get() = swipeRefreshLayout

    override fun layoutId(): Int {
        return R.layout.fragment_search
    }

    /**
     * Passing `true` makes the search start again from the first page.
     */
    override fun onRefresh() {
        searchViewModel.requestSearch(true)
    }

    /**
     * Without `forceUpdate`, the view model continues from its current page.
     */
    override fun onLoadMore() {
        searchViewModel.requestSearch()
    }

    override fun onViewImageClickListener(feedModel: FeedModel, currentIndex: Int) {
    }

    override fun onViewVideoClickListener(feedModel: FeedModel, currentIndex: Long) {
    }

    private fun onShowFeedDetail(feedModel: FeedModel) {
        val context = requireContext()

        val args = Bundle().apply {
            putString("extra-feed-id", feedModel.id)
        }

        startActivity(IntentActivity.getIntent(context, FeedDetailFragment::class.java, args))
    }

    /**
     * Every state except `Loading` clears the refresh spinner. `Loading` only asks `updateUI` to
     * consider the animation, and any other state is ignored.
     */
    private val searchStateObj = Observer<SearchViewModel.SearchState> {
        when (it) {
            is SearchViewModel.SearchState.Loading -> {
                updateUI(true)
            }
            is SearchViewModel.SearchState.Error -> {
                swipeRefreshLayout.isRefreshing = false
                showToast(it.message)

                updateUI()
            }
            is SearchViewModel.SearchState.ContentEmpty -> {
                swipeRefreshLayout.isRefreshing = false

                updateUI()
            }
            is SearchViewModel.SearchState.Success -> {
                Timber.d("/// displayFeeds: size=${it.feeds.size}, forceUpdate=${it.forceUpdate }")
                swipeRefreshLayout.isRefreshing = false

                // With `forceUpdate` true the adapter receives a new first page. Otherwise it
                // receives a further page of the same search.
                feedAdapter.updateFeeds(it.feeds, it.forceUpdate)

                // Load-more stays enabled only while the last page returned items, so an empty
                // page ends paging.
                feedAdapter.setLoadMore(it.feeds.isNotEmpty())

                updateUI()
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(this, true)
        activity?.let { setStatusBarColor(it, R.color.backgroundColorWhite) }

        // Observing with `viewLifecycleOwner` detaches the observer when the view is destroyed,
        // even if the fragment itself lives on.
        searchViewModel.searchState.observe(viewLifecycleOwner, searchStateObj)

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener { activity?.onBackPressed() }

        requireView().findViewById<EditText>(R.id.etSearchContent).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every change is forwarded, including the empty string, so the view model always
                // holds the current text.
                searchViewModel.changeContentSearch(s.toString())

                // clear the list when the search text is null or empty
                if (s.isNullOrEmpty()) {
                    // The list is cleared here in the fragment when the field becomes empty.
                    // `updateUI` then shows the prompt text instead of stale results.
                    feedAdapter.clearData()
                    updateUI()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Focus, cursor at the end of any existing text and the keyboard are set up so the user
        // can type straight away.
        requireView().findViewById<EditText>(R.id.etSearchContent).requestFocus()
        requireView().findViewById<EditText>(R.id.etSearchContent).setSelection(requireView().findViewById<EditText>(R.id.etSearchContent).text.length)
        requireView().findViewById<EditText>(R.id.etSearchContent).showKeyboard()

        // With an empty adapter at start, this shows the empty text with the prompt message.
        updateUI()
    }

    /**
     * Decides what to show from the loading flag and the adapter's item count. Loading page 2 with
     * 10 feeds already listed shows neither the animation nor the empty text. Loading with 0 feeds
     * plays and shows the animation. Not loading with 0 feeds shows the empty text.
     */
    private fun updateUI(isLoading: Boolean = false) {
        if (isLoading && feedAdapter.getFeedCount() == 0) {
            animation.playAnimation()
        }

        animation.setVisible(isLoading && feedAdapter.getFeedCount() == 0)
        emptyText.setVisible(!isLoading && feedAdapter.getFeedCount() == 0)
        // An empty field shows the prompt to enter a search. Any text with no items shows the
        // not-found message.
        emptyText.text = getString(if (etSearchContent.text.isNullOrEmpty()) R.string.enter_content_search else R.string.result_not_found)
    }
}
