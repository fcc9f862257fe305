/*
 * Builds RoomChatViewModel instances from seven providers, which the constructor and create only
 * store. get resolves every provider in constructor order and hands the values to newInstance.
 * Each get call therefore creates a new view model with freshly requested dependencies.
 */
package com.dalvivo.ecommerce.module.chat.rooms;

import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.ecommerce.usecase.chat.GetListRoomChatUseCase;
import com.dalvivo.ecommerce.usecase.chat.HideRoomChatUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomChatViewModel_Factory implements Factory<RoomChatViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Together with hideRoomChatUseCaseProvider, these are the only use cases this factory supplies,
   * and both are resolved on every get call.
   */
  private final Provider<GetListRoomChatUseCase> getListRoomChatUseCaseProvider;

  private final Provider<HideRoomChatUseCase> hideRoomChatUseCaseProvider;

  public RoomChatViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<Gson> gsonProvider,
      Provider<GetListRoomChatUseCase> getListRoomChatUseCaseProvider,
      Provider<HideRoomChatUseCase> hideRoomChatUseCaseProvider) {
    // Keeps the providers without checking them, so a null one surfaces only when get dereferences
    // it.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.gsonProvider = gsonProvider;
    this.getListRoomChatUseCaseProvider = getListRoomChatUseCaseProvider;
    this.hideRoomChatUseCaseProvider = hideRoomChatUseCaseProvider;
  }

  @Override
  public RoomChatViewModel get() {
    // Example: three get calls make three RoomChatViewModel objects and call each of the seven
    // providers three times. An exception from any provider stops the call before the constructor
    // runs.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), gsonProvider.get(), getListRoomChatUseCaseProvider.get(), hideRoomChatUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor, and no provider is resolved here.
   */
  public static RoomChatViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<Gson> gsonProvider,
      Provider<GetListRoomChatUseCase> getListRoomChatUseCaseProvider,
      Provider<HideRoomChatUseCase> hideRoomChatUseCaseProvider) {
    return new RoomChatViewModel_Factory(savedStateHandleProvider, appResourcesProvider, userPrefProvider, errorUtilsProvider, gsonProvider, getListRoomChatUseCaseProvider, hideRoomChatUseCaseProvider);
  }

  /**
   * Passes the given values straight to the RoomChatViewModel constructor in the same order,
   * without null checks, for callers that already hold them.
   */
  public static RoomChatViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, UserPref userPref, ErrorUtils errorUtils, Gson gson,
      GetListRoomChatUseCase getListRoomChatUseCase, HideRoomChatUseCase hideRoomChatUseCase) {
    return new RoomChatViewModel(savedStateHandle, appResources, userPref, errorUtils, gson, getListRoomChatUseCase, hideRoomChatUseCase);
  }
}
