/*
 * Closes the join-room tooltip. It unregisters the fragment as a global layout listener on the
 * target view, then resets the fragment's tooltip flags.
 */
package com.dalvivo.ecommerce.module.product.detailv2

import android.view.View

internal class ProductDetailV2FragmentJoinRoomTooltipClose(
  private val targetView: View,
  private val fragment: ProductDetailV2Fragment,
) : () -> Unit {
  override fun invoke() {
    targetView.viewTreeObserver.removeOnGlobalLayoutListener(fragment)
    fragment.tooltipShowed = false
    fragment.joinRoomTooltipRequesting = false
  }
}
