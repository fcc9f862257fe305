/*
 * Names media kinds, each carrying its lowercase string in value.
 */
package com.dalvivo.pojo.models

enum class MediaType(val value : String) {
    IMAGE("image"),
    VIDEO("video"),
    BBOOK("bbook")
}
