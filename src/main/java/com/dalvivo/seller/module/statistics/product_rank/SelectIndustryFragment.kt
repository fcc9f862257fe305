/*
 * Lets the user pick an industry category and hands it back to the hosting activity as a result
 * before closing it. On view creation it styles the status bar, sets up the list, starts observing
 * the view model's industry state and then requests the categories. The observer fills the adapter
 * on success or shows a toast on failure. A list row and the "all" radio button both go through
 * onIndustryClicked.
 */
package com.dalvivo.seller.module.statistics.product_rank

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.show
import com.dalvivo.seller.R
import com.dalvivo.seller.pojo.model.Category
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_select_industry.*

@AndroidEntryPoint
class SelectIndustryFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    private val viewModel: SelectIndustryViewModel by viewModels()

    // Lazy, so the selected id is read from the arguments only on first use. Row taps are routed
    // to onIndustryClicked.
    private val selectIndustryAdapter by lazy {
        SelectIndustryAdapter({ onIndustryClicked(it) }, selectedCategoryId)
    }

    // Null when the fragment has no arguments or the id extra is absent, and that case is shown as
    // "all" being checked.
    private val selectedCategoryId by lazy {
        arguments?.getString(EXTRA_SELECTED_CATEGORY_ID)
    }

    override fun layoutId(): Int = R.layout.fragment_select_industry

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(this, true)
        activity?.let { setStatusBarColor(it, R.color.backgroundColorWhite) }

        // no category preselected means "all"
        if (selectedCategoryId == null) {
            rbSelectAll.isChecked = true
        }

        // back button
        ivBack.setOnDelayClickListener { activity?.finish() }
        initRV()
        // Registered before getCategories runs, so the posted result is not missed. tvLoading is
        // hidden after every state, Loading included.
        viewModel.getIndustryObs.observe(viewLifecycleOwner) {
            when (it) {
                is SelectIndustryViewModel.GetIndustryState.Successful -> {
                    selectIndustryAdapter.updateAdapter(it.industry)
                }
                is SelectIndustryViewModel.GetIndustryState.Failed -> {
                    showToastDialog(it.message)
                }
                is SelectIndustryViewModel.GetIndustryState.Loading -> {
                }
            }
            hide(tvLoading)
        }

        // Passing null returns a null category, meaning no industry filter.
        rbSelectAll.setOnClickListener { onIndustryClicked(null) }

        //get category
        getCategories()
    }

    private fun getCategories() {
        show(tvLoading)
        viewModel.getIndustry()
    }

    private fun initRV() {
        rvIndustry.adapter = selectIndustryAdapter
        rvIndustry.layoutManager = LinearLayoutManager(rvIndustry.context)
    }

    // When the fragment is detached, activity is null, so no result is set and nothing is
    // finished.
    internal fun onIndustryClicked(category: Category?) {
        activity?.let {
            val intent = Intent()
            intent.putExtra(EXTRA_RESULT, category)
            it.setResult(Activity.RESULT_OK, intent)
        }
        activity?.finish()
    }

    companion object {
        const val EXTRA_SELECTED_CATEGORY_ID = "extra-selected_category_id"
        const val EXTRA_RESULT = "extra-result"
    }
}
