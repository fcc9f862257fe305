/*
 * Reads the stored search-keyword history from a text file, parses it with Gson as a JSON list and
 * emits it once. StoreHistoriesSearchUseCase adds to the same file, and
 * RemoveHistoriesSearchUseCase empties it.
 */
package com.dalvivo.seller.usecase.product

import android.content.Context

import com.google.gson.Gson
import com.dalvivo.common.utils.FileHelper

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Observable

import java.util.ArrayList

import javax.inject.Inject

class GetHistoriesSearchUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) {

    fun execute(): Observable<List<String>> {
        val json =
            FileHelper.readFromFile(context, "histories_keyword_search_seller.txt")
        // A null read becomes an empty string, and Gson returns null for empty input, so a missing
        // history ends up as an empty list.
        val values = gson.fromJson(json ?: "", ArrayList::class.java) as List<String>?
        return Observable.just(values ?: listOf())
    }
}
