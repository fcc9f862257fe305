/*
 * Creates GetRoomChatDetailUseCase objects on demand for Dagger from a ChatRepository provider and
 * a UserPref provider kept in final fields. No instance is retained, so repeated get() calls
 * produce distinct use cases.
 */
package com.dalvivo.ecommerce.usecase.chat;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.ChatRepository;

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

  @Override
  public GetRoomChatDetailUseCase get() {
    // Resolves the repository, then the user preference, and hands both to newInstance so
    // construction lives in one place.
    return newInstance(chatRepositoryProvider.get(), userPrefProvider.get());
  }

  public static GetRoomChatDetailUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider, Provider<UserPref> userPrefProvider) {
    return new GetRoomChatDetailUseCase_Factory(chatRepositoryProvider, userPrefProvider);
  }

  /**
   * Usable without any provider when both dependencies are already at hand.
   */
  public static GetRoomChatDetailUseCase newInstance(ChatRepository chatRepository,
      UserPref userPref) {
    return new GetRoomChatDetailUseCase(chatRepository, userPref);
  }
}
