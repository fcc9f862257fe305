/*
 * Holds the editable state of one seller group-buy promotion and turns it into a create or update
 * request. getGroupBuyDetail loads an existing promotion into the shared groupBuy and rebuilds
 * selectProductModels from it. updateProducts merges a new product selection into both of them,
 * and the time setters write UTC strings that the time getters read back. createGroupBuy runs
 * validateData first, then posts either one message to validateObs or Loading followed by a result
 * on createGroupBuyObs. It creates or updates depending only on isCreateGroupBuy, which starts as
 * true.
 */
package com.dalvivo.seller.module.groupbuy.create

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.module.product.select.SelectProductModel
import com.dalvivo.seller.pojo.model.Group
import com.dalvivo.seller.pojo.model.GroupBuyProduct
import com.dalvivo.seller.pojo.model.GroupBuyShop
import com.dalvivo.seller.pojo.model.VariationGroup
import com.dalvivo.seller.pojo.repository.paramaters.CreateGroupBuyParam
import com.dalvivo.seller.usecase.groupbuy.CreateShopGroupBuyUseCase
import com.dalvivo.seller.usecase.groupbuy.GetShopGroupBuyDetailUseCase
import com.dalvivo.seller.usecase.groupbuy.UpdateShopGroupBuyUseCase
import javax.inject.Inject

class CreateGroupBuyViewModel @Inject constructor(
  @Assisted savedStateHandle: SavedStateHandle,
  private val appResources: AppResources,
  private val errorUtils: ErrorUtils,
  private val getShopGroupBuyDetailUseCase: GetShopGroupBuyDetailUseCase,
  private val createShopGroupBuyUseCase: CreateShopGroupBuyUseCase,
  private val updateShopGroupBuyUseCase: UpdateShopGroupBuyUseCase
) : BaseBiDuViewModel(savedStateHandle) {

  /**
   * getGroupBuyDetail posts Success here, while its failures are posted as
   * CreateGroupBuyState.Error on createGroupBuyObs instead.
   */
  sealed class GetGroupBuyDetailState {
    class Success(val groupBuy: GroupBuyShop) : GetGroupBuyDetailState()
    class Error(val message: String) : GetGroupBuyDetailState()
    object Loading : GetGroupBuyDetailState()
  }

  private val _getGroupBuyDetailObs = MutableLiveData<GetGroupBuyDetailState>()
  val getGroupBuyDetailObs: LiveData<GetGroupBuyDetailState> = _getGroupBuyDetailObs

  /**
   * Shared by both submit paths: Loading is posted before the request, then CreateSuccess or
   * UpdateSuccess according to isCreateGroupBuy, or Error with the message from ErrorHandler.
   */
  sealed class CreateGroupBuyState {
    object CreateSuccess : CreateGroupBuyState()
    object UpdateSuccess : CreateGroupBuyState()
    class Error(val message: String) : CreateGroupBuyState()
    object Loading : CreateGroupBuyState()
  }

  private val _createGroupBuyObs = MutableLiveData<CreateGroupBuyState>()
  val createGroupBuyObs: LiveData<CreateGroupBuyState> = _createGroupBuyObs

  /**
   * Emits the whole merged product list at the end of every updateProducts call.
   */
  private val _updateGroupBuyProductObs = MutableLiveData<List<GroupBuyProduct>>()
  val updateGroupBuyProductObs: LiveData<List<GroupBuyProduct>> = _updateGroupBuyProductObs

  /**
   * Receives at most one message per createGroupBuy call, because validateData returns at the
   * first failed check.
   */
  private val _validateObs = MutableLiveData<String>()
  val validateObs: LiveData<String> = _validateObs

  /**
   * Default form state: a price discount and one placeholder product with a single empty Group and
   * no productInfo; updateProducts treats the missing productInfo as the sign of this placeholder.
   */
  var groupBuy: GroupBuyShop = GroupBuyShop().also {
    it.discountType = GroupBuyShop.DiscountType.PRICE.value
    GroupBuyProduct().also { groupBuyProduct ->
      groupBuyProduct.groups = listOf(Group())
      groupBuyProduct.discountType = GroupBuyShop.DiscountType.PRICE.value
      it.products = listOf(groupBuyProduct)
    }
  }
  /**
   * Mirrors groupBuy.products as SelectProductModel entries; getGroupBuyDetail rebuilds it, and
   * updateProducts adds, replaces and prunes entries.
   */
  var selectProductModels = mutableListOf<SelectProductModel>()

  var isCreateGroupBuy = true

  fun createGroupBuy() {
    if (!validateData()) {
      return
    }
    // Times are held as ISO UTC strings and sent as "yyyy-MM-dd HH:mm" in GMT, and the status is
    // always PENDING; validateData has already rejected a blank name and empty times, so orEmpty
    // only covers nulls.
    val param = CreateGroupBuyParam(
      groupBuy.name.orEmpty(),
      GroupBuyShop.GroupBuyStatus.PENDING.value,
      DateTimeUtils.convertGMTToDateString(
        groupBuy.startTime.orEmpty(),
        "yyyy-MM-dd HH:mm",
        "GMT"
      ),
      DateTimeUtils.convertGMTToDateString(
        groupBuy.endTime.orEmpty(),
        "yyyy-MM-dd HH:mm",
        "GMT"
      ),
      groupBuy.discountType.orEmpty(),
      groupBuy.products.orEmpty()
    )
    _createGroupBuyObs.postValue(CreateGroupBuyState.Loading)
    // The update path sends the promotion id and the same param as varargs; a null id is sent as
    // an empty string.
    if (isCreateGroupBuy) {
      createShopGroupBuyUseCase.execute(param).applyBackgroundStream()
        .subscribe({
          _createGroupBuyObs.postValue(CreateGroupBuyState.CreateSuccess)
        }, {
          val error =
            ErrorHandler.getError(it, AppError::class.java, errorUtils)
          _createGroupBuyObs.postValue(CreateGroupBuyState.Error(error.provideErrorMessage()))
        }).addTo(this)
    } else {
      updateShopGroupBuyUseCase.execute(
        *arrayOf(
          groupBuy.id.orEmpty(),
          param
        )
      ).applyBackgroundStream()
        .subscribe({
          _createGroupBuyObs.postValue(CreateGroupBuyState.UpdateSuccess)
        }, {
          val error =
            ErrorHandler.getError(it, AppError::class.java, errorUtils)
          _createGroupBuyObs.postValue(CreateGroupBuyState.Error(error.provideErrorMessage()))
        }).addTo(this)
    }
  }

  fun getGroupBuyDetail(id: String) {
    getShopGroupBuyDetailUseCase.execute(id)
      .applyBackgroundStream()
      .subscribe({
        // Replacing groupBuy here drops any edits made to the default object before the load
        // completed.
        this.groupBuy = it
        _getGroupBuyDetailObs.postValue(GetGroupBuyDetailState.Success(it))

        // Products without productInfo are skipped; variations are taken from the first Group
        // only, and only when selectedVariantId is non-empty, otherwise the model gets null
        // variations.
        val selectProducts = it.products?.mapNotNull { groupBuyProduct ->
          SelectProductModel(
            groupBuyProduct.productInfo ?: return@mapNotNull null,
            true,
            groupBuyProduct.quantity,
            if (!groupBuyProduct.selectedVariantId.isNullOrEmpty()) {
              groupBuyProduct.groups?.first()?.variants?.map { variation ->
                VariationGroup(
                  variation.variantId,
                  variation.quantity
                )
              }
            } else {
              null
            }
          )
        }.orEmpty()
        selectProductModels = selectProducts.toMutableList()
      }, {
        // Load failures are reported on createGroupBuyObs, not on getGroupBuyDetailObs.
        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
        _createGroupBuyObs.postValue(CreateGroupBuyState.Error(error.provideErrorMessage()))
      })
      .addTo(this)
  }

  fun updateProducts(selectProductModels: List<SelectProductModel>) {
    // Each selected model maps to one GroupBuyProduct in selection order: a product whose id
    // equals the model's product id is edited in place and reused, keeping its discounts and
    // groups, and any other model gets a freshly built product.
    val newGroupBuyProducts = selectProductModels.map {
      val groupBuyProduct = groupBuy.products?.find { pro ->
        pro.id == it.product.id
      }
      if (groupBuyProduct != null) {
        // Quantity is overwritten only when the model carries one.
        if (it.groupBuyQuantity != null) {
          groupBuyProduct.quantity = it.groupBuyQuantity
        }

        if (!it.groupBuyVariations.isNullOrEmpty()) {
          // The stored model for this product is swapped for the incoming one; a product not
          // already stored is left out.
          val index = this.selectProductModels.indexOf(this.selectProductModels.find { modal ->
            modal.product.id == it.product.id
          })
          if (index >= 0) {
            this.selectProductModels[index] = it
          }
          // variantQuantity is the smallest variation quantity after getDefault, e.g. quantities
          // 5, 3 and 8 give 3.
          val min = it.groupBuyVariations?.minOf { variation ->
            variation.quantity.getDefault()
          }
          groupBuyProduct.variantQuantity = min
          groupBuyProduct.selectedVariantId = it.groupBuyVariations?.mapNotNull { variation ->
            variation.variantId
          }
          // Every group of the product receives the same variant list, built fresh from the
          // incoming variations with their discount and group-buy price.
          groupBuyProduct.groups?.forEach { group ->
            group.variants = it.groupBuyVariations?.map { variation ->
              VariationGroup(
                variation.variantId,
                variation.quantity,
                variation.discount,
                variation.groupBuyPrice
              )
            }
          }
          groupBuyProduct.groups = groupBuyProduct.groups
        }
        groupBuyProduct
      } else {
        // A product seen for the first time is appended to selectProductModels as well.
        this.selectProductModels.add(it)
        val id = it.product.id
        // A missing or empty image list gives an empty image.
        val image = it.product.images?.firstOrNull().orEmpty()
        // With no variations the model's own quantity is used; with variations it is their sum,
        // e.g. 5, 3 and 8 give 16, while variantQuantity below takes the minimum, 3.
        val quantity = if (it.groupBuyVariations.isNullOrEmpty()) {
          it.groupBuyQuantity
        } else {
          it.groupBuyVariations?.sumOf { variation ->
            variation.quantity.getDefault()
          }
        }
        val variantQuantity = if (it.groupBuyVariations.isNullOrEmpty()) {
          null
        } else {
          it.groupBuyVariations?.minOf { variation ->
            variation.quantity.getDefault()
          }
        }
        val discountType = GroupBuyShop.DiscountType.PRICE.value
        val productInfo = it.product
        val selectedVariantIds = if (it.groupBuyVariations.isNullOrEmpty()) {
          null
        } else {
          it.groupBuyVariations?.mapNotNull { variation ->
            variation.variantId
          }
        }
        // A new product gets exactly one Group, holding the mapped variations or null variants.
        val groups = listOf(Group().also { group ->
          group.variants = if (it.groupBuyVariations.isNullOrEmpty()) {
            null
          } else {
            it.groupBuyVariations?.map { variation ->
              VariationGroup(
                variation.variantId,
                variation.quantity,
                variation.discount,
                variation.groupBuyPrice
              )
            }
          }
        })
        // The id is the product's own id, which is what the id match above relies on in later
        // calls; the discount type is always PRICE.
        GroupBuyProduct(
          id,
          image,
          quantity,
          variantQuantity,
          discountType,
          productInfo = productInfo,
          selectedVariantId = selectedVariantIds,
          groups = groups
        )
      }
    }

    // A placeholder product without product info hands its settings over to the first selected product
    val productInfo = groupBuy.products?.firstOrNull()?.productInfo
    // The default groupBuy starts with one placeholder product that has no productInfo. That
    // placeholder's groups, discount type and compare price move onto the first new product, so
    // settings entered before any product was picked are kept. This is skipped when the new
    // selection or the current product list is empty.
    if (productInfo == null && newGroupBuyProducts.isNotEmpty() && groupBuy.products?.isEmpty() != true) {
      newGroupBuyProducts.first().also { groupBuyProduct ->
        groupBuyProduct.groups = groupBuy.products?.first()?.groups
        groupBuyProduct.discountType = groupBuy.products?.first()?.discountType
        groupBuyProduct.comparePrice = groupBuy.products?.first()?.comparePrice

        // Reads the first model of the incoming selection, which corresponds to the first new
        // product because map keeps order; only the variants are overwritten, so the placeholder's
        // other group settings stay.
        val groupBuyVariations = selectProductModels.first().groupBuyVariations
        if (!groupBuyVariations.isNullOrEmpty()) {
          groupBuyProduct.groups?.forEach { group ->
            group.variants = groupBuyVariations.map { variation ->
              VariationGroup(
                variation.variantId,
                variation.quantity,
                variation.discount,
                variation.groupBuyPrice
              )
            }
          }
        }
      }
    }
    // Drops stored models whose product is no longer in the incoming selection.
    this.selectProductModels.retainAll { model ->
      selectProductModels.any { selected -> selected.product.id == model.product.id }
    }
    // The mapped list replaces the old one entirely, so deselected products leave the promotion.
    groupBuy.products = newGroupBuyProducts
    _updateGroupBuyProductObs.postValue(newGroupBuyProducts)
  }

  /**
   * Start in epoch milliseconds, falling back to the current time when unset; endTimePromotion
   * falls back to this start.
   */
  val startTimePromotion: Long
    get() = groupBuy.startTime?.let { DateTimeUtils.getDateFromTimeUTC(it) }?.time
      ?: System.currentTimeMillis()

  val endTimePromotion: Long
    get() = groupBuy.endTime?.let { DateTimeUtils.getDateFromTimeUTC(it) }?.time
      ?: startTimePromotion

  /**
   * Stores the picked start, in milliseconds, as a UTC timestamp string.
   */
  fun updateStartTime(time: Long) {
    // The pattern writes a literal Z and the zone is GMT, so the string is a UTC timestamp that
    // startTimePromotion parses back.
    groupBuy.startTime = DateTimeUtils.convertTimeStampToDateString(time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "GMT")
  }

  /**
   * Stores the picked end as a UTC timestamp string; the end may be at most 30 days after the
   * start, so a later pick is moved back to that limit.
   */
  fun updateEndTime(time: Long) {
    // The cap is measured from startTimePromotion, so with no start set it counts from now; an
    // earlier pick passes unchanged.
    val endTime = minOf(time, startTimePromotion + GroupBuyShop.MAX_TIME_30_DAYS)
    groupBuy.endTime = DateTimeUtils.convertTimeStampToDateString(endTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "GMT")
  }

  /**
   * Checks run in this order and stop at the first failure: name, start, end, discount types,
   * product list, group discounts, then member counts.
   */
  private fun validateData(): Boolean {
    if (groupBuy.name?.trim().isNullOrEmpty()) {
      _validateObs.postValue(appResources.getString(R.string.please_add_name_promotion))
      return false
    }

    if (groupBuy.startTime.isNullOrEmpty()) {
      _validateObs.postValue(appResources.getString(R.string.please_add_start_time))
      return false
    }

    if (groupBuy.endTime.isNullOrEmpty()) {
      _validateObs.postValue(appResources.getString(R.string.please_add_end_time))
      return false
    }

    // Fails when the promotion's discount type is empty or any product has a null discount type; a
    // null or empty product list does not fail here and is left to the next check.
    val discountTypeNull = groupBuy.discountType.isNullOrEmpty() || groupBuy.products?.map {
      it.discountType
    }?.contains(null).getDefault()

    if (discountTypeNull) {
      _validateObs.postValue(appResources.getString(R.string.please_add_discount))
      return false
    }

    if (groupBuy.products.isNullOrEmpty()) {
      _validateObs.postValue(appResources.getString(R.string.please_add_products))
      return false
    }

    // Finds the first product with at least one group whose discount is 0 after getDefault;
    // products with null groups pass.
    val discountNull = groupBuy.products?.firstOrNull { product ->
      product.groups?.filter { model ->
        model.discount.getDefault() == 0L
      }.isNotNullOrEmpty()
    }
    if (discountNull != null) {
      _validateObs.postValue(appResources.getString(R.string.please_add_discount))
      return false
    }

    // Same rule for member counts: any group with 0 members after getDefault fails the whole
    // promotion.
    val numberOfMembers = groupBuy.products?.firstOrNull { product ->
      product.groups?.filter { model ->
        model.numberOfMember.getDefault() == 0
      }.isNotNullOrEmpty()
    }
    if (numberOfMembers != null) {
      _validateObs.postValue(appResources.getString(R.string.please_add_number_members))
      return false
    }

    return true
  }
}
