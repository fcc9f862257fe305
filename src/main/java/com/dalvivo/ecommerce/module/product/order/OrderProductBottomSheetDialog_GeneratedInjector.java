/*
 * Declares the one method a Dagger component implements to fill an OrderProductBottomSheetDialog's
 * injected fields.
 */
package com.dalvivo.ecommerce.module.product.order;

public interface OrderProductBottomSheetDialog_GeneratedInjector {
  void injectOrderProductBottomSheetDialog(OrderProductBottomSheetDialog orderProductBottomSheetDialog);
}
