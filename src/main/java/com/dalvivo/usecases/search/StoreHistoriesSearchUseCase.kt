/*
 * Saves the keyword search history as JSON into the file that GetHistoriesSearchUseCase reads
 * back.
 */
package com.dalvivo.usecases.search

import android.content.Context

import com.google.gson.Gson
import com.dalvivo.modules.shared.utils.FileHelper

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class StoreHistoriesSearchUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) {
    fun execute(histories: List<String>) {
        // Only the first ten entries are written, so a list of 15 stores items 0 to 9, and an
        // empty list stores an empty JSON array.
        val listHistories = gson.toJson(histories.take(10))
        FileHelper.writeToFile(context, "histories_keyword_search.txt", listHistories)
    }
}
