/*
 * Supplies LoadReplyCommentsUseCase objects to the dependency injector; each get() asks the stored
 * provider for a comment repository, and newInstance constructs the use case with it.
 */
package com.dalvivo.usecases.comment;

import com.dalvivo.pojo.repository.CommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadReplyCommentsUseCase_Factory implements Factory<LoadReplyCommentsUseCase> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  public LoadReplyCommentsUseCase_Factory(Provider<CommentRepository> commentRepositoryProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  @Override
  public LoadReplyCommentsUseCase get() {
    // No instance is cached here, so every call returns a distinct use case.
    return newInstance(commentRepositoryProvider.get());
  }

  public static LoadReplyCommentsUseCase_Factory create(
      Provider<CommentRepository> commentRepositoryProvider) {
    return new LoadReplyCommentsUseCase_Factory(commentRepositoryProvider);
  }

  public static LoadReplyCommentsUseCase newInstance(CommentRepository commentRepository) {
    return new LoadReplyCommentsUseCase(commentRepository);
  }
}
