/*
 * Defines the two review tabs, each with a label resource, a tab position and a string value.
 */
package com.dalvivo.ecommerce.module.review_manager.model

import androidx.annotation.StringRes
import com.dalvivo.ecommerce.R

enum class RatingTabType(@StringRes val nameRes: Int, val position: Int, val value: String) {
  UNRATED(nameRes = R.string.not_rated, 0 , "unrated"),
  RATED(nameRes = R.string.rated, 1, "rated");

  companion object {
    /**
     * Looks up by declaration order, so position must equal ordinal; any position outside 0..1
     * throws.
     */
    fun getTabByPosition(position: Int): RatingTabType {
      return values()[position]
    }
  }
}
