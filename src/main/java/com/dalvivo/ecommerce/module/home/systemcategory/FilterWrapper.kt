/*
 * Holds the chosen age range, gender and size range as optional strings. Each one defaults to null
 * when not given.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

class FilterWrapper(var minAge: String? = null,
                    var maxAge: String? = null,
                    var gender: String? = null,
                    var minSize: String? = null,
                    var maxSize: String? = null)
