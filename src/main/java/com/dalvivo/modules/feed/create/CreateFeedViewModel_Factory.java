/*
 * Builds CreateFeedViewModel instances for Dagger from thirteen providers, one per constructor
 * dependency. The constructor or create() stores the providers. get() resolves each one and passes
 * the results to newInstance(), which calls the ViewModel constructor directly for callers that
 * already have the dependencies. Nothing is cached between calls, and each get() returns a new
 * ViewModel.
 */
package com.dalvivo.modules.feed.create;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.shared.utils.DeviceUtils;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.bodyshape.GetListBodyShapeUseCase;
import com.dalvivo.usecases.categories.LoadCategoriesUseCase;
import com.dalvivo.usecases.categories.LoadChildrenOfCategoryUseCase;
import com.dalvivo.usecases.feed.EditFeedUseCase;
import com.dalvivo.usecases.feed.JoinVideoUseCase;
import com.dalvivo.usecases.feed.PostFeedUseCase;
import com.dalvivo.usecases.feed.SearchHashTagByNameUseCase;
import com.dalvivo.usecases.follow.LoadUserFollowingUseCase;
import com.dalvivo.usecases.follow.SearchUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Factory, this object also serves as a Provider<CreateFeedViewModel> anywhere one is
 * expected.
 */
public final class CreateFeedViewModel_Factory implements Factory<CreateFeedViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  /**
   * This field name differs from the matching newInstance parameter, loadCategoriesUseCase.
   * Position and type, not name, link the two.
   */
  private final Provider<LoadCategoriesUseCase> loadCategoryUseCaseProvider;

  /**
   * Supplies the sixth constructor argument, loadUserFollowingUseCase. The get prefix in this
   * field name does not match that parameter.
   */
  private final Provider<LoadUserFollowingUseCase> getUserFollowingCaseProvider;

  private final Provider<LoadChildrenOfCategoryUseCase> loadChildrenOfCategoryUseCaseProvider;

  private final Provider<PostFeedUseCase> postFeedUseCaseProvider;

  private final Provider<JoinVideoUseCase> joinVideoUseCaseProvider;

  private final Provider<EditFeedUseCase> editFeedUseCaseProvider;

  private final Provider<SearchHashTagByNameUseCase> searchHashTagByNameUseCaseProvider;

  private final Provider<SearchUserUseCase> searchUserUseCaseProvider;

  /**
   * Last provider, whose value fills the final constructor parameter. Adding a dependency means
   * updating the fields, constructor, create(), get() and newInstance() together, in the same
   * position each time.
   */
  private final Provider<GetListBodyShapeUseCase> getListBodyShapeUseCaseProvider;

  /**
   * Only stores the thirteen providers and calls none of them, so building the factory creates no
   * dependencies. A null provider would only surface as a NullPointerException in get().
   */
  public CreateFeedViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<DeviceUtils> deviceUtilsProvider,
      Provider<UserPref> userPrefProvider, Provider<LoadCategoriesUseCase> loadCategoryUseCaseProvider,
      Provider<LoadUserFollowingUseCase> getUserFollowingCaseProvider,
      Provider<LoadChildrenOfCategoryUseCase> loadChildrenOfCategoryUseCaseProvider,
      Provider<PostFeedUseCase> postFeedUseCaseProvider,
      Provider<JoinVideoUseCase> joinVideoUseCaseProvider,
      Provider<EditFeedUseCase> editFeedUseCaseProvider,
      Provider<SearchHashTagByNameUseCase> searchHashTagByNameUseCaseProvider,
      Provider<SearchUserUseCase> searchUserUseCaseProvider,
      Provider<GetListBodyShapeUseCase> getListBodyShapeUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.loadCategoryUseCaseProvider = loadCategoryUseCaseProvider;
    this.getUserFollowingCaseProvider = getUserFollowingCaseProvider;
    this.loadChildrenOfCategoryUseCaseProvider = loadChildrenOfCategoryUseCaseProvider;
    this.postFeedUseCaseProvider = postFeedUseCaseProvider;
    this.joinVideoUseCaseProvider = joinVideoUseCaseProvider;
    this.editFeedUseCaseProvider = editFeedUseCaseProvider;
    this.searchHashTagByNameUseCaseProvider = searchHashTagByNameUseCaseProvider;
    this.searchUserUseCaseProvider = searchUserUseCaseProvider;
    this.getListBodyShapeUseCaseProvider = getListBodyShapeUseCaseProvider;
  }

  @Override
  public CreateFeedViewModel get() {
    // Resolves providers in constructor order, from savedStateHandle first to
    // getListBodyShapeUseCase last. Each call asks every provider again, so the scoping of each
    // binding decides whether instances are shared between ViewModels.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), deviceUtilsProvider.get(), userPrefProvider.get(), loadCategoryUseCaseProvider.get(), getUserFollowingCaseProvider.get(), loadChildrenOfCategoryUseCaseProvider.get(), postFeedUseCaseProvider.get(), joinVideoUseCaseProvider.get(), editFeedUseCaseProvider.get(), searchHashTagByNameUseCaseProvider.get(), searchUserUseCaseProvider.get(), getListBodyShapeUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor for wiring code, returning a separate factory on each
   * call.
   */
  public static CreateFeedViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<DeviceUtils> deviceUtilsProvider,
      Provider<UserPref> userPrefProvider, Provider<LoadCategoriesUseCase> loadCategoryUseCaseProvider,
      Provider<LoadUserFollowingUseCase> getUserFollowingCaseProvider,
      Provider<LoadChildrenOfCategoryUseCase> loadChildrenOfCategoryUseCaseProvider,
      Provider<PostFeedUseCase> postFeedUseCaseProvider,
      Provider<JoinVideoUseCase> joinVideoUseCaseProvider,
      Provider<EditFeedUseCase> editFeedUseCaseProvider,
      Provider<SearchHashTagByNameUseCase> searchHashTagByNameUseCaseProvider,
      Provider<SearchUserUseCase> searchUserUseCaseProvider,
      Provider<GetListBodyShapeUseCase> getListBodyShapeUseCaseProvider) {
    return new CreateFeedViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, deviceUtilsProvider, userPrefProvider, loadCategoryUseCaseProvider, getUserFollowingCaseProvider, loadChildrenOfCategoryUseCaseProvider, postFeedUseCaseProvider, joinVideoUseCaseProvider, editFeedUseCaseProvider, searchHashTagByNameUseCaseProvider, searchUserUseCaseProvider, getListBodyShapeUseCaseProvider);
  }

  /**
   * Accepts ready dependencies and constructs the ViewModel without checks. All thirteen parameter
   * types are distinct, so any reordering of the ViewModel constructor shows up as a compile error
   * here.
   */
  public static CreateFeedViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, DeviceUtils deviceUtils, UserPref userPref,
      LoadCategoriesUseCase loadCategoriesUseCase,
      LoadUserFollowingUseCase loadUserFollowingUseCase,
      LoadChildrenOfCategoryUseCase loadChildrenOfCategoryUseCase,
      PostFeedUseCase postFeedUseCase, JoinVideoUseCase joinVideoUseCase,
      EditFeedUseCase editFeedUseCase, SearchHashTagByNameUseCase searchHashTagByNameUseCase,
      SearchUserUseCase searchUserUseCase, GetListBodyShapeUseCase getListBodyShapeUseCase) {
    return new CreateFeedViewModel(savedStateHandle, systemUtils, deviceUtils, userPref, loadCategoriesUseCase, loadUserFollowingUseCase, loadChildrenOfCategoryUseCase, postFeedUseCase, joinVideoUseCase, editFeedUseCase, searchHashTagByNameUseCase, searchUserUseCase, getListBodyShapeUseCase);
  }
}
