/*
 * Declares one method taking a SizeDetailFragment, which an injecting component implements to fill
 * that fragment's injected fields.
 */
package com.dalvivo.seller.module.product.create.size;

public interface SizeDetailFragment_GeneratedInjector {
  void injectSizeDetailFragment(SizeDetailFragment sizeDetailFragment);
}
