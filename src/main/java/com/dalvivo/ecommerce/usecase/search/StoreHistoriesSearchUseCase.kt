/*
 * Saves a search keyword to a small history file as a JSON array, newest first and capped at ten
 * entries. Each call reads and parses the whole file through FileHelper, then rewrites it only
 * when the keyword is new.
 */
package com.dalvivo.ecommerce.usecase.search

import android.content.Context
import com.google.gson.Gson
import com.dalvivo.common.utils.FileHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class StoreHistoriesSearchUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) {

    fun execute(keyword: String) {
        val getHistoriesString = FileHelper
            .readFromFile(context, "histories_keyword_search_ecommerce.txt")

        // When the read gives null or empty text, Gson returns null and the list starts empty.
        val histories =
            gson.fromJson(getHistoriesString ?: "", ArrayList::class.java) as? MutableList<String>
                ?: mutableListOf()
        // The match is a case-insensitive substring test. With "Shoes" stored, "shoe" counts as
        // present and is skipped, but "shoes red" is added.
        val isKeywordNotExistsInHistories = histories.all { history ->
            !history.lowercase().contains(keyword.lowercase())
        }
        if (isKeywordNotExistsInHistories) {
            histories.add(0, keyword)
            // The new keyword goes in at index 0 and only ten entries are kept, so an 11th entry
            // drops the oldest one.
            val newHistoriesString = gson.toJson(histories.take(10))
            FileHelper.writeToFile(
                context,
                "histories_keyword_search_ecommerce.txt",
                newHistoriesString
            )
        }
    }

}
