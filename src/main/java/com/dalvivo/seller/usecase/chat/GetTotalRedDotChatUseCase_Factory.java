/*
 * Supplies GetTotalRedDotChatUseCase objects with a single dependency: get asks the stored
 * ChatRepository provider once per call and passes the result through newInstance to the
 * constructor.
 */
package com.dalvivo.seller.usecase.chat;

import com.dalvivo.seller.pojo.repository.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTotalRedDotChatUseCase_Factory implements Factory<GetTotalRedDotChatUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public GetTotalRedDotChatUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  /**
   * No instance is kept here, so each get returns a separate use case object.
   */
  @Override
  public GetTotalRedDotChatUseCase get() {
    return newInstance(chatRepositoryProvider.get());
  }

  public static GetTotalRedDotChatUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new GetTotalRedDotChatUseCase_Factory(chatRepositoryProvider);
  }

  /**
   * Direct path for callers that already hold a repository and need no provider.
   */
  public static GetTotalRedDotChatUseCase newInstance(ChatRepository chatRepository) {
    return new GetTotalRedDotChatUseCase(chatRepository);
  }
}
