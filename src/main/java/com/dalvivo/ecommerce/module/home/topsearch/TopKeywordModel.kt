/*
 * Pairs a TopKeyword with whether it is currently selected.
 */
package com.dalvivo.ecommerce.module.home.topsearch

import com.dalvivo.ecommerce.pojo.model.TopKeyword

class TopKeywordModel(
    var topKeyword: TopKeyword,
    var isSelected: Boolean = false
)
