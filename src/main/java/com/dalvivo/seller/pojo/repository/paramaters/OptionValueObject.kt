/*
 * One option value, made of a required name and an image string that defaults to null.
 */
package com.dalvivo.seller.pojo.repository.paramaters

data class OptionValueObject (
   val name: String,
   val image: String? = null)
