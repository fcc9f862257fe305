/*
 * Pairs a Category with a flag that marks whether it is selected.
 */
package com.dalvivo.modules.feed.create

import com.dalvivo.pojo.models.Category

class HashTagModel(
    val hashtag: Category,
    var isSelection: Boolean = false
)
