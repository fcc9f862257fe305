/*
 * Holds product search filters as mutable, nullable fields, so any filter can be left unset or
 * changed after construction.
 */
package com.dalvivo.ecommerce.pojo.repository.paramaters

data class SearchParameters (
    var style: List<String>?,
    var keyword: String?,
    var orderBy: String?,
    var minPrice: Long?,
    var maxPrice: Long?,
    var locations: List<String>?,
    var categories: List<String>?,
    var gender: List<String>?,
    var size: List<String>?
)
