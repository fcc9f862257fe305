/*
 * Reads the keyword search history back from the file that StoreHistoriesSearchUseCase writes as a
 * JSON array, returning a list of strings.
 */
package com.dalvivo.usecases.search

import android.content.Context

import com.google.gson.Gson
import com.dalvivo.modules.shared.utils.FileHelper

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class GetHistoriesSearchUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) {
    fun execute(): List<String> {
        val listHistoriesStr = FileHelper.readFromFile(context, "histories_keyword_search.txt")
        // A missing file becomes an empty string, which Gson parses to null, and the safe cast
        // also gives null for a non-list result, so both cases end in an empty list.
        val listHistories : List<String>? =  gson.fromJson(listHistoriesStr ?: "", ArrayList::class.java) as? List<String>
        return listHistories ?: emptyList()
    }
}
