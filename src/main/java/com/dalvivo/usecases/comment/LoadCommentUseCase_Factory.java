/*
 * Supplies LoadCommentUseCase objects to the dependency injector, building one per get() call via
 * newInstance from whatever comment repository the stored provider returns.
 */
package com.dalvivo.usecases.comment;

import com.dalvivo.pojo.repository.CommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadCommentUseCase_Factory implements Factory<LoadCommentUseCase> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  public LoadCommentUseCase_Factory(Provider<CommentRepository> commentRepositoryProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  @Override
  public LoadCommentUseCase get() {
    // Whether successive use cases share a repository depends on the provider, not on this
    // factory.
    return newInstance(commentRepositoryProvider.get());
  }

  public static LoadCommentUseCase_Factory create(
      Provider<CommentRepository> commentRepositoryProvider) {
    return new LoadCommentUseCase_Factory(commentRepositoryProvider);
  }

  public static LoadCommentUseCase newInstance(CommentRepository commentRepository) {
    return new LoadCommentUseCase(commentRepository);
  }
}
