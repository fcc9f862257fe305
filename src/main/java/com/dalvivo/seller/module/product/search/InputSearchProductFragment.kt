/*
 * Lets the user type a product keyword and optionally choose a filter, then closes the host
 * activity with the result. Text edits switch the search icon and are forwarded to the view model.
 * The filter lives in the view model, so the dialog opens with the current filter and a later
 * submit returns it. Submitting through the search icon or the filter dialog sets RESULT_OK with
 * the keyword and filter, while the back icon sets RESULT_CANCELED.
 */
package com.dalvivo.seller.module.product.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.hideKeyboard
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.seller.R
import com.dalvivo.seller.module.product.filter.FilterSearchDialog
import com.dalvivo.seller.module.product.model.FilterSearchProductModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_seller_input_search_product.*
import javax.inject.Inject

@AndroidEntryPoint
class InputSearchProductFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    @Inject
    lateinit var appLanguagePref: LanguagePref

    @Inject
    lateinit var userPref: UserPref

    private val viewModel: InputSearchProductViewModel by viewModels()

    /**
     * Read lazily from the fragment arguments on first use. It is null when the caller supplied no
     * shop id, and that null is passed to the filter dialog as it is.
     */
    private val shopId by lazy { arguments?.getString(EXTRA_SHOP_ID) }
    private val shopName by lazy { arguments?.getString(EXTRA_SHOP_NAME) }

    override fun layoutId(): Int {
        return R.layout.fragment_seller_input_search_product
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        initRecyclerView()
        setEventListener()
    }


    private fun setEventListener() {
        ivBack.setOnDelayClickListener {
            onFinishNotResult()
        }

        ivSearch.setOnDelayClickListener {
            // The text is trimmed before both the check and the result, so input of only spaces
            // counts as empty and shows a toast instead of finishing. For example, " shoes " is
            // returned as "shoes".
            if (etInputSearchSeller.text.toString().trim().isEmpty()) {
                val msg = getString(R.string.please_enter_search_keyword)
                showToast(msg)
            } else {
                onFinishResult(etInputSearchSeller.text.toString().trim())
            }
        }

        ivRemoveSearch.setOnDelayClickListener {
            etInputSearchSeller.text.clear()
        }

        etInputSearchSeller.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // This looks at the raw, untrimmed text, so "  " turns the icon black, yet tapping it
            // still only shows the toast.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ivSearch.setImageResource(
                    if (s?.isNotEmpty() == true) R.drawable.ic_search_black else R.drawable.ic_search_gray
                )
            }
        })

        etInputSearchSeller.addTextChangedListener(object : TextWatcher {
            // Sends the untrimmed text after every change, including the clear done by
            // ivRemoveSearch.
            override fun afterTextChanged(s: Editable?) {
                viewModel.onChangeKeyword(etInputSearchSeller.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        ivFilter.setOnClickListener {
            // Applying stores the filter and finishes at once with the current trimmed keyword,
            // which may be empty because this path runs no empty check. Resetting only stores a
            // default filter and leaves the screen open.
            FilterSearchDialog(shopId, viewModel.filter, object : FilterSearchDialog.FilterSearchListener {
                override fun onApplyFilter(filterSearchProductModel: FilterSearchProductModel) {
                    viewModel.filter = filterSearchProductModel
                    onFinishResult(etInputSearchSeller.text.toString().trim())
                }

                override fun onResetFilter() {
                    viewModel.filter = FilterSearchProductModel()

                }

            }).show(childFragmentManager, "FilterSearchDialog")
        }
    }

    private fun onFinishResult(keyword: String) {
        etInputSearchSeller.hideKeyboard()

        activity?.run {
            // The result always carries IS_FILTER_SEARCH as true and the view model's current
            // filter, default or not, alongside the keyword. If the fragment has no activity,
            // nothing is set or finished.
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(EXTRA_KEYWORD_RESULT, keyword)
                putExtra(EXTRA_FILTER_RESULT, viewModel.filter)
                putExtra(IS_FILTER_SEARCH, true)
            })
        }
        activity?.finish()
    }

    private fun onFinishNotResult() {
        etInputSearchSeller.hideKeyboard()

        // Cancels with an empty intent, so the caller receives no keyword or filter extras.
        activity?.setResult(Activity.RESULT_CANCELED, Intent())
        activity?.finish()
    }


    private fun onListenerSystemBackEvent() {
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onFinishNotResult()
            }
            false
        }
    }

    private fun initRecyclerView() {
    }


    companion object {

        const val EXTRA_KEYWORD = "extra-keyword"
        const val EXTRA_FILTER = "extra-filter"
        const val EXTRA_SHOP_ID = "extra-shop-id"
        const val EXTRA_SHOP_NAME = "extra-shop-name"
        /**
         * These are the keys under which onFinishResult writes its result, so a caller reading the
         * result must use the same keys.
         */
        const val EXTRA_KEYWORD_RESULT = "extra-keyword-result"
        const val EXTRA_FILTER_RESULT = "extra-filter-result"
        const val IS_FILTER_SEARCH = "is-filter-search"


    }


}
