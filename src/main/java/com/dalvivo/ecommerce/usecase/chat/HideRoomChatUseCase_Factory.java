/*
 * Builds HideRoomChatUseCase instances for Dagger from a ChatRepository provider and a UserPref
 * provider stored in final fields. Each get() produces a fresh use case, with no caching in this
 * class.
 */
package com.dalvivo.ecommerce.usecase.chat;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HideRoomChatUseCase_Factory implements Factory<HideRoomChatUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public HideRoomChatUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public HideRoomChatUseCase get() {
    // The repository is resolved before the user preference, following the constructor's parameter
    // order.
    return newInstance(chatRepositoryProvider.get(), userPrefProvider.get());
  }

  public static HideRoomChatUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new HideRoomChatUseCase_Factory(chatRepositoryProvider, userPrefProvider);
  }

  /**
   * Builds the use case straight from supplied dependencies, bypassing both providers.
   */
  public static HideRoomChatUseCase newInstance(ChatRepository chatRepository, UserPref userPref) {
    return new HideRoomChatUseCase(chatRepository, userPref);
  }
}
