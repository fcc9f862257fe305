/*
 * Opens a user's page through an in-app deep link built as user/ plus the id. A null id returns
 * without navigating.
 */
package com.dalvivo.ecommerce.module.product.detailv2

import com.dalvivo.common.utils.DeepLinkInApp

internal class ProductDetailV2FragmentRoomGroupBuyDialogUserClick(
  private val fragment: ProductDetailV2Fragment,
) : (String?) -> Unit {
  override fun invoke(userId: String?) {
    if (userId == null) return
    fragment.startActivity(DeepLinkInApp.getIntentDeepLink("user/$userId"))
  }
}
