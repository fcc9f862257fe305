/*
 * Clears the whole search history by overwriting the local history file.
 */
package com.dalvivo.ecommerce.usecase.search

import android.content.Context
import com.google.gson.Gson
import com.dalvivo.common.utils.FileHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class RemoveHistoriesSearchUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) {
    fun execute() {
        // Writes an empty JSON array instead of deleting the file, so readers parse it as an empty
        // list.
        val newKeywordsString = gson.toJson(listOf<String>())
        FileHelper.writeToFile(context, "histories_keyword_search_ecommerce.txt", newKeywordsString)
    }
}
