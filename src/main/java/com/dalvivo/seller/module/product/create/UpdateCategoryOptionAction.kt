/*
 * Acts on one category option of the product form. A size-detail option sends a request through
 * the fragment's view model, using the option's fashionType. Every other option type opens the
 * category option screen. Its result returns through the fragment's categoryOptionResult launcher,
 * so changes to the option flow back to the form there.
 */
package com.dalvivo.seller.module.product.create

import android.os.Bundle

import com.dalvivo.common.ext.getDefault
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.create.categoryoption.CategoryOptionFragment
import com.dalvivo.seller.module.product.create.categoryoption.CategoryOptionModel

import kotlin.jvm.functions.Function0

internal class UpdateCategoryOptionAction(
    private val categoryOptionModel: CategoryOptionModel,
    private val fragment: CreateProductFragment
) : Function0<Unit> {
    override fun invoke() {
        when (categoryOptionModel.typeOptionCategory) {
            CategoryOptionModel.TypeOptionCategory.TYPE_DETAIL_SIZE -> {
                // categoryOption is nullable, so fashionType may be null here, and getDefault is
                // applied to that nullable value.
                fragment.viewModel.requestUpdateSizeDetail(
                    categoryOptionModel.categoryOption?.fashionType.getDefault()
                )
            }
            else -> {
                fragment.categoryOptionResult.launch(
                    IntentActivity.getIntent(
                        fragment.requireContext(), CategoryOptionFragment::class.java,
                        Bundle().apply {
                            // The whole model is passed as a Parcelable under
                            // "extra-category-option".
                            putParcelable("extra-category-option", categoryOptionModel)
                        }
                    )
                )
            }
        }
    }
}
