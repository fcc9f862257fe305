/*
 * Builds CreateProductViewModel instances from twenty dependencies supplied through providers. The
 * factory keeps one Provider per constructor argument. get() draws a value from every provider and
 * passes them to newInstance, which calls the view model constructor in a fixed parameter order.
 * create is the static entry that wraps a full set of providers in a new factory, and newInstance
 * serves callers that already hold resolved values. The dependencies cover app resources,
 * preferences, saved state, error handling, media upload, product create, update, draft and remove
 * use cases, category, address and size lookups, BadWordsFilterManager and ProductStateChangeObs.
 */
package com.dalvivo.seller.module.product.create;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.seller.module.product.manager.ProductStateChangeObs;
import com.dalvivo.seller.usecase.address.GetDefaultAddressUseCase;
import com.dalvivo.seller.usecase.category.GetCategoriesInfoHistoryUseCase;
import com.dalvivo.seller.usecase.category.GetCategoriesInfoUseCase;
import com.dalvivo.seller.usecase.media.UploadMediaUseCase;
import com.dalvivo.seller.usecase.media.UploadMediasUseCase;
import com.dalvivo.seller.usecase.product.CreateDraftProductUseCase;
import com.dalvivo.seller.usecase.product.CreateProductUseCase;
import com.dalvivo.seller.usecase.product.GetDetailSizeProductUseCase;
import com.dalvivo.seller.usecase.product.GetProductDetailUseCase;
import com.dalvivo.seller.usecase.product.RemoveProductUseCase;
import com.dalvivo.seller.usecase.product.UpdateDraftProductUseCase;
import com.dalvivo.seller.usecase.product.UpdateProductUseCase;
import com.dalvivo.shared.AppPref;
import com.dalvivo.shared.BadWordsFilterManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "deprecation"
})
public final class CreateProductViewModel_Factory implements Factory<CreateProductViewModel> {
  // Each field keeps a Provider rather than a resolved value. Every get() therefore resolves its
  // dependencies afresh, and scoping is left to whoever supplies the providers.
  private final Provider<AppResources> appResourcesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  // AppPref, UserPref and LanguagePref come from three different packages and are three separate
  // arguments, fourth to sixth in the constructor.
  private final Provider<AppPref> appPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  // UploadMediaUseCase and UploadMediasUseCase are distinct types. Swapping these two providers,
  // or their values in newInstance, would fail to compile rather than pass the wrong object.
  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  private final Provider<UploadMediasUseCase> uploadMediasUseCaseProvider;

  // The create, update, draft create, draft update and remove product use cases each get their own
  // provider, so the view model receives all five together.
  private final Provider<CreateProductUseCase> createProductUseCaseProvider;

  private final Provider<UpdateProductUseCase> updateProductUseCaseProvider;

  // GetProductDetailUseCase and GetDetailSizeProductUseCase are separate types and separate
  // arguments, eleventh and fifteenth in the constructor.
  private final Provider<GetProductDetailUseCase> getProductDetailUseCaseProvider;

  private final Provider<GetCategoriesInfoUseCase> getCategoriesInfoUseCaseProvider;

  private final Provider<GetCategoriesInfoHistoryUseCase> getCategoriesInfoHistoryUseCaseProvider;

  private final Provider<GetDefaultAddressUseCase> getDefaultAddressUseCaseProvider;

  private final Provider<GetDetailSizeProductUseCase> getDetailSizeProductUseCaseProvider;

  private final Provider<BadWordsFilterManager> badWordsFilterManagerProvider;

  private final Provider<CreateDraftProductUseCase> createDraftProductUseCaseProvider;

  private final Provider<UpdateDraftProductUseCase> updateDraftProductUseCaseProvider;

  private final Provider<RemoveProductUseCase> removeProductUseCaseProvider;

  // ProductStateChangeObs is imported from the product manager package rather than a use case
  // package, and it is the last constructor argument.
  private final Provider<ProductStateChangeObs> productStateChangeObsProvider;

  // Stores the twenty providers without calling any of them, so building the factory resolves no
  // dependency; resolution happens only in get().
  public CreateProductViewModel_Factory(Provider<AppResources> appResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<AppPref> appPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider,
      Provider<UploadMediasUseCase> uploadMediasUseCaseProvider,
      Provider<CreateProductUseCase> createProductUseCaseProvider,
      Provider<UpdateProductUseCase> updateProductUseCaseProvider,
      Provider<GetProductDetailUseCase> getProductDetailUseCaseProvider,
      Provider<GetCategoriesInfoUseCase> getCategoriesInfoUseCaseProvider,
      Provider<GetCategoriesInfoHistoryUseCase> getCategoriesInfoHistoryUseCaseProvider,
      Provider<GetDefaultAddressUseCase> getDefaultAddressUseCaseProvider,
      Provider<GetDetailSizeProductUseCase> getDetailSizeProductUseCaseProvider,
      Provider<BadWordsFilterManager> badWordsFilterManagerProvider,
      Provider<CreateDraftProductUseCase> createDraftProductUseCaseProvider,
      Provider<UpdateDraftProductUseCase> updateDraftProductUseCaseProvider,
      Provider<RemoveProductUseCase> removeProductUseCaseProvider,
      Provider<ProductStateChangeObs> productStateChangeObsProvider) {
    this.appResourcesProvider = appResourcesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.appPrefProvider = appPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
    this.uploadMediasUseCaseProvider = uploadMediasUseCaseProvider;
    this.createProductUseCaseProvider = createProductUseCaseProvider;
    this.updateProductUseCaseProvider = updateProductUseCaseProvider;
    this.getProductDetailUseCaseProvider = getProductDetailUseCaseProvider;
    this.getCategoriesInfoUseCaseProvider = getCategoriesInfoUseCaseProvider;
    this.getCategoriesInfoHistoryUseCaseProvider = getCategoriesInfoHistoryUseCaseProvider;
    this.getDefaultAddressUseCaseProvider = getDefaultAddressUseCaseProvider;
    this.getDetailSizeProductUseCaseProvider = getDetailSizeProductUseCaseProvider;
    this.badWordsFilterManagerProvider = badWordsFilterManagerProvider;
    this.createDraftProductUseCaseProvider = createDraftProductUseCaseProvider;
    this.updateDraftProductUseCaseProvider = updateDraftProductUseCaseProvider;
    this.removeProductUseCaseProvider = removeProductUseCaseProvider;
    this.productStateChangeObsProvider = productStateChangeObsProvider;
  }

  @Override
  public CreateProductViewModel get() {
    // Calls get() on all twenty providers left to right in parameter order, then constructs. If
    // any provider throws, the later ones are never asked and no view model is made. Each
    // successful call yields a new CreateProductViewModel.
    return newInstance(appResourcesProvider.get(), savedStateHandleProvider.get(), errorUtilsProvider.get(), appPrefProvider.get(), userPrefProvider.get(), appLanguagePrefProvider.get(), uploadMediaUseCaseProvider.get(), uploadMediasUseCaseProvider.get(), createProductUseCaseProvider.get(), updateProductUseCaseProvider.get(), getProductDetailUseCaseProvider.get(), getCategoriesInfoUseCaseProvider.get(), getCategoriesInfoHistoryUseCaseProvider.get(), getDefaultAddressUseCaseProvider.get(), getDetailSizeProductUseCaseProvider.get(), badWordsFilterManagerProvider.get(), createDraftProductUseCaseProvider.get(), updateDraftProductUseCaseProvider.get(), removeProductUseCaseProvider.get(), productStateChangeObsProvider.get());
  }

  // Has the same parameter list and order as the constructor of this class and adds nothing beyond
  // new. When a dependency is added or removed, both must change together.
  public static CreateProductViewModel_Factory create(
      Provider<AppResources> appResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<AppPref> appPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider,
      Provider<UploadMediasUseCase> uploadMediasUseCaseProvider,
      Provider<CreateProductUseCase> createProductUseCaseProvider,
      Provider<UpdateProductUseCase> updateProductUseCaseProvider,
      Provider<GetProductDetailUseCase> getProductDetailUseCaseProvider,
      Provider<GetCategoriesInfoUseCase> getCategoriesInfoUseCaseProvider,
      Provider<GetCategoriesInfoHistoryUseCase> getCategoriesInfoHistoryUseCaseProvider,
      Provider<GetDefaultAddressUseCase> getDefaultAddressUseCaseProvider,
      Provider<GetDetailSizeProductUseCase> getDetailSizeProductUseCaseProvider,
      Provider<BadWordsFilterManager> badWordsFilterManagerProvider,
      Provider<CreateDraftProductUseCase> createDraftProductUseCaseProvider,
      Provider<UpdateDraftProductUseCase> updateDraftProductUseCaseProvider,
      Provider<RemoveProductUseCase> removeProductUseCaseProvider,
      Provider<ProductStateChangeObs> productStateChangeObsProvider) {
    return new CreateProductViewModel_Factory(appResourcesProvider, savedStateHandleProvider, errorUtilsProvider, appPrefProvider, userPrefProvider, appLanguagePrefProvider, uploadMediaUseCaseProvider, uploadMediasUseCaseProvider, createProductUseCaseProvider, updateProductUseCaseProvider, getProductDetailUseCaseProvider, getCategoriesInfoUseCaseProvider, getCategoriesInfoHistoryUseCaseProvider, getDefaultAddressUseCaseProvider, getDetailSizeProductUseCaseProvider, badWordsFilterManagerProvider, createDraftProductUseCaseProvider, updateDraftProductUseCaseProvider, removeProductUseCaseProvider, productStateChangeObsProvider);
  }

  // Each of the twenty parameters has its own type, so any transposed pair fails to compile.
  // Adding or removing a dependency means updating this signature, the constructor call below,
  // create, the factory constructor, get() and the field list together.
  public static CreateProductViewModel newInstance(AppResources appResources,
      SavedStateHandle savedStateHandle, ErrorUtils errorUtils, AppPref appPref, UserPref userPref,
      LanguagePref appLanguagePref, UploadMediaUseCase uploadMediaUseCase,
      UploadMediasUseCase uploadMediasUseCase, CreateProductUseCase createProductUseCase,
      UpdateProductUseCase updateProductUseCase, GetProductDetailUseCase getProductDetailUseCase,
      GetCategoriesInfoUseCase getCategoriesInfoUseCase,
      GetCategoriesInfoHistoryUseCase getCategoriesInfoHistoryUseCase,
      GetDefaultAddressUseCase getDefaultAddressUseCase,
      GetDetailSizeProductUseCase getDetailSizeProductUseCase,
      BadWordsFilterManager badWordsFilterManager,
      CreateDraftProductUseCase createDraftProductUseCase,
      UpdateDraftProductUseCase updateDraftProductUseCase,
      RemoveProductUseCase removeProductUseCase, ProductStateChangeObs productStateChangeObs) {
    // This is the only place in the class that invokes the CreateProductViewModel constructor.
    // Both get() and direct callers of newInstance go through it.
    return new CreateProductViewModel(appResources, savedStateHandle, errorUtils, appPref, userPref, appLanguagePref, uploadMediaUseCase, uploadMediasUseCase, createProductUseCase, updateProductUseCase, getProductDetailUseCase, getCategoriesInfoUseCase, getCategoriesInfoHistoryUseCase, getDefaultAddressUseCase, getDetailSizeProductUseCase, badWordsFilterManager, createDraftProductUseCase, updateDraftProductUseCase, removeProductUseCase, productStateChangeObs);
  }
}
