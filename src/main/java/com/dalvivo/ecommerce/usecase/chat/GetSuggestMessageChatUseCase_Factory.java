/*
 * Supplies GetSuggestMessageChatUseCase instances to Dagger, each built from whatever the single
 * ChatRepository provider returns at the moment get() is called.
 */
package com.dalvivo.ecommerce.usecase.chat;

import com.dalvivo.ecommerce.pojo.repository.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSuggestMessageChatUseCase_Factory implements Factory<GetSuggestMessageChatUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public GetSuggestMessageChatUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetSuggestMessageChatUseCase get() {
    // No caching here: every call constructs a new use case, though the repository may be shared
    // if the provider returns one instance each time.
    return newInstance(chatRepositoryProvider.get());
  }

  public static GetSuggestMessageChatUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new GetSuggestMessageChatUseCase_Factory(chatRepositoryProvider);
  }

  public static GetSuggestMessageChatUseCase newInstance(ChatRepository chatRepository) {
    return new GetSuggestMessageChatUseCase(chatRepository);
  }
}
