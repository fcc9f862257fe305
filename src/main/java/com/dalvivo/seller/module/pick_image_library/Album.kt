/*
 * A named album holding its image files.
 */
package com.dalvivo.seller.module.pick_image_library

import java.io.File

data class Album(
    val name: String,
    var files: MutableList<File> = arrayListOf()
)
