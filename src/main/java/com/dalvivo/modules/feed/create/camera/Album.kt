/*
 * Holds one named album and the files listed in it.
 */
package com.dalvivo.modules.feed.create.camera

import java.io.File
import java.util.ArrayList

data class Album(
        val name: String,
        var files: MutableList<File> = ArrayList()
)
