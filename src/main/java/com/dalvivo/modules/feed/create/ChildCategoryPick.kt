/*
 * Callback that a category page uses to report a toggled child category.
 */
package com.dalvivo.modules.feed.create

import com.dalvivo.modules.categories.CategoryModel

interface ChildCategoryPick {
    fun onPick(category: CategoryModel)
}
