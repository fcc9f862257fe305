/*
 * Voucher row of the promotion list, holding a mutable voucher list.
 */
package com.dalvivo.ecommerce.module.promotion.system

import com.dalvivo.ecommerce.pojo.model.Voucher

class ItemPromotionSystemVoucher(var vouchers: List<Voucher>) :
    ItemPromotionSystem(ItemPromotionSystemType.TYPE_VOUCHER)
