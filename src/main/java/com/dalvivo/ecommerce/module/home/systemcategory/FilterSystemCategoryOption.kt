/*
 * Describes one option inside a filter group: a key, a display name, min and max bounds held as
 * strings, and a selection flag that defaults to false.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

class FilterSystemCategoryOption (
    var filterOptionKey: FilterOptionKey,
    var filterOptionName: String,
    var filterOptionValueMin: String,
    var filterOptionValueMax: String,
    var isSelected: Boolean = false
){
    enum class FilterOptionKey{
        OPTION_1,
        OPTION_2,
        OPTION_3,
    }
}
