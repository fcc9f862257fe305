/*
 * Builds CheckOutViewModel instances from fifteen dependencies, each supplied through its own
 * provider. The constructor and create only store the providers. get then fetches a value from
 * every provider, in constructor-parameter order, and passes them to newInstance, which calls the
 * CheckOutViewModel constructor. Providers are read on each get call rather than once, so every
 * call produces a new view model, and it may receive new dependency objects depending on how each
 * binding is scoped. newInstance can also be called directly with ready values, bypassing the
 * providers.
 */
package com.dalvivo.ecommerce.module.checkout;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.usecase.cart.CheckoutCartUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetPreviewShopUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetPreviewSystemVoucherUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetShopVouchersUseCase;
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageBannerCategoriesUseCase;
import com.dalvivo.ecommerce.usecase.order.CreateOrderUseCase;
import com.dalvivo.ecommerce.usecase.payment.CreatePaymentURLUseCase;
import com.dalvivo.ecommerce.usecase.voucher.GetSystemVouchersConditionUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Adding, removing or reordering a CheckOutViewModel constructor parameter means changing the
 * matching field, both parameter lists (constructor and create), the get call and newInstance
 * together, keeping one consistent order.
 */
public final class CheckOutViewModel_Factory implements Factory<CheckOutViewModel> {
  /**
   * Its value is passed straight through to the view model, so the SavedStateHandle is whatever
   * this provider supplies at get time.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<CreateOrderUseCase> createOderUseCaseProvider;

  private final Provider<CheckoutCartUseCase> checkoutCartUseCaseProvider;

  private final Provider<GetPreviewShopUseCase> getPreviewShopUseCaseProvider;

  private final Provider<GetPreviewSystemVoucherUseCase> getPreviewSystemVoucherUseCaseProvider;

  private final Provider<GetSystemVouchersConditionUseCase> getSystemVouchersConditionUseCaseProvider;

  private final Provider<GetShopVouchersUseCase> getShopVouchersUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider;

  private final Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider;

  private final Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider;

  /**
   * Takes the fifteen providers in the order the get method reads them.
   */
  public CheckOutViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<LanguagePref> appLanguagePrefProvider,
      Provider<CreateOrderUseCase> createOderUseCaseProvider,
      Provider<CheckoutCartUseCase> checkoutCartUseCaseProvider,
      Provider<GetPreviewShopUseCase> getPreviewShopUseCaseProvider,
      Provider<GetPreviewSystemVoucherUseCase> getPreviewSystemVoucherUseCaseProvider,
      Provider<GetSystemVouchersConditionUseCase> getSystemVouchersConditionUseCaseProvider,
      Provider<GetShopVouchersUseCase> getShopVouchersUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider) {
    // Only stores references and creates no dependency yet, so a provider that fails shows its
    // error later, when get is called.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.createOderUseCaseProvider = createOderUseCaseProvider;
    this.checkoutCartUseCaseProvider = checkoutCartUseCaseProvider;
    this.getPreviewShopUseCaseProvider = getPreviewShopUseCaseProvider;
    this.getPreviewSystemVoucherUseCaseProvider = getPreviewSystemVoucherUseCaseProvider;
    this.getSystemVouchersConditionUseCaseProvider = getSystemVouchersConditionUseCaseProvider;
    this.getShopVouchersUseCaseProvider = getShopVouchersUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.createPaymentURLUseCaseProvider = createPaymentURLUseCaseProvider;
    this.createRoomChatUseCaseProvider = createRoomChatUseCaseProvider;
    this.getHomePageBannerCategoriesUseCaseProvider = getHomePageBannerCategoriesUseCaseProvider;
  }

  /**
   * The result is not cached: each call builds a separate CheckOutViewModel, so any sharing must
   * come from whoever calls get.
   */
  @Override
  public CheckOutViewModel get() {
    // Java evaluates these provider calls left to right, and they must match the constructor's
    // parameter order. If one get throws, the later providers are not called and no view model is
    // made.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), appLanguagePrefProvider.get(), createOderUseCaseProvider.get(), checkoutCartUseCaseProvider.get(), getPreviewShopUseCaseProvider.get(), getPreviewSystemVoucherUseCaseProvider.get(), getSystemVouchersConditionUseCaseProvider.get(), getShopVouchersUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), paymentManagerProvider.get(), createPaymentURLUseCaseProvider.get(), createRoomChatUseCaseProvider.get(), getHomePageBannerCategoriesUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a new factory on each call; it holds no
   * cache, so two factories built from the same providers behave alike.
   */
  public static CheckOutViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<CreateOrderUseCase> createOderUseCaseProvider,
      Provider<CheckoutCartUseCase> checkoutCartUseCaseProvider,
      Provider<GetPreviewShopUseCase> getPreviewShopUseCaseProvider,
      Provider<GetPreviewSystemVoucherUseCase> getPreviewSystemVoucherUseCaseProvider,
      Provider<GetSystemVouchersConditionUseCase> getSystemVouchersConditionUseCaseProvider,
      Provider<GetShopVouchersUseCase> getShopVouchersUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider) {
    return new CheckOutViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, appLanguagePrefProvider, createOderUseCaseProvider, checkoutCartUseCaseProvider, getPreviewShopUseCaseProvider, getPreviewSystemVoucherUseCaseProvider, getSystemVouchersConditionUseCaseProvider, getShopVouchersUseCaseProvider, appManagerStateChangeObsProvider, paymentManagerProvider, createPaymentURLUseCaseProvider, createRoomChatUseCaseProvider, getHomePageBannerCategoriesUseCaseProvider);
  }

  /**
   * Builds the view model from already-resolved values with no provider lookup. It is the one
   * place here that calls the CheckOutViewModel constructor, so get and direct callers share the
   * same argument mapping.
   */
  public static CheckOutViewModel newInstance(SavedStateHandle savedStateHandle, UserPref userPref,
      ErrorUtils errorUtils, LanguagePref appLanguagePref, CreateOrderUseCase createOderUseCase,
      CheckoutCartUseCase checkoutCartUseCase, GetPreviewShopUseCase getPreviewShopUseCase,
      GetPreviewSystemVoucherUseCase getPreviewSystemVoucherUseCase,
      GetSystemVouchersConditionUseCase getSystemVouchersConditionUseCase,
      GetShopVouchersUseCase getShopVouchersUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs, PaymentManager paymentManager,
      CreatePaymentURLUseCase createPaymentURLUseCase, CreateRoomChatUseCase createRoomChatUseCase,
      GetHomePageBannerCategoriesUseCase getHomePageBannerCategoriesUseCase) {
    // Arguments go through unchanged and in order; no null check is done here, so a null value
    // reaches the constructor as is.
    return new CheckOutViewModel(savedStateHandle, userPref, errorUtils, appLanguagePref, createOderUseCase, checkoutCartUseCase, getPreviewShopUseCase, getPreviewSystemVoucherUseCase, getSystemVouchersConditionUseCase, getShopVouchersUseCase, appManagerStateChangeObs, paymentManager, createPaymentURLUseCase, createRoomChatUseCase, getHomePageBannerCategoriesUseCase);
  }
}
