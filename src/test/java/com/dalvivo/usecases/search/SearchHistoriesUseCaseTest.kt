package com.dalvivo.usecases.search

import android.content.ContextWrapper
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.io.FileOutputStream

/**
 * The search history kept in the app's files: the last ten keywords, read back in order.
 */
class SearchHistoriesUseCaseTest {

    @get:Rule
    val folder = TemporaryFolder()

    /** A context whose private files live in a temporary folder. */
    private val context by lazy {
        object : ContextWrapper(null) {
            override fun getFilesDir(): File = folder.root
            override fun openFileOutput(name: String, mode: Int) = FileOutputStream(File(folder.root, name))
        }
    }

    @Test
    fun nothingStoredReadsAsAnEmptyHistory() {
        assertEquals(emptyList<String>(), GetHistoriesSearchUseCase(context, Gson()).execute())
    }

    @Test
    fun onlyTheFirstTenKeywordsAreKeptAndReadBackInOrder() {
        val keywords = (1..15).map { "keyword $it" }
        StoreHistoriesSearchUseCase(context, Gson()).execute(keywords)
        assertEquals(keywords.take(10), GetHistoriesSearchUseCase(context, Gson()).execute())

        // A new list replaces the old one.
        StoreHistoriesSearchUseCase(context, Gson()).execute(listOf("dress", "bag"))
        assertEquals(listOf("dress", "bag"), GetHistoriesSearchUseCase(context, Gson()).execute())
    }
}
