/*
 * Runs a user search screen where text typed in the search field goes to the view model, whose
 * state LiveData drives the list, the refresh spinner and the loading and empty views. A Success
 * state appends to the adapter's rows or replaces them according to its forceUpdate flag. Tapping
 * a row starts the profile screen with the user's id in the intent extras. updateUI works out what
 * to show from the adapter's row count and the current search text, so it runs after each state or
 * text change that alters either.
 */
package com.dalvivo.modules.search.explore

import com.dalvivo.modules.base.BaseCommunityFragment
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.lottie.LottieAnimationView
import com.dalvivo.R
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.shared.utils.clearDecorations
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.modules.shared.utils.setVisible
import com.dalvivo.modules.shared.utils.showKeyboard
import com.dalvivo.modules.user.UserProfileV2Fragment

import dagger.hilt.android.AndroidEntryPoint

import im.ene.toro.widget.Container

import timber.log.Timber

@AndroidEntryPoint
class SearchExploreFragment : BaseCommunityFragment() {
    private val viewModel by viewModels<SearchExploreViewModel>()

    /**
     * Created in onViewCreated before the observer is registered, because the Success branch
     * writes into it.
     */
    private lateinit var adapter: SearchExploreAdapter

    override fun layoutId(): Int = R.layout.fragment_search

    /**
     * Every branch except Loading stops the pull-to-refresh spinner. Loading passes its flag to
     * updateUI, which shows the animation only while the list is empty.
     */
    private val searchStateObj = Observer<SearchExploreViewModel.State> {
        when (it) {
            is SearchExploreViewModel.State.Error -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                showToast(it.message)
                updateUI()
            }
            is SearchExploreViewModel.State.Loading -> {
                updateUI(it.needUpdateUI)
            }
            is SearchExploreViewModel.State.Success -> {
                Timber.d("/// displayUses: items.size=${it.users.size}, forceUpdate=${it.forceUpdate}")
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                adapter.updateAdapter(it.users, it.forceUpdate)
                updateUI()
            }
            is SearchExploreViewModel.State.ContentEmpty -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                updateUI()
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.colorWhite)
        //Init
        adapter = SearchExploreAdapter { user ->
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    UserProfileV2Fragment::class.java,
                    Bundle().apply {
                        // The user's id travels in the extras bundle of the intent that starts the
                        // profile screen.
                        putString("extra-user-id", user.user.id)
                    }
                )
            )
        }

        //Handles
        requireView().findViewById<Container>(R.id.recyclerView)?.apply {
            clearDecorations()
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchExploreFragment.adapter
        }

        // Tied to viewLifecycleOwner so updates stop when the view is destroyed. It is registered
        // after the adapter exists.
        viewModel.state.observe(viewLifecycleOwner, searchStateObj)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
            viewModel.requestSearch(true)
        }

        requireView().findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<EditText>(R.id.etSearchContent)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each edit forwards the whole text. An empty field also clears the rows at
                    // once, so the prompt replaces the old results.
                    viewModel.changeContentSearch(s.toString())
                    if (s.isNullOrEmpty()) {
                        adapter.clearData()
                        updateUI()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            hint = getString(R.string.search)
            requestFocus()
            showKeyboard()
        }

        // Sets the first state of the animation and the empty text before any result arrives.
        updateUI()
    }

    /**
     * With isLoading true and 0 rows, the animation plays and shows and the empty text is hidden;
     * once rows exist, neither shows. When not loading and the list is empty, the text reads
     * enter_content_search for an empty field and result_not_found otherwise.
     */
    private fun updateUI(isLoading: Boolean = false) {
        requireView().findViewById<LottieAnimationView>(R.id.animation)?.apply {
            if (isLoading && adapter.itemCount == 0) playAnimation()
            setVisible(isLoading && adapter.itemCount == 0)
            requireView().findViewById<TextView>(R.id.emptyText)?.apply {
                setVisible(!isLoading && adapter.itemCount == 0)
                val text = requireView().findViewById<EditText>(R.id.etSearchContent).text
                setText(if (text.isNullOrEmpty()) R.string.enter_content_search else R.string.result_not_found)
            }
        }
    }
}
