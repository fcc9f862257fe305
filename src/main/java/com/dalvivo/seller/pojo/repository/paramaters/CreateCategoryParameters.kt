/*
 * Category creation fields; only is_active and parent_id may be left out.
 */
package com.dalvivo.seller.pojo.repository.paramaters

data class CreateCategoryParameters(
    val name: String,
    val priority: Int,
    val is_active: Boolean? = null,
    val parent_id: String? = null,
    val product_ids: List<String>
)
