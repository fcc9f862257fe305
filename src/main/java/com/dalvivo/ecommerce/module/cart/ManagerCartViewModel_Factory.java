/*
 * Builds ManagerCartViewModel instances for Dagger. The factory holds one Provider per constructor
 * dependency, and create() wires them once. Each get() resolves every provider and passes the
 * results, in constructor order, to newInstance, which calls the constructor. Because newInstance
 * always uses new, every get() returns a distinct view model. Whether its dependencies are shared
 * between view models depends on how each provider is scoped.
 */
package com.dalvivo.ecommerce.module.cart;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.usecase.cart.GetCartsUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetPreviewShopUseCase;
import com.dalvivo.ecommerce.usecase.cart.PreviewCartCheckoutUseCase;
import com.dalvivo.ecommerce.usecase.cart.RemoveManyCartUseCase;
import com.dalvivo.ecommerce.usecase.cart.RemoveProductFromCartUseCase;
import com.dalvivo.ecommerce.usecase.cart.UpdateQuantityCartUseCase;
import com.dalvivo.ecommerce.usecase.cart.UpdateVariationCartUseCase;
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase;
import com.dalvivo.ecommerce.usecase.chat.GetTotalRedDotChatUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageBannerCategoriesUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.AppPref;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Callers see only get(). The sixteen providers behind it stay hidden, so the component can pass
 * this factory around without exposing the view model's dependency list.
 */
public final class ManagerCartViewModel_Factory implements Factory<ManagerCartViewModel> {
  /**
   * Like every field here, this stores the provider rather than a value. Nothing is fetched until
   * get() runs, and each get() fetches afresh.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  /**
   * From here on the fields are cart, chat and banner use cases plus one state observer. Their
   * order matches the argument order used by get() and newInstance.
   */
  private final Provider<GetCartsUseCase> getCartsUseCaseProvider;

  private final Provider<GetPreviewShopUseCase> getPreviewShopUseCaseProvider;

  private final Provider<UpdateQuantityCartUseCase> updateQuantityCartUseCaseProvider;

  private final Provider<UpdateVariationCartUseCase> updateVariationCartUseCaseProvider;

  private final Provider<RemoveProductFromCartUseCase> removeProductFromCartUseCaseProvider;

  private final Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider;

  /**
   * AppManagerStateChangeObs sits between GetTotalRedDotChatUseCase and RemoveManyCartUseCase in
   * every parameter and argument list here, and get(), create and newInstance all assume that
   * position.
   */
  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<RemoveManyCartUseCase> removeManyCartUseCaseProvider;

  private final Provider<PreviewCartCheckoutUseCase> previewCartCheckoutUseCaseProvider;

  private final Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider;

  private final Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider;

  /**
   * Only stores the providers; no dependency is resolved here. A binding that fails on get()
   * therefore surfaces later, when the first view model is requested.
   */
  public ManagerCartViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCartsUseCase> getCartsUseCaseProvider,
      Provider<GetPreviewShopUseCase> getPreviewShopUseCaseProvider,
      Provider<UpdateQuantityCartUseCase> updateQuantityCartUseCaseProvider,
      Provider<UpdateVariationCartUseCase> updateVariationCartUseCaseProvider,
      Provider<RemoveProductFromCartUseCase> removeProductFromCartUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<RemoveManyCartUseCase> removeManyCartUseCaseProvider,
      Provider<PreviewCartCheckoutUseCase> previewCartCheckoutUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider) {
    // Assignments only. The providers are kept for the factory's lifetime and reused by every
    // get().
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getCartsUseCaseProvider = getCartsUseCaseProvider;
    this.getPreviewShopUseCaseProvider = getPreviewShopUseCaseProvider;
    this.updateQuantityCartUseCaseProvider = updateQuantityCartUseCaseProvider;
    this.updateVariationCartUseCaseProvider = updateVariationCartUseCaseProvider;
    this.removeProductFromCartUseCaseProvider = removeProductFromCartUseCaseProvider;
    this.getTotalRedDotChatUseCaseProvider = getTotalRedDotChatUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.removeManyCartUseCaseProvider = removeManyCartUseCaseProvider;
    this.previewCartCheckoutUseCaseProvider = previewCartCheckoutUseCaseProvider;
    this.createRoomChatUseCaseProvider = createRoomChatUseCaseProvider;
    this.getHomePageBannerCategoriesUseCaseProvider = getHomePageBannerCategoriesUseCaseProvider;
  }

  @Override
  public ManagerCartViewModel get() {
    // Java evaluates these get() calls left to right, so providers resolve in constructor order.
    // If one throws, the later ones are never called and no view model is built.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), appPrefProvider.get(), appLanguagePrefProvider.get(), errorUtilsProvider.get(), getCartsUseCaseProvider.get(), getPreviewShopUseCaseProvider.get(), updateQuantityCartUseCaseProvider.get(), updateVariationCartUseCaseProvider.get(), removeProductFromCartUseCaseProvider.get(), getTotalRedDotChatUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), removeManyCartUseCaseProvider.get(), previewCartCheckoutUseCaseProvider.get(), createRoomChatUseCaseProvider.get(), getHomePageBannerCategoriesUseCaseProvider.get());
  }

  /**
   * Static entry point taking providers in constructor order. All sixteen parameter types differ,
   * so passing two providers in swapped positions fails to compile rather than miswiring a
   * dependency.
   */
  public static ManagerCartViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<GetCartsUseCase> getCartsUseCaseProvider,
      Provider<GetPreviewShopUseCase> getPreviewShopUseCaseProvider,
      Provider<UpdateQuantityCartUseCase> updateQuantityCartUseCaseProvider,
      Provider<UpdateVariationCartUseCase> updateVariationCartUseCaseProvider,
      Provider<RemoveProductFromCartUseCase> removeProductFromCartUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<RemoveManyCartUseCase> removeManyCartUseCaseProvider,
      Provider<PreviewCartCheckoutUseCase> previewCartCheckoutUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider) {
    // Each call returns a separate factory; nothing is cached between calls.
    return new ManagerCartViewModel_Factory(savedStateHandleProvider, userPrefProvider, appPrefProvider, appLanguagePrefProvider, errorUtilsProvider, getCartsUseCaseProvider, getPreviewShopUseCaseProvider, updateQuantityCartUseCaseProvider, updateVariationCartUseCaseProvider, removeProductFromCartUseCaseProvider, getTotalRedDotChatUseCaseProvider, appManagerStateChangeObsProvider, removeManyCartUseCaseProvider, previewCartCheckoutUseCaseProvider, createRoomChatUseCaseProvider, getHomePageBannerCategoriesUseCaseProvider);
  }

  /**
   * Skips the providers: given dependencies that already exist, it calls the constructor directly.
   * This lets code outside Dagger build the view model with hand-picked collaborators.
   */
  public static ManagerCartViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, AppPref appPref, LanguagePref appLanguagePref, ErrorUtils errorUtils,
      GetCartsUseCase getCartsUseCase, GetPreviewShopUseCase getPreviewShopUseCase,
      UpdateQuantityCartUseCase updateQuantityCartUseCase,
      UpdateVariationCartUseCase updateVariationCartUseCase,
      RemoveProductFromCartUseCase removeProductFromCartUseCase,
      GetTotalRedDotChatUseCase getTotalRedDotChatUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs, RemoveManyCartUseCase removeManyCartUseCase,
      PreviewCartCheckoutUseCase previewCartCheckoutUseCase,
      CreateRoomChatUseCase createRoomChatUseCase,
      GetHomePageBannerCategoriesUseCase getHomePageBannerCategoriesUseCase) {
    // Arguments pass through unchanged in declaration order. Adding a constructor parameter to
    // ManagerCartViewModel means extending this call, the parameter lists of newInstance and
    // create, the constructor, a new field, and the get() call, all in step.
    return new ManagerCartViewModel(savedStateHandle, userPref, appPref, appLanguagePref, errorUtils, getCartsUseCase, getPreviewShopUseCase, updateQuantityCartUseCase, updateVariationCartUseCase, removeProductFromCartUseCase, getTotalRedDotChatUseCase, appManagerStateChangeObs, removeManyCartUseCase, previewCartCheckoutUseCase, createRoomChatUseCase, getHomePageBannerCategoriesUseCase);
  }
}
