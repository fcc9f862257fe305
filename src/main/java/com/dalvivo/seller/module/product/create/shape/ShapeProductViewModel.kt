/*
 * Gathers a product's weight, height, width and length from separate input callbacks into one
 * ShapeProduct. On submit it checks the weight and then posts that object. It can also load the
 * stored shape history for a category and post it as Success or Error.
 */
package com.dalvivo.seller.module.product.create.shape

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.utils.AppResources
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.ShapeProduct
import com.dalvivo.seller.usecase.product.GetHistoryShapeProductUseCase
import javax.inject.Inject

class ShapeProductViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val getHistoryShapeProductUseCase: GetHistoryShapeProductUseCase
) : BaseBiDuViewModel(savedStateHandle) {
    /**
     * A single instance that every onChange call mutates. Submit posts this same object, so edits
     * made after submitting still reach it.
     */
    private val shapeProduct = ShapeProduct()
    val validateObs = MutableLiveData<String>()
    val submitShapeProductObs = MutableLiveData<ShapeProduct>()
    val getHistoryShapeProductObs = MutableLiveData<GetHistoryShapeProductState>()


    fun getHistoryShapeProduct(categoryId: String?) {
        // A null category id is sent as an empty string.
        getHistoryShapeProductUseCase.execute(categoryId.orEmpty())
            .applyBackgroundStream()
            .subscribe({
                getHistoryShapeProductObs.postValue(GetHistoryShapeProductState.Success(it))
            }, {
                // The error message is empty when the throwable carries none.
                getHistoryShapeProductObs.postValue(GetHistoryShapeProductState.Error(it.message.orEmpty()))
            }).addTo(this)
    }

    fun onChangeWeight(weight: Int?) {
        shapeProduct.weight = weight
    }

    fun onChangeHeight(height: Int?) {
        shapeProduct.height = height
    }

    fun onChangeWidth(width: Int?) {
        shapeProduct.width = width
    }

    fun onChangeLength(length: Int?) {
        shapeProduct.length = length
    }

    fun submitShapeProduct() {
        if (getValidate()) {
            submitShapeProductObs.postValue(shapeProduct)
        }
    }

    private fun getValidate(): Boolean {
        // Only weight is checked, and both bounds are inclusive: 10 and 1000000 pass, 9 or 1000001
        // fail. Height, width and length are never validated.
        if (shapeProduct.weight.getDefault() < 10 || shapeProduct.weight.getDefault() > 1000000) {
            validateObs.postValue(appResources.getString(R.string.validate_weight_description))
            return false
        }
        return true
    }

    sealed class GetHistoryShapeProductState {
        class Loading(val isLoading: Boolean) : GetHistoryShapeProductState()
        class Success(val shapeProduct: ShapeProduct) : GetHistoryShapeProductState()
        class Error(val message: String) : GetHistoryShapeProductState()
    }
}
