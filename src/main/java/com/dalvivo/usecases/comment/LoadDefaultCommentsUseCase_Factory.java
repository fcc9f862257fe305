/*
 * Builds LoadDefaultCommentsUseCase objects for the dependency injector: the comment repository
 * provider is kept, and get() reads it on each call and passes the value to newInstance, which
 * invokes the constructor.
 */
package com.dalvivo.usecases.comment;

import com.dalvivo.pojo.repository.CommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadDefaultCommentsUseCase_Factory implements Factory<LoadDefaultCommentsUseCase> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  public LoadDefaultCommentsUseCase_Factory(
      Provider<CommentRepository> commentRepositoryProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  @Override
  public LoadDefaultCommentsUseCase get() {
    return newInstance(commentRepositoryProvider.get());
  }

  /**
   * Static helper that wraps a provider without reading it, so the repository is resolved lazily
   * at get().
   */
  public static LoadDefaultCommentsUseCase_Factory create(
      Provider<CommentRepository> commentRepositoryProvider) {
    return new LoadDefaultCommentsUseCase_Factory(commentRepositoryProvider);
  }

  public static LoadDefaultCommentsUseCase newInstance(CommentRepository commentRepository) {
    return new LoadDefaultCommentsUseCase(commentRepository);
  }
}
