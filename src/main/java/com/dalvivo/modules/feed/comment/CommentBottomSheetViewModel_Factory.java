/*
 * Builds CommentBottomSheetViewModel instances for Dagger by holding one Provider per constructor
 * dependency and resolving all ten of them on each get() call. create() wraps a set of providers
 * into a factory. get() pulls a value from every provider and hands them to newInstance().
 * newInstance() calls the ViewModel constructor directly, so callers that already hold the
 * dependencies can skip the providers. The factory keeps no state beyond its final provider
 * fields.
 */
package com.dalvivo.modules.feed.comment;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.comment.DeleteCommentUseCase;
import com.dalvivo.usecases.comment.EditCommentUseCase;
import com.dalvivo.usecases.comment.LikeCommentUseCase;
import com.dalvivo.usecases.comment.LoadCommentUseCase;
import com.dalvivo.usecases.comment.LoadReplyCommentsUseCase;
import com.dalvivo.usecases.comment.PostCommentUseCase;
import com.dalvivo.usecases.comment.ReplyCommentUseCase;
import com.dalvivo.usecases.comment.UnLikeCommentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory, which extends Provider, this object can be passed wherever a
 * Provider<CommentBottomSheetViewModel> is expected.
 */
public final class CommentBottomSheetViewModel_Factory implements Factory<CommentBottomSheetViewModel> {
  /**
   * Each get() asks this provider again, because nothing is cached in the factory.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<LoadCommentUseCase> loadCommentUseCaseProvider;

  private final Provider<LoadReplyCommentsUseCase> loadReplyCommentsUseCaseProvider;

  private final Provider<PostCommentUseCase> postCommentUseCaseProvider;

  private final Provider<ReplyCommentUseCase> replyCommentUseCaseProvider;

  private final Provider<EditCommentUseCase> editCommentUseCaseProvider;

  private final Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

  private final Provider<LikeCommentUseCase> likeCommentUseCaseProvider;

  private final Provider<UnLikeCommentUseCase> unLikeCommentUseCaseProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until get()
   * runs. A null provider is not checked here and would only fail with a NullPointerException
   * inside get().
   */
  public CommentBottomSheetViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<LoadCommentUseCase> loadCommentUseCaseProvider,
      Provider<LoadReplyCommentsUseCase> loadReplyCommentsUseCaseProvider,
      Provider<PostCommentUseCase> postCommentUseCaseProvider,
      Provider<ReplyCommentUseCase> replyCommentUseCaseProvider,
      Provider<EditCommentUseCase> editCommentUseCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider,
      Provider<LikeCommentUseCase> likeCommentUseCaseProvider,
      Provider<UnLikeCommentUseCase> unLikeCommentUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.loadCommentUseCaseProvider = loadCommentUseCaseProvider;
    this.loadReplyCommentsUseCaseProvider = loadReplyCommentsUseCaseProvider;
    this.postCommentUseCaseProvider = postCommentUseCaseProvider;
    this.replyCommentUseCaseProvider = replyCommentUseCaseProvider;
    this.editCommentUseCaseProvider = editCommentUseCaseProvider;
    this.deleteCommentUseCaseProvider = deleteCommentUseCaseProvider;
    this.likeCommentUseCaseProvider = likeCommentUseCaseProvider;
    this.unLikeCommentUseCaseProvider = unLikeCommentUseCaseProvider;
  }

  @Override
  public CommentBottomSheetViewModel get() {
    // Resolves every provider in the same order as the ViewModel constructor parameters and
    // returns a new ViewModel on each call. Whether the dependencies themselves are shared between
    // ViewModels depends on how each provider is scoped.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), loadCommentUseCaseProvider.get(), loadReplyCommentsUseCaseProvider.get(), postCommentUseCaseProvider.get(), replyCommentUseCaseProvider.get(), editCommentUseCaseProvider.get(), deleteCommentUseCaseProvider.get(), likeCommentUseCaseProvider.get(), unLikeCommentUseCaseProvider.get());
  }

  /**
   * Static entry point for wiring code that does the same as the constructor and returns a
   * separate factory on each call.
   */
  public static CommentBottomSheetViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<LoadCommentUseCase> loadCommentUseCaseProvider,
      Provider<LoadReplyCommentsUseCase> loadReplyCommentsUseCaseProvider,
      Provider<PostCommentUseCase> postCommentUseCaseProvider,
      Provider<ReplyCommentUseCase> replyCommentUseCaseProvider,
      Provider<EditCommentUseCase> editCommentUseCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider,
      Provider<LikeCommentUseCase> likeCommentUseCaseProvider,
      Provider<UnLikeCommentUseCase> unLikeCommentUseCaseProvider) {
    return new CommentBottomSheetViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, loadCommentUseCaseProvider, loadReplyCommentsUseCaseProvider, postCommentUseCaseProvider, replyCommentUseCaseProvider, editCommentUseCaseProvider, deleteCommentUseCaseProvider, likeCommentUseCaseProvider, unLikeCommentUseCaseProvider);
  }

  /**
   * Passes the given values to the constructor as they are. Argument order must match the
   * ViewModel constructor, and because every parameter here has a distinct type, reordering that
   * constructor would fail to compile rather than silently swap values.
   */
  public static CommentBottomSheetViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, LoadCommentUseCase loadCommentUseCase,
      LoadReplyCommentsUseCase loadReplyCommentsUseCase, PostCommentUseCase postCommentUseCase,
      ReplyCommentUseCase replyCommentUseCase, EditCommentUseCase editCommentUseCase,
      DeleteCommentUseCase deleteCommentUseCase, LikeCommentUseCase likeCommentUseCase,
      UnLikeCommentUseCase unLikeCommentUseCase) {
    return new CommentBottomSheetViewModel(savedStateHandle, systemUtils, loadCommentUseCase, loadReplyCommentsUseCase, postCommentUseCase, replyCommentUseCase, editCommentUseCase, deleteCommentUseCase, likeCommentUseCase, unLikeCommentUseCase);
  }
}
