/*
 * Removes one keyword from the search history, which is stored as a JSON array in a local file,
 * then writes the list back capped at its first 10 entries.
 */
package com.dalvivo.ecommerce.usecase.search

import android.content.Context
import com.google.gson.Gson
import com.dalvivo.common.utils.FileHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DeleteHistorySearchUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) {
    fun execute(keyword: String) {
        val keywordsString: String =
            FileHelper.readFromFile(context, "histories_keyword_search_ecommerce.txt") ?: ""
        // A missing or empty file gives an empty list, because Gson returns null for empty input.
        val keywords = (gson.fromJson(keywordsString, ArrayList::class.java) ?: listOf())
            .toMutableList()
        // remove drops only the first equal entry. If the keyword is absent, only the cap changes
        // the file, e.g. 12 stored entries become 10.
        keywords.remove(keyword)
        val newKeywordsString = gson.toJson(keywords.take(10))
        FileHelper.writeToFile(context, "histories_keyword_search_ecommerce.txt", newKeywordsString)
    }
}
