/*
 * Supplies GetListRoomChatUseCase objects to the injector by asking its ChatRepository and
 * UserPref providers on every get call and passing both results through newInstance to the
 * constructor.
 */
package com.dalvivo.seller.usecase.chat;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.ChatRepository;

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

  /**
   * Repository first, then preferences, in the order newInstance and the constructor expect. Each
   * call yields a new use case.
   */
  @Override
  public GetListRoomChatUseCase get() {
    return newInstance(chatRepositoryProvider.get(), userPrefProvider.get());
  }

  /**
   * Only wraps the given providers; no provider is called until get runs.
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
