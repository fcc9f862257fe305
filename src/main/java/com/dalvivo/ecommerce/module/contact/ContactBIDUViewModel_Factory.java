/*
 * Builds ContactBIDUViewModel instances for Dagger from four providers, which are captured by the
 * constructor or by create. Each get call asks every provider for a value and hands the four
 * values to the view model constructor through newInstance. Argument order must match that
 * constructor, so a new dependency needs a field, a constructor and create parameter, and a
 * newInstance argument, all in the same position.
 */
package com.dalvivo.ecommerce.module.contact;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactBIDUViewModel_Factory implements Factory<ContactBIDUViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider;

  public ContactBIDUViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.createRoomChatUseCaseProvider = createRoomChatUseCaseProvider;
  }

  @Override
  public ContactBIDUViewModel get() {
    // Providers are asked again on every call, so whether two view models share an object depends
    // on how each provider is bound, not on this factory.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), createRoomChatUseCaseProvider.get());
  }

  public static ContactBIDUViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider) {
    return new ContactBIDUViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, createRoomChatUseCaseProvider);
  }

  /**
   * Static, so callers holding already-resolved values can build the view model without any
   * providers.
   */
  public static ContactBIDUViewModel newInstance(SavedStateHandle savedStateHandle, UserPref userPref,
      ErrorUtils errorUtils, CreateRoomChatUseCase createRoomChatUseCase) {
    return new ContactBIDUViewModel(savedStateHandle, userPref, errorUtils, createRoomChatUseCase);
  }
}
