/*
 * Produces HideRoomChatUseCase objects for injection: get draws a ChatRepository and a UserPref
 * from the stored providers and passes them, in that order, through newInstance to the
 * constructor.
 */
package com.dalvivo.seller.usecase.chat;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.ChatRepository;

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

  /**
   * Each call reads both providers again and builds a new use case, so nothing is shared between
   * results here.
   */
  @Override
  public HideRoomChatUseCase get() {
    return newInstance(chatRepositoryProvider.get(), userPrefProvider.get());
  }

  public static HideRoomChatUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new HideRoomChatUseCase_Factory(chatRepositoryProvider, userPrefProvider);
  }

  /**
   * Constructs the use case directly from existing dependencies without going through any
   * provider.
   */
  public static HideRoomChatUseCase newInstance(ChatRepository chatRepository, UserPref userPref) {
    return new HideRoomChatUseCase(chatRepository, userPref);
  }
}
