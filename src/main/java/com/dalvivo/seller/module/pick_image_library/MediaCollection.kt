/*
 * Pairs an image file with its selection flag and order.
 */
package com.dalvivo.seller.module.pick_image_library

import java.io.File

class MediaCollection(var file: File, var isSelected: Boolean = false, var selectedPos: Int = 0)
