/*
 * Builds PreviewReturnOrderViewModel instances in two steps: constructor injection of six
 * dependencies, then a field write of ErrorUtils. get() resolves the six constructor providers and
 * calls newInstance. It then passes the new instance to the injector of
 * BaseStateEcommerceViewModel, which sets ErrorUtils before returning it. newInstance therefore
 * returns a view model whose ErrorUtils field is not yet set. A caller that builds through
 * newInstance directly must also call injectErrorUtils, as get() does, or use the class's members
 * injector. create() wraps seven providers, six for the constructor and one for the field.
 */
package com.dalvivo.ecommerce.module.order.return_refund.preview;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.module.base.BaseStateEcommerceViewModel_MembersInjector;
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase;
import com.dalvivo.ecommerce.usecase.order.GetOrderDetailUseCase;
import com.dalvivo.ecommerce.usecase.publics.GetReasonReturnOrderUseCase;
import com.dalvivo.ecommerce.usecase.review.ExecuteContactExchangeProductUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PreviewReturnOrderViewModel_Factory implements Factory<PreviewReturnOrderViewModel> {
  // The field keeps the name saveStateHandleProvider; this provider feeds the constructor's first
  // parameter.
  private final Provider<SavedStateHandle> saveStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<GetReasonReturnOrderUseCase> getReasonReturnOrderUseCaseProvider;

  private final Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider;

  private final Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider;

  // Supplies the contact-exchange use case, the last of the four use cases the constructor takes.
  private final Provider<ExecuteContactExchangeProductUseCase> executeContactExchangeProductUseCaseProvider;

  // Used only after construction, for the field write in get(), not as a constructor argument.
  private final Provider<ErrorUtils> errorUtilsProvider;

  public PreviewReturnOrderViewModel_Factory(Provider<SavedStateHandle> saveStateHandleProvider,
      Provider<UserPref> userPrefProvider,
      Provider<GetReasonReturnOrderUseCase> getReasonReturnOrderUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider,
      Provider<ExecuteContactExchangeProductUseCase> executeContactExchangeProductUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    this.saveStateHandleProvider = saveStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.getReasonReturnOrderUseCaseProvider = getReasonReturnOrderUseCaseProvider;
    this.createRoomChatUseCaseProvider = createRoomChatUseCaseProvider;
    this.getOrderDetailUseCaseProvider = getOrderDetailUseCaseProvider;
    this.executeContactExchangeProductUseCaseProvider = executeContactExchangeProductUseCaseProvider;
    this.errorUtilsProvider = errorUtilsProvider;
  }

  @Override
  public PreviewReturnOrderViewModel get() {
    // Six providers are resolved here in constructor order; errorUtilsProvider is deliberately
    // absent because ErrorUtils is not a constructor parameter.
    PreviewReturnOrderViewModel instance = newInstance(saveStateHandleProvider.get(), userPrefProvider.get(), getReasonReturnOrderUseCaseProvider.get(), createRoomChatUseCaseProvider.get(), getOrderDetailUseCaseProvider.get(), executeContactExchangeProductUseCaseProvider.get());
    // Runs after the constructor returns, so code inside the view model's constructor cannot see
    // ErrorUtils yet; it is set only once this line completes.
    BaseStateEcommerceViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
    // Returned only after both steps, so callers of get() always receive a view model with
    // ErrorUtils set.
    return instance;
  }

  // Takes all seven providers, including the one used only for field injection, so a factory built
  // here can run both steps of get().
  public static PreviewReturnOrderViewModel_Factory create(
      Provider<SavedStateHandle> saveStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<GetReasonReturnOrderUseCase> getReasonReturnOrderUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider,
      Provider<ExecuteContactExchangeProductUseCase> executeContactExchangeProductUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    return new PreviewReturnOrderViewModel_Factory(saveStateHandleProvider, userPrefProvider, getReasonReturnOrderUseCaseProvider, createRoomChatUseCaseProvider, getOrderDetailUseCaseProvider, executeContactExchangeProductUseCaseProvider, errorUtilsProvider);
  }

  // Takes six values, not seven: ErrorUtils is injected later through a field, so the result of
  // this method alone lacks it.
  public static PreviewReturnOrderViewModel newInstance(SavedStateHandle saveStateHandle,
      UserPref userPref, GetReasonReturnOrderUseCase getReasonReturnOrderUseCase,
      CreateRoomChatUseCase createRoomChatUseCase, GetOrderDetailUseCase getOrderDetailUseCase,
      ExecuteContactExchangeProductUseCase executeContactExchangeProductUseCase) {
    return new PreviewReturnOrderViewModel(saveStateHandle, userPref, getReasonReturnOrderUseCase, createRoomChatUseCase, getOrderDetailUseCase, executeContactExchangeProductUseCase);
  }
}
