/*
 * Gives Dagger GetTotalRedDotChatUseCase objects, each wrapping the ChatRepository obtained from
 * the one provider passed at construction.
 */
package com.dalvivo.ecommerce.usecase.chat;

import com.dalvivo.ecommerce.pojo.repository.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTotalRedDotChatUseCase_Factory implements Factory<GetTotalRedDotChatUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public GetTotalRedDotChatUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetTotalRedDotChatUseCase get() {
    // A new use case is built on every call, and sharing of the repository depends only on the
    // provider's own behaviour.
    return newInstance(chatRepositoryProvider.get());
  }

  public static GetTotalRedDotChatUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new GetTotalRedDotChatUseCase_Factory(chatRepositoryProvider);
  }

  /**
   * Direct construction path for callers already holding a repository.
   */
  public static GetTotalRedDotChatUseCase newInstance(ChatRepository chatRepository) {
    return new GetTotalRedDotChatUseCase(chatRepository);
  }
}
