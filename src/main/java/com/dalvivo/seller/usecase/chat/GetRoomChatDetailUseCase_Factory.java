/*
 * Creates GetRoomChatDetailUseCase objects on request: the factory keeps a ChatRepository provider
 * and a UserPref provider, and its get method pulls one value from each and hands them to
 * newInstance, which calls the constructor.
 */
package com.dalvivo.seller.usecase.chat;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRoomChatDetailUseCase_Factory implements Factory<GetRoomChatDetailUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public GetRoomChatDetailUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  /**
   * Providers are queried fresh on every call, so whatever instances they return at that moment
   * end up in the new use case.
   */
  @Override
  public GetRoomChatDetailUseCase get() {
    return newInstance(chatRepositoryProvider.get(), userPrefProvider.get());
  }

  public static GetRoomChatDetailUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider, Provider<UserPref> userPrefProvider) {
    return new GetRoomChatDetailUseCase_Factory(chatRepositoryProvider, userPrefProvider);
  }

  /**
   * Builds the use case straight from ready dependencies, skipping the providers entirely.
   */
  public static GetRoomChatDetailUseCase newInstance(ChatRepository chatRepository,
      UserPref userPref) {
    return new GetRoomChatDetailUseCase(chatRepository, userPref);
  }
}
