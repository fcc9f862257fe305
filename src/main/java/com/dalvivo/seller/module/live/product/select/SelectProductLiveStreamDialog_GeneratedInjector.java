/*
 * Declares one method that takes a SelectProductLiveStreamDialog for member injection.
 */
package com.dalvivo.seller.module.live.product.select;

public interface SelectProductLiveStreamDialog_GeneratedInjector {
  void injectSelectProductLiveStreamDialog(SelectProductLiveStreamDialog selectProductLiveStreamDialog);
}
