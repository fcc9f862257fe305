/*
 * Applies a picked keyword suggestion: it stores the keyword in the view model, shows it in two
 * text views, then reloads search data.
 */
package com.dalvivo.ecommerce.module.search

import android.widget.TextView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.KeywordSuggest

internal class KeywordSuggestSelect(private val fragment: SearchProductV2Fragment) : Function1<KeywordSuggest, Unit> {
    override fun invoke(keywordSuggest: KeywordSuggest) {
        // A null keyword leaves the stored keyword unchanged, yet both text views are still set.
        keywordSuggest.keyword?.let { keyword ->
            fragment.viewModel.onChangeKeyword(keyword)
        }
        fragment.requireView().findViewById<TextView>(R.id.tvTitleSuggest).text = keywordSuggest.keyword
        fragment.requireView().findViewById<TextView>(R.id.tvSearch).text = keywordSuggest.keyword
        with(fragment.viewModel) {
            getData()
        }
    }
}
