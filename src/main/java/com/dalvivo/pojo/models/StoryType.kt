/*
 * Names two story kinds, each with its lowercase string value.
 */
package com.dalvivo.pojo.models

enum class StoryType(val value : String) {
    IMAGE("image"),
    VIDEO("video")
}
