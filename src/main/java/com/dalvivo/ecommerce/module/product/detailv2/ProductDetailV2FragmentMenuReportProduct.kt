/*
 * Forwards the report-product menu action to the view model's report navigation.
 */
package com.dalvivo.ecommerce.module.product.detailv2

internal class ProductDetailV2FragmentMenuReportProduct(
  private val fragment: ProductDetailV2Fragment,
) : () -> Unit {
  override fun invoke() {
    fragment.viewModel.onNavigationReport()
  }
}
