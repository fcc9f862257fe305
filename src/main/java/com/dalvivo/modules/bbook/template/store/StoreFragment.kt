/*
 * Shows a two-column grid of store books for an id passed in the arguments, and handles taps
 * according to a downloaded flag. onViewCreated wires the observers and the RecyclerView, then
 * asks StoreViewModel for the list, whose state fills BBookAdapter. When the flag is false, a tap
 * asks for confirmation, then createBBook hands the item's value to the view model. The resulting
 * create state drives the loading indicator, the toasts and the opening of CreateBBookFragment.
 * When the flag is true, a tap opens BBookPlayFragment directly.
 */
package com.dalvivo.modules.bbook.template.store

import com.dalvivo.modules.base.BaseCommunityFragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dalvivo.R
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.bbook.BBookModel
import com.dalvivo.modules.bbook.BbookStoreViewModel
import com.dalvivo.modules.bbook.create.CreateBBookFragment
import com.dalvivo.modules.bbook.play.BBookPlayFragment
import com.dalvivo.modules.shared.utils.GridSpacingItemDecoration
import com.dalvivo.modules.shared.utils.confirmPopup
import com.dalvivo.modules.shared.utils.toPx
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class StoreFragment : BaseCommunityFragment() {

    @Inject
    lateinit var gson: Gson

    /**
     * Set from the arguments in onViewCreated and defaults to false; it decides which branch the
     * adapter's tap handler takes.
     */
    private var isDownloaded = false

    /**
     * Scoped to the host activity rather than to this fragment.
     */
    private val shareViewModel: BbookStoreViewModel by activityViewModels()
    private val viewModel: StoreViewModel by viewModels()

    private val bBookAdapter = BBookAdapter() {
        if (!isDownloaded) {
            confirmPopup(R.string.msg_confirm_create_bbook) {
                createBBook(it)
            }
        } else {
            val bundle = Bundle()
            // The play screen gets the book's value under "key-bbook", the same key the create
            // screen receives.
            bundle.putSerializable("key-bbook", it.bBookValue)
            val intent = IntentActivity.getIntent(requireContext(), BBookPlayFragment::class.java, bundle)
            startActivity(intent)
        }
    }

    /**
     * Loading shows the indicator, and each outcome hides it before showing a toast; only success
     * opens the created item in CreateBBookFragment.
     */
    private val createBBookObs = Observer<StoreViewModel.CreateBBookState> {
        when (it) {
            StoreViewModel.CreateBBookState.Loading -> {
                showLoading()
            }
            is StoreViewModel.CreateBBookState.CreateBBookSuccess -> {
                hideLoading()
                showToast(R.string.success)

                val intent = IntentActivity.getIntent(
                    requireContext(),
                    CreateBBookFragment::class.java,
                    Bundle().apply { putSerializable("key-bbook", it.item) }
                )
                startActivity(intent)
            }
            is StoreViewModel.CreateBBookState.CreateBBookFailed -> {
                hideLoading()
                showToast(it.message)
            }
        }
    }

    private val bBookObs = Observer<StoreViewModel.BbookState> {
        when (it) {
            StoreViewModel.BbookState.Loading -> {

            }
            is StoreViewModel.BbookState.DisplayBbook -> {
                // Replacing the adapter's items is the only reaction; Loading and Error leave the
                // grid as it was.
                bBookAdapter.items = it.items
            }
            is StoreViewModel.BbookState.Error -> {

            }
        }
    }


    override fun layoutId(): Int = R.layout.fragment_bbook_store

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding to viewLifecycleOwner detaches the observers when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.bBookState.observe(viewLifecycleOwner, bBookObs)
        viewModel.createBBookState.observe(viewLifecycleOwner, createBBookObs)

        val storeList = requireView().findViewById<RecyclerView>(R.id.storeList)
        storeList.layoutManager = GridLayoutManager(requireContext(), 2)
        // Two columns, matching the span count above, with 8dp converted to pixels for this
        // context.
        storeList.addItemDecoration(GridSpacingItemDecoration(2, toPx(8f, storeList.context), true))
        storeList.adapter = bBookAdapter

        // Read before the fetch because getBbooks receives the flag too; missing arguments give
        // false.
        isDownloaded = arguments?.getBoolean("key-is-downloaded") ?: false
        // Without an id in the arguments no fetch happens and the grid stays empty.
        arguments?.getString(KEY_ID)?.let {
            viewModel.getBbooks(it, isDownloaded)
        }
    }

    private fun createBBook(item: BBookModel) {
        // A null bBookValue does nothing, and any exception thrown here is swallowed, so the user
        // sees no message in either case.
        runCatching {
            item.bBookValue?.let {
                // The value is changed in place, so the book sent for creation carries the store
                // item's thumbnail.
                it.thumbnail = item.imageThumbnail
                viewModel.createBBook(
                    it
                )
            }
        }
    }


    companion object {
        const val KEY_ID = "key-id"
        const val KEY_IS_DOWNLOADED = "key-is-downloaded"
        /**
         * Builds the arguments that onViewCreated reads; KEY_IS_DOWNLOADED equals the literal key
         * read there.
         */
        fun newInstance(id: String, isDownloaded: Boolean) = StoreFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ID, id)
                putBoolean(KEY_IS_DOWNLOADED, isDownloaded)
            }
        }
    }
}
