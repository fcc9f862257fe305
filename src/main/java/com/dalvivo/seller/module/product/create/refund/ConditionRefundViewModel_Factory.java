/*
 * Creates ConditionRefundViewModel objects from four providers: SavedStateHandle, ErrorUtils,
 * UserPref and GetReasonReturnUseCase. The constructor and create only store these providers. get
 * resolves all four at call time and forwards them to newInstance, so each get call builds a new
 * view model with freshly requested dependencies.
 */
package com.dalvivo.seller.module.product.create.refund;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.product.GetReasonReturnUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConditionRefundViewModel_Factory implements Factory<ConditionRefundViewModel> {
  /**
   * The factory holds providers rather than values, so no dependency is created until a view model
   * is requested.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<GetReasonReturnUseCase> getReasonReturnUseCaseProvider;

  public ConditionRefundViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetReasonReturnUseCase> getReasonReturnUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.getReasonReturnUseCaseProvider = getReasonReturnUseCaseProvider;
  }

  @Override
  public ConditionRefundViewModel get() {
    // Each provider is asked once per call, in the same order as newInstance's parameters; with
    // providers resolved here, repeated get calls never reuse a previous view model.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), getReasonReturnUseCaseProvider.get());
  }

  public static ConditionRefundViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetReasonReturnUseCase> getReasonReturnUseCaseProvider) {
    return new ConditionRefundViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userPrefProvider, getReasonReturnUseCaseProvider);
  }

  /**
   * Passes the four values straight to the constructor without checks, so callers that already
   * hold them can skip the factory.
   */
  public static ConditionRefundViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, UserPref userPref,
      GetReasonReturnUseCase getReasonReturnUseCase) {
    return new ConditionRefundViewModel(savedStateHandle, errorUtils, userPref, getReasonReturnUseCase);
  }
}
