/*
 * Runs a user search screen that sends each edit of the search field to
 * SearchFollowingUserViewModel and renders the state LiveData that comes back. Success states feed
 * the adapter, where forceUpdate chooses between replacing and appending rows. Pull-to-refresh
 * asks the view model for a new search, and tapping a row opens UserProfileV2Fragment inside
 * IntentActivity. updateUI switches between the loading animation and the empty-state text based
 * on the adapter's row count.
 */
package com.dalvivo.modules.follow.following.search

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
import com.dalvivo.modules.base.BaseFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.shared.utils.clearDecorations
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.modules.shared.utils.setVisible
import com.dalvivo.modules.shared.utils.showKeyboard
import com.dalvivo.modules.user.UserProfileV2Fragment

import dagger.hilt.android.AndroidEntryPoint

import im.ene.toro.widget.Container

import timber.log.Timber

@AndroidEntryPoint
class SearchFollowingUserFragment : BaseFragment() {
    private val viewModel: SearchFollowingUserViewModel by viewModels()
    /**
     * Assigned in onViewCreated before the observer and the text watcher are registered, since
     * both read it; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SearchFollowingUserAdapter

    override fun layoutId(): Int {
        return R.layout.fragment_search
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(this, true)
        activity?.let { activity ->
            activity.setStatusBarColor(R.color.colorWhite)
        }

        // The tapped user's id goes into the bundle under "extra-user-id" so that the profile
        // screen can load that user.
        adapter = SearchFollowingUserAdapter { item ->
            val context = requireContext()
            val bundle = Bundle()
            bundle.putString("extra-user-id", item.user.id)
            startActivity(IntentActivity.getIntent(context, UserProfileV2Fragment::class.java, bundle))
        }


        requireView().findViewById<Container>(R.id.recyclerView)?.let { container ->
            container.clearDecorations()
            container.layoutManager = LinearLayoutManager(container.context)
            container.adapter = adapter
        }

        // searchStateObj is a property initializer, so it already exists by now. Using
        // viewLifecycleOwner stops updates once this fragment's view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, searchStateObj)

        // The refresh spinner started here is turned off in the Error, Success and ContentEmpty
        // branches of searchStateObj, but not in the Loading branch.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.let { swipeRefreshLayout ->
            swipeRefreshLayout.setOnRefreshListener {
                viewModel.requestSearch(true)
            }
        }

        requireView().findViewById<ImageView>(R.id.ivBack)?.let { back ->
            back.setOnClickListener {
                activity?.onBackPressed()
            }
        }

        requireView().findViewById<EditText>(R.id.etSearchContent)?.let { content ->
            content.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every edit is forwarded, including an empty one. An empty field also clears
                    // the rows locally so that updateUI shows the prompt text instead of old
                    // results.
                    viewModel.changeContentSearch(text.toString())
                    if (text == null || text.isEmpty()) {
                        adapter.clearData()
                        updateUI()
                    }
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            content.hint = getString(R.string.search)
            content.requestFocus()
            content.showKeyboard()
        }

        updateUI()
    }

    /**
     * Only Loading passes a flag to updateUI. Every other handled state calls it with the default,
     * so the animation is hidden and the empty text can appear.
     */
    private val searchStateObj = Observer<SearchFollowingUserViewModel.State> {
        when (it) {
            is SearchFollowingUserViewModel.State.Error -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                showToast(it.message)
                updateUI()
            }
            is SearchFollowingUserViewModel.State.Loading -> {
                updateUI(it.needUpdateUI)
            }
            is SearchFollowingUserViewModel.State.Success -> {
                Timber.d("/// displayUses: items.size=${it.users.size}, forceUpdate=${it.forceUpdate}")
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                adapter.updateAdapter(it.users, it.forceUpdate)
                updateUI()
            }
            is SearchFollowingUserViewModel.State.ContentEmpty -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                updateUI()
            }
            else -> {}
        }
    }

    /**
     * The animation shows only while loading with no rows. For example, loading while 20 rows are
     * shown keeps it hidden. The empty text shows when not loading and the adapter has 0 rows.
     */
    private fun updateUI(isLoading: Boolean = false) {
        requireView().findViewById<LottieAnimationView>(R.id.animation)?.let { animation ->
            if (isLoading && adapter.itemCount == 0) {
                animation.playAnimation()
            }
            animation.setVisible(isLoading && adapter.itemCount == 0)

            // The empty text is only updated when the loading animation view exists
            requireView().findViewById<TextView>(R.id.emptyText)?.let { emptyText ->
                emptyText.setVisible(!isLoading && adapter.itemCount == 0)
                val content = requireView().findViewById<EditText>(R.id.etSearchContent).text
                // An empty field shows the prompt to enter search content. Text that returned no
                // rows, such as "abc", shows the not-found message.
                val title = if (content == null || content.isEmpty()) R.string.enter_content_search else R.string.result_not_found
                emptyText.text = getString(title)
            }
        }
    }
}
