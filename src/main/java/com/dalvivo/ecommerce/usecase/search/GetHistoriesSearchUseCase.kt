/*
 * Reads the stored search history from the local file and emits it once as a list.
 */
package com.dalvivo.ecommerce.usecase.search

import android.content.Context
import com.google.gson.Gson
import com.dalvivo.common.utils.FileHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetHistoriesSearchUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) {
    fun execute(): Observable<List<String>> {
        val keywordsString: String =
            FileHelper.readFromFile(context, "histories_keyword_search_ecommerce.txt") ?: ""
        // The cast is unchecked because Gson fills a raw ArrayList, so non-string elements only
        // fail later when read as String. An absent or empty file gives an empty list.
        @Suppress("UNCHECKED_CAST")
        val keywords: ArrayList<String>? =
            gson.fromJson(keywordsString, ArrayList::class.java) as ArrayList<String>?
        return Observable.just(keywords ?: listOf())
    }
}
