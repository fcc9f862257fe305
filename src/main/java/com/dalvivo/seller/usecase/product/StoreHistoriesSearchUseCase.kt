/*
 * Adds a keyword to the front of the search-keyword history file shared with the read and clear
 * use cases. The file is rewritten only when no stored entry already contains the keyword,
 * ignoring case.
 */
package com.dalvivo.seller.usecase.product

import android.content.Context

import com.google.gson.Gson
import com.dalvivo.common.utils.FileHelper

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.ArrayList

import javax.inject.Inject

class StoreHistoriesSearchUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) {

    fun execute(keyword: String) {
        val json =
            FileHelper.readFromFile(context, "histories_keyword_search_seller.txt")
        val values = (gson.fromJson(
            json ?: "",
            ArrayList::class.java
        ) as List<String>?) ?: listOf()

        val newValues = values.toMutableList()
        // A stored entry blocks the new keyword if it contains it, ignoring case: with "red shirt"
        // stored, "Shirt" is skipped but "red shirt long" is added. On a match nothing is written,
        // so the order stays the same.
        val existsKeyword = newValues.find { it.lowercase().contains(keyword.lowercase()) }
        if (existsKeyword == null) {
            // Inserting at index 0 puts the newest keyword first, so take(10) drops the oldest.
            // With 10 stored, the list grows to 11 and the last entry is cut.
            newValues.add(0, keyword)
            // Only the 10 most recent keywords are kept
            FileHelper.writeToFile(
                context,
                "histories_keyword_search_seller.txt",
                gson.toJson(newValues.take(10))
            )
        }
    }
}
