/*
 * Builds ChatViewModel instances from twelve dependency providers. The constructor and create only
 * keep the providers. get resolves all of them in parameter order and passes the values to
 * newInstance, which calls the ChatViewModel constructor. Every get call therefore yields a new
 * view model and asks each provider again, so whether those view models share a dependency depends
 * only on the providers themselves. newInstance also serves callers that already hold the resolved
 * values.
 */
package com.dalvivo.ecommerce.module.chat;

import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.ecommerce.usecase.chat.GetRoomChatDetailUseCase;
import com.dalvivo.ecommerce.usecase.chat.GetSuggestMessageChatUseCase;
import com.dalvivo.ecommerce.usecase.media.UploadMediaUseCase;
import com.dalvivo.ecommerce.usecase.order.GetOrderDetailUseCase;
import com.dalvivo.ecommerce.usecase.order.GetOrderSellerDetailUseCase;
import com.dalvivo.ecommerce.usecase.shortenlink.GetShortenLinkDetailUseCase;
import com.dalvivo.ecommerce.usecase.user.GetUserProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  /**
   * Supplies the SavedStateHandle passed as the first constructor argument. The other providers
   * follow the constructor's argument order, which get and newInstance must keep.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Each of the use-case providers from here on is resolved once in get, before the view model
   * exists.
   */
  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  private final Provider<GetRoomChatDetailUseCase> getRoomChatDetailUseCaseProvider;

  private final Provider<GetSuggestMessageChatUseCase> getSuggestMessageChatUseCaseProvider;

  private final Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider;

  private final Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider;

  private final Provider<GetOrderSellerDetailUseCase> getOrderSellerDetailUseCaseProvider;

  private final Provider<GetShortenLinkDetailUseCase> getShortenLinkDetailUseCaseProvider;

  /**
   * Stores the twelve providers as given. No argument is checked or resolved here, so a null
   * provider only fails later, when get dereferences it.
   */
  public ChatViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<Gson> gsonProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider,
      Provider<GetRoomChatDetailUseCase> getRoomChatDetailUseCaseProvider,
      Provider<GetSuggestMessageChatUseCase> getSuggestMessageChatUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider,
      Provider<GetOrderSellerDetailUseCase> getOrderSellerDetailUseCaseProvider,
      Provider<GetShortenLinkDetailUseCase> getShortenLinkDetailUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.gsonProvider = gsonProvider;
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
    this.getRoomChatDetailUseCaseProvider = getRoomChatDetailUseCaseProvider;
    this.getSuggestMessageChatUseCaseProvider = getSuggestMessageChatUseCaseProvider;
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.getOrderDetailUseCaseProvider = getOrderDetailUseCaseProvider;
    this.getOrderSellerDetailUseCaseProvider = getOrderSellerDetailUseCaseProvider;
    this.getShortenLinkDetailUseCaseProvider = getShortenLinkDetailUseCaseProvider;
  }

  @Override
  public ChatViewModel get() {
    // Example: two calls to get produce two distinct ChatViewModel objects and twenty-four
    // provider lookups, twelve per call. A provider that throws ends the call before any view
    // model is constructed.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), gsonProvider.get(), uploadMediaUseCaseProvider.get(), getRoomChatDetailUseCaseProvider.get(), getSuggestMessageChatUseCaseProvider.get(), getUserProfileUseCaseProvider.get(), getOrderDetailUseCaseProvider.get(), getOrderSellerDetailUseCaseProvider.get(), getShortenLinkDetailUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It wraps the providers without resolving any
   * of them.
   */
  public static ChatViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<Gson> gsonProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider,
      Provider<GetRoomChatDetailUseCase> getRoomChatDetailUseCaseProvider,
      Provider<GetSuggestMessageChatUseCase> getSuggestMessageChatUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider,
      Provider<GetOrderSellerDetailUseCase> getOrderSellerDetailUseCaseProvider,
      Provider<GetShortenLinkDetailUseCase> getShortenLinkDetailUseCaseProvider) {
    return new ChatViewModel_Factory(savedStateHandleProvider, appResourcesProvider, userPrefProvider, errorUtilsProvider, gsonProvider, uploadMediaUseCaseProvider, getRoomChatDetailUseCaseProvider, getSuggestMessageChatUseCaseProvider, getUserProfileUseCaseProvider, getOrderDetailUseCaseProvider, getOrderSellerDetailUseCaseProvider, getShortenLinkDetailUseCaseProvider);
  }

  /**
   * Takes values that are already resolved and forwards them unchanged, in the same order, to the
   * ChatViewModel constructor. No provider is involved and nothing here checks for null.
   */
  public static ChatViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, UserPref userPref, ErrorUtils errorUtils, Gson gson,
      UploadMediaUseCase uploadMediaUseCase, GetRoomChatDetailUseCase getRoomChatDetailUseCase,
      GetSuggestMessageChatUseCase getSuggestMessageChatUseCase,
      GetUserProfileUseCase getUserProfileUseCase, GetOrderDetailUseCase getOrderDetailUseCase,
      GetOrderSellerDetailUseCase getOrderSellerDetailUseCase,
      GetShortenLinkDetailUseCase getShortenLinkDetailUseCase) {
    return new ChatViewModel(savedStateHandle, appResources, userPref, errorUtils, gson, uploadMediaUseCase, getRoomChatDetailUseCase, getSuggestMessageChatUseCase, getUserProfileUseCase, getOrderDetailUseCase, getOrderSellerDetailUseCase, getShortenLinkDetailUseCase);
  }
}
