package com.dalvivo.seller.module.category.manager

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.category.create.CreateCategoryFragment

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.fragment_category_manager.view.*

/**
 * The shop's own categories: open one to edit it, add one, delete one, or sort them by dragging
 * while sorting is on (the new order is saved when sorting is turned off).
 */
@AndroidEntryPoint
class CategoryManagerFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    private val viewModel: CategoryManagerViewModel by ViewModelLazy(
        CategoryManagerViewModel::class,
        ViewModelStoreProducer { this },
        DefaultViewModelFactoryProducer({ this }, this)
    )

    private var isSorting = false

    private val itemTouchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                adapter.moveItem(from, to)
                adapter.notifyItemMoved(from, to)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            // Dragging starts only from the move handle (see CategoryManagerAdapter).
            override fun isLongPressDragEnabled(): Boolean = false
        })
    }

    private val adapter: CategoryManagerAdapter by lazy {
        CategoryManagerAdapter(
            onStartDragging = { itemTouchHelper.startDrag(it) },
            onClickItemListener = {
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        CreateCategoryFragment::class.java,
                        bundleOf(CreateCategoryFragment.EXTRA_CATEGORY to it.category)
                    )
                )
            },
            onDeleteCategoryListener = { categoryMoveModel ->
                ConfirmDialog(
                    requireContext(),
                    message = getString(R.string.are_you_sure_want_to_delete_this_category),
                    positiveText = getString(R.string.yes),
                    negativeText = getString(R.string.no),
                    action = {
                        viewModel.removeCategory(categoryMoveModel)
                    }
                ).show()
            }
        )
    }

    override fun layoutId(): Int = R.layout.fragment_category_manager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(fragment = this, isDark = true)
        activity?.let { setStatusBarColor(activity = it, id = R.color.backgroundColorWhite) }
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
    }

    /**
     * Loaded on every resume, so a category added or edited on the create screen is listed on
     * return.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchCategories()
    }

    private fun initRecyclerView() {
        requireView().rvCategory.layoutManager = LinearLayoutManager(requireContext())
        requireView().rvCategory.adapter = adapter
        itemTouchHelper.attachToRecyclerView(requireView().rvCategory)
    }

    private fun setEventListener() {
        requireView().ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
        requireView().tvAddCategory.setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), CreateCategoryFragment::class.java))
        }
        requireView().tvSortCategory.setOnDelayClickListener {
            if (isSorting) {
                viewModel.sortCategory(adapter.getCategoryIds())
            }
            updateSorting(!isSorting)
        }
    }

    private fun updateSorting(isSorting: Boolean) {
        this.isSorting = isSorting
        requireView().tvSortCategory.text = getString(if (isSorting) R.string.done else R.string.sort)
        adapter.enableMoveItem(isSorting)
    }

    private fun registerViewModelObs() {
        viewModel.getCategoryObs.observe(viewLifecycleOwner) {
            when (it) {
                is CategoryManagerViewModel.GetCategoryState.Loading -> {
                    requireView().viewLoading.setVisible(adapter.itemCount == 0)
                }
                is CategoryManagerViewModel.GetCategoryState.Success -> {
                    requireView().viewLoading.setVisible(false)
                    it.categories.forEach { category -> category.isMove = isSorting }
                    adapter.updateAdapter(it.categories)
                    requireView().viewDescription.setVisible(it.categories.isEmpty())
                }
                is CategoryManagerViewModel.GetCategoryState.Error -> {
                    requireView().viewLoading.setVisible(false)
                    showToastDialog(it.message)
                }
            }
        }
        viewModel.removeCategoryObs.observe(viewLifecycleOwner) {
            when (it) {
                is CategoryManagerViewModel.RemoveCategoryState.Loading -> showLoading()
                is CategoryManagerViewModel.RemoveCategoryState.Success -> {
                    hideLoading()
                    adapter.removeItem(it.categoryMoveModel)
                    requireView().viewDescription.setVisible(adapter.itemCount == 0)
                }
                is CategoryManagerViewModel.RemoveCategoryState.Error -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
            }
        }
        viewModel.updateSortCategoryObs.observe(viewLifecycleOwner) {
            when (it) {
                is CategoryManagerViewModel.UpdateSortCategoryState.Loading -> showLoading()
                is CategoryManagerViewModel.UpdateSortCategoryState.Success -> hideLoading()
                is CategoryManagerViewModel.UpdateSortCategoryState.Error -> {
                    hideLoading()
                    showToastDialog(it.message)
                    // The server keeps the old order, so the list is read again.
                    viewModel.fetchCategories()
                }
            }
        }
    }
}
