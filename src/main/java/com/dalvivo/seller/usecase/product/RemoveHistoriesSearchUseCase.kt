/*
 * Clears the search-keyword history by overwriting the shared history file with an empty JSON
 * list. After this, GetHistoriesSearchUseCase emits an empty list.
 */
package com.dalvivo.seller.usecase.product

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
        FileHelper.writeToFile(
            context,
            "histories_keyword_search_seller.txt",
            gson.toJson(listOf<String>())
        )
    }
}
