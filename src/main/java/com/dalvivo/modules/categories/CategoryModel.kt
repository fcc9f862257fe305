/*
 * Wraps a Category so callers get non-null strings, with an empty string in place of any missing
 * field, plus a pick flag and optional child models that let categories form a selectable tree.
 */
package com.dalvivo.modules.categories

import com.dalvivo.pojo.models.Category

class CategoryModel(val category: Category) {
    var isPick: Boolean = false
    var children: List<CategoryModel>? = null

    val id: String
        get() {
            return category.id ?: ""
        }

    val title: String
        get() {
            return category.categoryName ?: ""
        }

    val image: String
        get() {
            return category.image ?: ""
        }

    val categoryName: String
        get() {
            return category.categoryName ?: ""
        }

    val categoryNameFormat: String
        get() {
            // The prefix is added even when the name is missing, so "Food" gives "#Food" and a
            // null name gives "#".
            return "#${category.categoryName ?: ""}"
        }

    /**
     * Children print through their own toString, so a nested tree prints as nested maps.
     */
    override fun toString(): String {
        return mapOf(
            "id" to id,
            "name" to title,
            "isPick" to isPick,
            "children" to children
        ).toString()
    }
}
