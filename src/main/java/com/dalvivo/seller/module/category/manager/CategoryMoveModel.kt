/*
 * Wraps a Category with a mutable isMove flag, false by default.
 */
package com.dalvivo.seller.module.category.manager

import com.dalvivo.seller.pojo.model.Category

class CategoryMoveModel(val category: Category, var isMove:Boolean = false)
