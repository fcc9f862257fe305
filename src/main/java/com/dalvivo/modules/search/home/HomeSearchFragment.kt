/*
 * Runs a search screen: the user types a keyword, presses Enter, and the fragment asks
 * HomeSearchViewModel for results, then renders each state it publishes through searchObs. Error,
 * Loading and Success states all end in updateUI, which resets the placeholder, progress bar,
 * refresh indicator, empty-result text and keyboard. Success also passes users and feeds into the
 * SearchFeedAdapter. Enter, pull-to-refresh and load-more all call requestSearch with the field's
 * current text. Enter and refresh force an update, while load-more leaves forceUpdate to the view
 * model's default.
 */
package com.dalvivo.modules.search.home

import com.dalvivo.modules.search.base.BaseSearchFragment
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvivo.R
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.search.shop.SearchShopFragment
import com.dalvivo.modules.feed.adapter.BaseFeedAdapter
import com.dalvivo.modules.search.base.BaseSearchViewModel
import com.dalvivo.modules.shared.utils.hideKeyboard
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.modules.shared.utils.showKeyboard
import com.dalvivo.modules.shared.utils.spannableBuilder
import com.dalvivo.modules.shared.utils.toPx
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_search_home.*
import timber.log.Timber

@AndroidEntryPoint
class HomeSearchFragment : BaseSearchFragment() {
    override fun searchViewModel(): BaseSearchViewModel = homeViewModel

    override fun searchRecyclerViewPlaceHolder(): RecyclerView = recyclerViewPlaceHolder

    override fun searchProgressBarLoading(): ProgressBar = progressBarLoading

    override fun searchEditTextContent(): EditText = etSearchContent

    override val recyclerView: RecyclerView get() = rvSearch

    override val refresher: SwipeRefreshLayout? get() = swipeRefreshLayout

    /**
     * The callbacks reuse the field's current text. A user tap opens a deep link such as
     * user/42/commerce, and view-more opens the shop search with the typed keyword.
     */
    override fun createAdapter(): BaseFeedAdapter = SearchFeedAdapter(
        authorId = userPref.getUserId(),
        otherId = null,
        toroUtils = toroUtils,
        deviceUtils = deviceUtils,
        onLoadMore = {
            onLoadMore()
        },
        onItemUserClickListener = { user ->
            startActivity(DeepLinkInApp.getIntentDeepLink("user/${user.id}/commerce"))
        },
        onItemViewMoreClickListener = {
            startActivity(IntentActivity.getIntent(requireContext(), SearchShopFragment::class.java,
                    Bundle().apply {
                        // This key is also used by the tvViewAllShop click below, so both places
                        // must stay in sync.
                        putString("extra-keyword", etSearchContent.text.toString())
                    }))
        })

    override fun onLoadMore() {
        // Paging passes no forceUpdate, unlike onRefresh and onRequestSearch, so the view model's
        // default decides how this request is treated.
        homeViewModel.requestSearch(etSearchContent.text.toString())
    }

    override fun onRefresh() {
        homeViewModel.requestSearch(keySearch = etSearchContent.text.toString(), forceUpdate = true)
    }

    override fun onRequestSearch(keySearch: String) {
        etSearchContent.setText(keySearch)
        // This moves the cursor to the end of the text, so for "shoes" the selection is 5 and
        // further typing appends.
        etSearchContent.setSelection(etSearchContent.text.length)
        homeViewModel.requestSearch(keySearch, forceUpdate = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // The observer is bound to viewLifecycleOwner, so it stops receiving states once the view
        // is destroyed.
        homeViewModel.searchObs.observe(viewLifecycleOwner, searchStateObs)
        ivBack.setOnDelayClickListener {
            activity?.onBackPressed()
        }
        tvViewAllShop.setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), SearchShopFragment::class.java,
                    Bundle().apply {
                        putString("extra-keyword", etSearchContent.text.toString())
                    }))
        }
        etSearchContent.requestFocus()
        etSearchContent.showKeyboard()
        // Enter triggers a search (or asks for a keyword), back closes the screen
        searchEditTextContent().setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                // The placeholder list shows only while the field is empty.
                recyclerViewPlaceHolder.setVisible(searchEditTextContent().text.isEmpty())
                if (searchEditTextContent().text.isNotEmpty()) {
                    onRequestSearch(searchEditTextContent().text.toString())
                    // History goes through viewModel rather than homeViewModel, and only non-empty
                    // keywords are stored.
                    viewModel.storeHistorySearch(searchEditTextContent().text.toString())
                } else {
                    showToast(getString(R.string.please_enter_a_keyword_to_search))
                }
                // Returning true consumes Enter. Returning false at the end lets every other key,
                // including normal typing, reach the field.
                return@setOnKeyListener true
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // This matches the back key on any action, not only ACTION_DOWN, and it finishes
                // the whole activity.
                activity?.finish()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    /**
     * Calling with no arguments, as the Error branch does, treats the state as finished and not
     * forced.
     */
    private fun updateUI(isLoading: Boolean = false, forceUpdate: Boolean = false) {
        suggestShopView.setVisible(false)
        progressBarLoading.setVisible(false)
        recyclerViewPlaceHolder.setVisible(etSearchContent.text.isEmpty())
        // The spinner shows only for a forced load. A Loading state with forceUpdate false, such
        // as paging, leaves it off.
        refresher?.isRefreshing = isLoading && forceUpdate
        // The no-result text appears only once loading ends and the adapter displays zero items.
        // Its message is rebuilt every time with the keyword highlighted.
        tvDescription.setVisible(!isLoading && feedAdapter.getItemDisplayCount() == 0)
        tvDescription.text =
            getString(R.string.no_search_result_for_s, etSearchContent.text.toString())
                .spannableBuilder(
                    highLight1 = etSearchContent.text.toString(),
                    textSize = 14f.toPx(requireContext()).toFloat(),
                    color = ContextCompat.getColor(requireContext(), R.color.colorGrayCod),
                )
        // The keyboard is hidden and focus cleared on every state, including Loading.
        etSearchContent.hideKeyboard()
        etSearchContent.clearFocus()
    }

    private val searchStateObs = Observer<HomeSearchViewModel.SearchState> { state ->
        when (state) {
            is HomeSearchViewModel.SearchState.Error -> {
                showToast(state.message)
                updateUI()
            }
            is HomeSearchViewModel.SearchState.Loading -> {
                updateUI(isLoading = true, forceUpdate = state.forceUpdate)
            }
            is HomeSearchViewModel.SearchState.Success -> {
                Timber.d("/// displayUsers: size=${state.users.size}, forceUpdate=${state.forceUpdate}")
                Timber.d("/// displayFeeds: size=${state.feeds.size}, forceUpdate=${state.forceUpdate}")
                if (state.forceUpdate) {
                    // The user section changes only on forced updates, so paging keeps the users
                    // from the first page. The second argument tells the adapter whether feeds
                    // came back too.
                    if (state.users.isNotEmpty()) {
                        (feedAdapter as? SearchFeedAdapter)?.updateListUser(state.users,
                                state.feeds.isNotEmpty())
                    } else {
                        (feedAdapter as? SearchFeedAdapter)?.removeListUser()
                    }
                }
                feedAdapter.updateFeeds(state.feeds, state.forceUpdate)
                // Load-more stays enabled only while a page returns feeds, so an empty page ends
                // paging.
                feedAdapter.setLoadMore(state.feeds.isNotEmpty())
                // The list returns to the top only for a new search or refresh, not when a page is
                // appended.
                if (state.forceUpdate) recyclerView?.smoothScrollToPosition(0)
                updateUI(isLoading = false, forceUpdate = state.forceUpdate)
            }
        }
    }

    /**
     * viewModels() scopes this view model to the fragment.
     */
    private val homeViewModel: HomeSearchViewModel by viewModels()

    override fun layoutId(): Int {
        return R.layout.fragment_search_home
    }

    companion object {

        fun newInstance(): HomeSearchFragment {
            val fragment = HomeSearchFragment()
            // An empty arguments bundle is attached even though no values are put in it.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
