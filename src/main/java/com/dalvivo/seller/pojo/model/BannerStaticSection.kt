/*
 * Holds one static banner section with its type, order and data items.
 */
package com.dalvivo.seller.pojo.model

class BannerStaticSection(val type: String? = null,
                          val order: Int? = null,
                          val data: List<BannerStaticData>? = null) : StaticSection()
