/*
 * Builds CreateRoomChatUseCase objects for dependency injection: at each get call the two stored
 * providers are asked for a ChatRepository and a UserPref, and both results go through newInstance
 * into the constructor.
 */
package com.dalvivo.seller.usecase.chat;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.ChatRepository;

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

  /**
   * Nothing is cached, so each call queries both providers again and returns a separate use case
   * object.
   */
  @Override
  public CreateRoomChatUseCase get() {
    return newInstance(chatRepositoryProvider.get(), userPrefProvider.get());
  }

  public static CreateRoomChatUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider, Provider<UserPref> userPrefProvider) {
    return new CreateRoomChatUseCase_Factory(chatRepositoryProvider, userPrefProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the use case without providers; the
   * argument order matches the constructor.
   */
  public static CreateRoomChatUseCase newInstance(ChatRepository chatRepository,
      UserPref userPref) {
    return new CreateRoomChatUseCase(chatRepository, userPref);
  }
}
