/*
 * Produces GetListRoomChatUseCase objects for Dagger, drawing a ChatRepository and a UserPref from
 * the providers stored at construction. Nothing is cached here, so each get() returns a separate
 * use case instance.
 */
package com.dalvivo.ecommerce.usecase.chat;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetListRoomChatUseCase_Factory implements Factory<GetListRoomChatUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public GetListRoomChatUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public GetListRoomChatUseCase get() {
    // Each call queries both providers afresh, and the repository is fetched before the user
    // preference.
    return newInstance(chatRepositoryProvider.get(), userPrefProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same two providers.
   */
  public static GetListRoomChatUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider, Provider<UserPref> userPrefProvider) {
    return new GetListRoomChatUseCase_Factory(chatRepositoryProvider, userPrefProvider);
  }

  public static GetListRoomChatUseCase newInstance(ChatRepository chatRepository,
      UserPref userPref) {
    return new GetListRoomChatUseCase(chatRepository, userPref);
  }
}
