/*
 * Supplies CreateRoomChatUseCase instances to Dagger from a ChatRepository provider and a UserPref
 * provider, both fixed at construction. The class keeps no cached instance, so every get() yields
 * a new use case.
 */
package com.dalvivo.ecommerce.usecase.chat;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateRoomChatUseCase_Factory implements Factory<CreateRoomChatUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public CreateRoomChatUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public CreateRoomChatUseCase get() {
    // Providers are read in constructor order, repository first and user preference second, each
    // time this method runs.
    return newInstance(chatRepositoryProvider.get(), userPrefProvider.get());
  }

  public static CreateRoomChatUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new CreateRoomChatUseCase_Factory(chatRepositoryProvider, userPrefProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the use case directly, skipping the
   * providers.
   */
  public static CreateRoomChatUseCase newInstance(ChatRepository chatRepository, UserPref userPref) {
    return new CreateRoomChatUseCase(chatRepository, userPref);
  }
}
