/*
 * Base row of the promotion list; each subclass fixes its itemType.
 */
package com.dalvivo.ecommerce.module.promotion.system

open class ItemPromotionSystem(val itemType: ItemPromotionSystemType)
