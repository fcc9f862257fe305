/*
 * Runs a keyword search for shops. It sends the typed keyword to SearchShopViewModel and draws the
 * model's Loading, Error and Success states into a paged list. Tapping the search icon, pressing
 * Enter or Search, and pull-to-refresh each check for a non-blank keyword and then call
 * getSearchShopByKeyword with true. Load-more calls it without that flag. Every state change ends
 * in updateUI, which stops the refresh spinner and picks the loading or empty view from the
 * adapter's item count and the field's text.
 */
package com.dalvivo.ecommerce.module.search.shop

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_search_shop.view.*

@AndroidEntryPoint
class SearchShopFragment : com.dalvivo.core.ui.BaseFragment() {

    private val viewModel: SearchShopViewModel by viewModels()

    // Tapping a shop whose user id is 42 opens the in-app deep link "user/42". A shop with no user
    // or no id does nothing.
    private val shopAdapter by lazy {
        SearchShopAdapter(
            onItemClickListener = {
                it.user?.id?.let { userId ->
                    val uri = "user/$userId"
                    startActivity(DeepLinkInApp.getIntentDeepLink(uri))
                }

            }
        )
    }

    override fun layoutId(): Int {
        return R.layout.fragment_search_shop
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initRecyclerView()
        initEventListener()
        registerViewModelObs()
        // The text watcher is already attached by initEventListener, so setText here fires
        // afterTextChanged and calls onChangeKeyword before the first search starts.
        arguments?.getString(EXTRA_KEYWORD)?.let {
            requireView().etSearch.setText(it)
            viewModel.getSearchShopByKeyword(it, true)
        }
    }

    private fun registerViewModelObs(){
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed but
        // the fragment lives on.
        viewModel.searchShopObs.observe(viewLifecycleOwner){

            when(it){
                is SearchShopViewModel.SearchShopState.Error -> {
                    showToast(it.message)
                    updateUI()
                }
                is SearchShopViewModel.SearchShopState.Loading -> {
                    updateUI(true)
                }
                is SearchShopViewModel.SearchShopState.Success -> {
                    // The list is updated first, so updateUI sees the new item count when it
                    // chooses the empty view.
                    shopAdapter.updateAdapter(it.shops, forceUpdate = it.forceUpdate)
                    updateUI()
                }
            }
        }
    }

    private fun initEventListener() {
        requireView().ivBack.setOnDelayClickListener {
            activity?.finish()
        }

        requireView().ivSearch.setOnDelayClickListener {
            // The text is trimmed both for the check and for the query, so "  shoe " is sent as
            // "shoe". A field holding only spaces shows the prompt toast instead.
            if(requireView().etSearch.text.toString().trim().isNotEmptySpace()){
                viewModel.getSearchShopByKeyword(requireView().etSearch.text.toString().trim(), true)
            }else{
                showToast(getString(R.string.please_enter_search_keyword))
                updateUI()
            }
        }


        requireView().refresherLayout.setOnRefreshListener {
            if(requireView().etSearch.text.toString().trim().isNotEmptySpace()){
                viewModel.getSearchShopByKeyword(requireView().etSearch.text.toString().trim(), true)
            }else{
                showToast(getString(R.string.please_enter_search_keyword))
                updateUI()
            }
        }

        requireView().ivRemoveSearch.setOnDelayClickListener {
            // Clearing the text also fires the watcher's afterTextChanged before the lines below
            // run.
            requireView().etSearch.text.clear()
            viewModel.onChangeKeyword(requireView().etSearch.text.toString())
            shopAdapter.clear()
            updateUI()
        }

        requireView().etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only when the trimmed text is non-blank. onChangeKeyword
                // gets the raw, untrimmed text, unlike the search calls.
                requireView().ivRemoveSearch.setVisible(requireView().etSearch.text.toString().trim().isNotEmptySpace())
                viewModel.onChangeKeyword(requireView().etSearch.text.toString())
                // Only a completely empty field clears the results, so a field holding spaces
                // keeps the current list.
                if(requireView().etSearch.text.isNullOrEmpty()){
                    shopAdapter.clear()
                    updateUI()
                }

            }
        })

        requireView().etSearch.setOnKeyListener { _, keyCode, event ->
            when {
                // Only ACTION_DOWN of Enter or Search runs the search and consumes the event. The
                // matching key-up reaches the else branch and is not consumed.
                event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) -> {
                    if(requireView().etSearch.text.toString().trim().isNotEmptySpace()){
                        viewModel.getSearchShopByKeyword(requireView().etSearch.text.toString().trim(), true)
                    }else{
                        showToast(getString(R.string.please_enter_search_keyword))
                        updateUI()
                    }
                    true
                }
                keyCode == KeyEvent.KEYCODE_BACK -> {
                    activity?.finish()
                    true
                }
                else -> {
                    false
                }
            }
        }

        requireView().etSearch.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus){
                onListenerSystemBackEvent()
            }
        }

    }

    private fun initRecyclerView(){
        requireView().rvShop.adapter = shopAdapter
        requireView().rvShop.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().rvShop.addItemDecoration(SpacingItemDecoration(0f.toPx(requireContext()), isHasFirstDivider = false, isHasLastDivider = false))
        // Load-more sends the untrimmed text and leaves the second argument at its default, unlike
        // a fresh search.
        requireView().rvShop.setLoadMoreEnabled(true)
        requireView().rvShop.setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener{
            override fun onLoadMore() {
                viewModel.getSearchShopByKeyword(requireView().etSearch.text.toString())
            }
        })
    }

    // Once the search field loses focus, the root view takes focus so the back key still closes the screen
    private fun onListenerSystemBackEvent(){
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        // Returning false leaves the back event unconsumed, even after finish is called.
        view?.setOnKeyListener{_, keyCode, _ ->
            if( keyCode == KeyEvent.KEYCODE_BACK ){
                activity?.finish()
            }
            false
        } }

    private fun updateUI(isLoading: Boolean = false){
        // During loading the refresh spinner is left as it is. It stops only on a final state or
        // after a local action.
        if(!isLoading){
            requireView().refresherLayout.isRefreshing = false
        }
        // The full-screen loader appears only while the list is empty, so loading more pages under
        // existing items shows no overlay.
        requireView().viewLoading.setVisible(isLoading && shopAdapter.itemCount == 0)
        requireView().viewEmpty.setVisible(!isLoading && shopAdapter.itemCount == 0)
        // An empty field shows the enter-a-keyword prompt. Any other text, even spaces, shows the
        // no-results message.
        if(requireView().etSearch.text.isNullOrEmpty()){
            requireView().tvEmpty.text = getString(R.string.please_enter_search_keyword)
        }else{
            requireView().tvEmpty.text = getString(R.string.result_not_found)
        }
    }
    companion object{
        /**
         * This is the arguments key for the keyword that starts a search as soon as the view is
         * created.
         */
        const val EXTRA_KEYWORD = "extra-keyword"
    }
}
