/*
 * Declares the method a Dagger component implements to inject fields into an
 * OrderProductGroupBuyBottomSheetDialog instance.
 */
package com.dalvivo.ecommerce.module.product.order.group_buy;

public interface OrderProductGroupBuyBottomSheetDialog_GeneratedInjector {
  void injectOrderProductGroupBuyBottomSheetDialog(
      OrderProductGroupBuyBottomSheetDialog orderProductGroupBuyBottomSheetDialog);
}
