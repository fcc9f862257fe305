/*
 * Checks that createNewFilePath, called on a path under filesDir, returns a path in the
 * FOLDER_NAME folder of the cache directory that keeps the source's jpg extension.
 */
package com.dalvivo.common.ext

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileExtTest {

    @Test
    fun aNewFilePathLiesInTheMediaFolderAndKeepsTheExtension() {
        val app = RuntimeEnvironment.getApplication()
        val path = File(File(app.filesDir, "photo.jpg").path).createNewFilePath(app)

        assertEquals(File(app.cacheDir, FOLDER_NAME).absolutePath, File(path).parent)
        assertEquals("jpg", File(path).extension)
    }
}
