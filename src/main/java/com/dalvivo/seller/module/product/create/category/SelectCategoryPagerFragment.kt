/*
 * Shows one level of a category tree as a list and sends taps and category changes to the
 * activity-scoped SelectCategoryViewModel. The categories and page position arrive through the
 * fragment arguments, and an add row may be appended to the list before CategoryAdapter is filled.
 * Tapping a category with no children submits it as the selection. Tapping one with children
 * passes it to onSelectedPage. Add, edit and delete first collect input through dialogs, then set
 * viewModel.parentIdSelected and only after that call the matching request.
 */
package com.dalvivo.seller.module.product.create.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.InputValueDialog
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.pojo.model.Category
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt fills languagePref and userPref, which are then read by the lazy adapter and by
 * setCanAddCategory.
 */
@AndroidEntryPoint
class SelectCategoryPagerFragment : BaseFragment() {

    companion object {

        private const val EXTRA_CATEGORIES = "extra-categories"
        private const val EXTRA_PAGE_POSITION = "extra-page-position"

        /**
         * Stores the list and page position in the arguments bundle, so both lazy properties below
         * read them back from there rather than from constructor fields.
         */
        fun newInstance(
            categories: List<Category>,
            pagePosition: Int
        ): SelectCategoryPagerFragment {
            return SelectCategoryPagerFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(EXTRA_CATEGORIES, categories as ArrayList<Category>)
                    putInt(EXTRA_PAGE_POSITION, pagePosition)
                }
            }
        }
    }

    @Inject
    lateinit var languagePref: LanguagePref

    @Inject
    lateinit var userPref: UserPref

    /**
     * Scoped to the activity, so every page and the hosting activity share one view model
     * instance.
     */
    private val viewModel: SelectCategoryViewModel by activityViewModels()

    /**
     * Falls back to 0 when there are no arguments.
     */
    private val pagePosition by lazy {
        arguments?.getInt(EXTRA_PAGE_POSITION) ?: 0
    }

    /**
     * Kept as a mutable ArrayList for the life of the fragment so setCanAddCategory can append to
     * it; missing arguments give an empty list, which then gets only the add row.
     */
    private val categories by lazy {
        arguments?.getParcelableArrayList<Category>(EXTRA_CATEGORIES) ?: arrayListOf()
    }

    /**
     * Built lazily on first use in onViewCreated, after injection has supplied languagePref. A
     * null or empty childs list counts as a leaf. The edit callback turns a null name, id or
     * parentId into an empty string.
     */
    private val categoryAdapter by lazy {

        CategoryAdapter(
            languagePref,
            onClickItemListener = {
                if (it.childs.isNullOrEmpty())
                    viewModel.submitSelectCategory(it, pagePosition)
                else viewModel.onSelectedPage(it, pagePosition)
            },
            onAddCategoryListener = {
                val parentId = it.parentId ?: ""

                InputValueDialog(
                    requireContext(),
                    title = getString(R.string.add_category),
                    hint = getString(R.string.enter_name),
                    titleContent = getString(R.string.enter_name_of_category_for_product),
                    submitText = getString(R.string.add),
                    cancelText = getString(R.string.cancel_new),
                    onSubmitCallback = { input ->
                        if (input.isNotBlank()) {
                            // The parent id of the tapped row is stored on the view model before
                            // the request, in the same order the edit and delete actions use.
                            viewModel.parentIdSelected = parentId
                            viewModel.requestNewCategory(input, parentId)
                        } else {
                            // Blank input such as "   " is not sent; the prompt text is shown as a
                            // toast instead.
                            showToast(getString(R.string.enter_name_of_category_for_product))
                        }
                    },
                    onCancelCallback = {},
                    onEmptyCallback = {},
                    maxLength = 50
                ).show()
            },
            onEditCategoryListener = {
                val name = it.name ?: ""
                val id = it.id ?: ""
                val parentId = it.parentId ?: ""
                SelectBottomSheetFragment(
                    title = getString(R.string.option),
                    textOption1 = getString(R.string.edit_),
                    textOption2 = getString(R.string.delete),
                    onOption1Callback = {
                        InputValueDialog(
                            requireContext(),
                            title = getString(R.string.add_category),
                            content = name,
                            hint = getString(R.string.enter_name),
                            titleContent = getString(R.string.enter_name_of_category_for_product),
                            submitText = getString(R.string.add),
                            cancelText = getString(R.string.cancel_new),
                            onSubmitCallback = { input ->
                                if (input.isNotBlank()) {
                                    viewModel.parentIdSelected = parentId
                                    // Renames by the tapped category's id, which is an empty
                                    // string if the category had none.
                                    viewModel.editRequestCategory(input, id)
                                } else {
                                    showToast(getString(R.string.enter_name_of_category_for_product))
                                }
                            },
                            onCancelCallback = {},
                            onEmptyCallback = {},
                            maxLength = 50
                        ).show()
                    },
                    onOption2Callback = {
                        ConfirmDialog(
                            requireContext(),
                            message = getString(R.string.are_you_sure_want_to_delete_this_category),
                            positiveText = getString(R.string.yes),
                            negativeText = getString(R.string.no),
                            cancel = {},
                            action = {
                                viewModel.parentIdSelected = parentId
                                viewModel.deleteRequestCategory(id)
                            }
                        ).show()
                    },
                    onCancelCallback = {}
                ).show(childFragmentManager, tag)
            }
        )
    }

    override fun layoutId(): Int = R.layout.fragment_select_category_pager

    /**
     * Order matters: the recycler view gets its adapter first, then the add row is appended, then
     * the adapter receives the list that already includes that row.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initRecyclerView()
        setCanAddCategory() // add category item on [empty category]
        categoryAdapter.updateAdapter(categories)
    }

    private fun initRecyclerView() {
        // view!! holds here only because this runs from onViewCreated, after the view exists.
        val rvCategories = view!!.findViewById<RecyclerView>(R.id.rvCategories)
        rvCategories.run {
            adapter = categoryAdapter
            layoutManager = LinearLayoutManager(context)
            // Adds 1dp of spacing, converted to pixels, between rows and also before the first row
            // and after the last one.
            addItemDecoration(
                SpacingItemDecoration(
                    1f.toPx(requireContext()),
                    isHasFirstDivider = true,
                    isHasLastDivider = true
                )
            )
        }
    }

    private fun setCanAddCategory() {
        // An empty page has no last category and always gets the add row.
        val category = categories.lastOrNull()
        // Appends the add row only when the page is empty or ends with a leaf that is not already an add row.
        // Because the list is held for the life of the fragment, a recreated view does not get a
        // second add row.
        if (category == null || (category.childs.isNullOrEmpty() && !category.isAddCategory)) {
            // Ids of categories the user has already added, read from UserPref.
            val listCategory = userPref.getListAddedCategoryId()

            // true when some inactive category has not been added by the user yet
            val canAddCategory =
                categories.filter { it.isActive == false }.any { !listCategory.contains(it.id) }
            // The add row takes the last category's parent, so it belongs to the same level; on an
            // empty page this is null.
            val parentId = category?.parentId

            categories.add(
                Category(isAddCategory = true, haveDefaultCategory = canAddCategory, parentId = parentId)
            )
        }
    }

}
