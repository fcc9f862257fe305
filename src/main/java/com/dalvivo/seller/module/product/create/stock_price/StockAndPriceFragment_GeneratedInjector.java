/*
 * Declares one method taking a StockAndPriceFragment, which an injecting component implements to
 * fill that fragment's injected fields.
 */
package com.dalvivo.seller.module.product.create.stock_price;

public interface StockAndPriceFragment_GeneratedInjector {
  void injectStockAndPriceFragment(StockAndPriceFragment stockAndPriceFragment);
}
