/*
 * Holds two observable states for the blocked-users screen and fills them from use cases. Each
 * action posts Loading, runs its use case through applyBackgroundStream, and then posts OnSuccess
 * or OnFailure with a message from ErrorHandler. Each subscription is passed to addTo along with
 * this view model.
 */
package com.dalvivo.modules.settings.block

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.ecommerce.usecase.report.GetListBlockUserUseCase
import com.dalvivo.ecommerce.usecase.report.UnBlockUserUseCase
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.shared.BaseState

import javax.inject.Inject

class ListBlockViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val getListBlockUserUseCase: GetListBlockUserUseCase,
    private val unBlockUserUseCase: UnBlockUserUseCase,
    private val systemUtils: SystemUtils
) : BaseCommunityViewModel(savedStateHandle) {
    /**
     * Carries the blocked list as UserModel objects, each built from one item the use case
     * returns.
     */
    val blockListUser = SingleLiveEvent<BaseState<List<UserModel>>>()
    val unBlockUser = SingleLiveEvent<BaseState<UserModel>>()

    fun getBlockList() {
        blockListUser.postValue(BaseState.Loading())

        getListBlockUserUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ list ->
                blockListUser.postValue(BaseState.OnSuccess(list.map { UserModel(it) }))
            }, {
                // Failures are turned into an AppError through ErrorHandler. Its message is all
                // the screen receives.
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                blockListUser.postValue(BaseState.OnFailure(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Takes the whole model rather than only its id, so success can report which user to drop from
     * the list.
     */
    fun unblockUser(userModel: UserModel) {
        unBlockUser.postValue(BaseState.Loading())

        unBlockUserUseCase(userModel.id)
            .applyBackgroundStream()
            .subscribe({
                // Posts the model it was given, not anything from the use case result.
                unBlockUser.postValue(BaseState.OnSuccess(userModel))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                unBlockUser.postValue(BaseState.OnFailure(error.provideErrorMessage()))
            }).addTo(this)
    }
}
