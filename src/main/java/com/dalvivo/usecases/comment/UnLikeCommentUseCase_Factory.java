/*
 * Builds UnLikeCommentUseCase objects for the dependency injector, constructing a new one in each
 * get() by way of newInstance from the comment repository the stored provider returns.
 */
package com.dalvivo.usecases.comment;

import com.dalvivo.pojo.repository.CommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnLikeCommentUseCase_Factory implements Factory<UnLikeCommentUseCase> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  public UnLikeCommentUseCase_Factory(Provider<CommentRepository> commentRepositoryProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  @Override
  public UnLikeCommentUseCase get() {
    // Successive calls may share one repository or get separate ones, depending on what the
    // provider returns.
    return newInstance(commentRepositoryProvider.get());
  }

  public static UnLikeCommentUseCase_Factory create(
      Provider<CommentRepository> commentRepositoryProvider) {
    return new UnLikeCommentUseCase_Factory(commentRepositoryProvider);
  }

  public static UnLikeCommentUseCase newInstance(CommentRepository commentRepository) {
    return new UnLikeCommentUseCase(commentRepository);
  }
}
