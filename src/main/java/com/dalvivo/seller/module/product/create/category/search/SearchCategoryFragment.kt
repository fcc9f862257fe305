/*
 * Lets the user search categories by typing a query and pressing enter or search, which asks the
 * view model for results. The view model's state drives the screen: Loading may show a loading
 * view, Failed shows a toast, and Success fills the adapter. Each state is followed by updateUI,
 * which decides between the list, the loading view and a prompt or not-found message. Tapping a
 * result converts the path to Category objects, returns them to the host activity as an OK result,
 * and finishes that activity.
 */
package com.dalvivo.seller.module.product.create.category.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.hideKeyboard
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.showKeyboard
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.pojo.model.Category
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchCategoryFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {
    private val viewMode: SearchCategoryViewModel by viewModels()

    override fun layoutId(): Int = R.layout.fragment_search_category

    /**
     * Lazy, so the adapter is built on first use; its callback turns a chosen path into the
     * activity result.
     */
    private val searchCategoryAdapter: SearchCategoryAdapter by lazy {
        SearchCategoryAdapter { categoriesSearch ->
            val categories = categoriesSearch.map {
                // Only id, name and parentId are carried into each Category.
                Category(it.id, it.name, parentId = it.parentId)
            }

            activity?.let {
                val categoryIntent = Intent().apply {
                    putParcelableArrayListExtra(EXTRA_CATEGORIES_RESULT, ArrayList(categories))
                }
                // The result is set only while an activity is attached; finish below is skipped
                // too when there is none.
                it.setResult(Activity.RESULT_OK, categoryIntent)
            }

            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.let {
            it.setStatusBarColor(R.color.backgroundColorWhite)
        }
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // With an empty adapter and an empty field, this first call shows the search prompt.
        updateUI()

        // Focuses the field and opens the keyboard so the user can type right away.
        requireView().findViewById<EditText>(R.id.etSearchCategory).apply {

            requestFocus()
            showKeyboard()
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvCategories).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingItemDecoration(1f.toPx(requireContext()), false, false))
            adapter = searchCategoryAdapter
        }
    }

    private fun registerViewModelObs() = with(viewMode) {
        // Tied to the view's lifecycle, so updates stop once the view is destroyed.
        state.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is SearchCategoryViewModel.State.Loading -> updateUI(isLoading = true)

                is SearchCategoryViewModel.State.Failed -> {
                    // Hides the loading view; the description shows only if the list is still
                    // empty.
                    updateUI()
                    showToastDialog(state.message)
                }

                is SearchCategoryViewModel.State.Success -> {
                    // The adapter is updated before updateUI so the item count check sees the new
                    // rows.
                    searchCategoryAdapter.updateAdapter(state.categories, state.keySearch)
                    updateUI()
                }
            }
        })
    }

    private fun setEventListener() {
        requireView().findViewById<EditText>(R.id.etSearchCategory).apply {
            // Only ACTION_DOWN triggers, so one press runs one search rather than also firing on
            // key up; other keys return false and reach the field as usual.
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER ||
                    keyCode == KeyEvent.KEYCODE_SEARCH)
                ) {
                    // The raw field text is sent as it is, without trimming.
                    viewMode.requestSearch(requireView().findViewById<EditText>(R.id.etSearchCategory).text.toString())
                    apply {
                        hideKeyboard()
                    }
                    return@setOnKeyListener true
                }
                false
            }
        }

        requireView().findViewById<ImageView>(R.id.ivBack).apply {
            setOnDelayClickListener {
                activity?.onBackPressed()
            }
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        // Loading view appears only when no rows exist, so earlier results stay visible during a
        // new search.
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && searchCategoryAdapter.itemCount == 0)

        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(!isLoading && searchCategoryAdapter.itemCount == 0)

        if (!isLoading && searchCategoryAdapter.itemCount == 0) {

            // Chooses the message from the field: empty shows the search prompt; text such as
            // "xyz" that produced no rows shows the not-found message.
            requireView().findViewById<EditText>(R.id.etSearchCategory).text.isNullOrEmpty().let { isEmpty ->
                if (isEmpty) requireView().findViewById<TextView>(R.id.tvDescription).text = getString(R.string.search)
                else requireView().findViewById<TextView>(R.id.tvDescription).text = getString(R.string.result_not_found)
            }
        }
    }

    companion object {
        fun newInstance() = SearchCategoryFragment()
        const val REQUEST_CODE_RESULT = 6666
        /**
         * Key under which the chosen path is stored in the result intent as a Category list.
         */
        const val EXTRA_CATEGORIES_RESULT = "extra-categories-result"
    }
}
