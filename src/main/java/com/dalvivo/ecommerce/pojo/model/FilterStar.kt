/*
 * Holds one star-filter choice and tracks whether it is selected.
 */
package com.dalvivo.ecommerce.pojo.model

class FilterStar(var id: String? = null, var star: String? = null, var isSelected: Boolean = false)
