/*
 * Declares the one method that fills a PreviewReturnOrderFragment's injected fields.
 */
package com.dalvivo.ecommerce.module.order.return_refund.preview;

public interface PreviewReturnOrderFragment_GeneratedInjector {
  void injectPreviewReturnOrderFragment(PreviewReturnOrderFragment previewReturnOrderFragment);
}
