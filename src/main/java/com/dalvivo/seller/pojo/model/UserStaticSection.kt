/*
 * Groups a section type, an order number and its UserStaticData, all optional.
 */
package com.dalvivo.seller.pojo.model

class UserStaticSection(
     val type: String? = null,
     val order: Int? = null,
     val data: UserStaticData? = null
) : StaticSection()
