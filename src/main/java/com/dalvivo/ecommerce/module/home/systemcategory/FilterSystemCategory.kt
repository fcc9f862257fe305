/*
 * Describes one filter group: a FilterKey, a display name, its selectable options and a mutable
 * selection flag that defaults to false.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

class FilterSystemCategory (
    var filterKey: FilterKey,
    var filterName: String,
    var filterOptions: List<FilterSystemCategoryOption>,
    var isSelected: Boolean = false
){
    enum class FilterKey{
        KEY_GENDER,
        KEY_AGE,
        KEY_SIZE
    }
}
