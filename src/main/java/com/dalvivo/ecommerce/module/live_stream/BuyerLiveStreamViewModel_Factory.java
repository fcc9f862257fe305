/*
 * Creates BuyerLiveStreamViewModel instances from seven providers: a SavedStateHandle,
 * AppResources, ErrorUtils, UserPref, Gson, GetStreamDetailUseCase and FollowUserUseCase. create
 * stores the providers without resolving them. get() then resolves all seven and forwards them to
 * newInstance, which invokes the view model constructor with the same argument order. Adding,
 * removing or reordering a constructor parameter requires matching changes to the fields,
 * constructor, create, get and newInstance together.
 */
package com.dalvivo.ecommerce.module.live_stream;

import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.ecommerce.usecase.livestream.GetStreamDetailUseCase;
import com.dalvivo.ecommerce.usecase.user.FollowUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyerLiveStreamViewModel_Factory implements Factory<BuyerLiveStreamViewModel> {
  /**
   * Supplies the SavedStateHandle that becomes the first constructor argument of the view model.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<GetStreamDetailUseCase> getStreamDetailUseCaseProvider;

  private final Provider<FollowUserUseCase> followUserUseCaseProvider;

  public BuyerLiveStreamViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<UserPref> userPrefProvider, Provider<Gson> gsonProvider,
      Provider<GetStreamDetailUseCase> getStreamDetailUseCaseProvider,
      Provider<FollowUserUseCase> followUserUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.gsonProvider = gsonProvider;
    this.getStreamDetailUseCaseProvider = getStreamDetailUseCaseProvider;
    this.followUserUseCaseProvider = followUserUseCaseProvider;
  }

  @Override
  public BuyerLiveStreamViewModel get() {
    // Each call resolves all seven providers in the constructor's parameter order and builds a new
    // view model; a provider that throws aborts construction before the view model exists.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), gsonProvider.get(), getStreamDetailUseCaseProvider.get(), followUserUseCaseProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is requested until get() is called, so creating the
   * factory cannot fail because of a provider.
   */
  public static BuyerLiveStreamViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<UserPref> userPrefProvider, Provider<Gson> gsonProvider,
      Provider<GetStreamDetailUseCase> getStreamDetailUseCaseProvider,
      Provider<FollowUserUseCase> followUserUseCaseProvider) {
    return new BuyerLiveStreamViewModel_Factory(savedStateHandleProvider, appResourcesProvider, errorUtilsProvider, userPrefProvider, gsonProvider, getStreamDetailUseCaseProvider, followUserUseCaseProvider);
  }

  /**
   * Direct constructor call for callers that already hold every dependency; arguments must follow
   * the constructor's order, because several slots share no type check with their neighbours only
   * when types differ.
   */
  public static BuyerLiveStreamViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, ErrorUtils errorUtils, UserPref userPref, Gson gson,
      GetStreamDetailUseCase getStreamDetailUseCase, FollowUserUseCase followUserUseCase) {
    return new BuyerLiveStreamViewModel(savedStateHandle, appResources, errorUtils, userPref, gson, getStreamDetailUseCase, followUserUseCase);
  }
}
