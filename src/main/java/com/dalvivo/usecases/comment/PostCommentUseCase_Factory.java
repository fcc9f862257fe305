/*
 * Builds PostCommentUseCase objects for the dependency injector by fetching a comment repository
 * from the held provider in get() and passing it through newInstance to the constructor.
 */
package com.dalvivo.usecases.comment;

import com.dalvivo.pojo.repository.CommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostCommentUseCase_Factory implements Factory<PostCommentUseCase> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  public PostCommentUseCase_Factory(Provider<CommentRepository> commentRepositoryProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  @Override
  public PostCommentUseCase get() {
    return newInstance(commentRepositoryProvider.get());
  }

  public static PostCommentUseCase_Factory create(
      Provider<CommentRepository> commentRepositoryProvider) {
    return new PostCommentUseCase_Factory(commentRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already has, bypassing the provider.
   */
  public static PostCommentUseCase newInstance(CommentRepository commentRepository) {
    return new PostCommentUseCase(commentRepository);
  }
}
