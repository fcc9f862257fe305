/*
 * Base for parcelable chip entries, holding their optional localized display name.
 */
package com.dalvivo.seller.module.sizechart.model

import android.os.Parcelable
import com.dalvivo.seller.pojo.model.NameLocalized

abstract class SizeChartChipOption(
    val name: NameLocalized? = null
) : Parcelable
