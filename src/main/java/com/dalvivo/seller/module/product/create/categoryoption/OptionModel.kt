/*
 * One selectable option string with a mutable checked flag; equality compares both fields.
 */
package com.dalvivo.seller.module.product.create.categoryoption

data class OptionModel(val option: String, var isChecked: Boolean = false)
