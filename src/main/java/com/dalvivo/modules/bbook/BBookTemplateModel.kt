/*
 * Exposes a BBookCategory's title and id as non-null strings, using empty strings when they are
 * missing.
 */
package com.dalvivo.modules.bbook

import com.dalvivo.pojo.models.BBookCategory

class BBookTemplateModel(
    val item: BBookCategory
) {

    val title: String get() = item.title ?: ""
    val id: String get() = item.id ?: ""
}
