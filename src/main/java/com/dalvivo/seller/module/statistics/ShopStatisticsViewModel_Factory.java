/*
 * Dagger factory for ShopStatisticsViewModel, which takes nine inputs: the saved-state handle, app
 * resources, the error helper and six statistics use cases. The use cases cover general figures,
 * user trend, regular-customer trend, live stream, product ranking, and combined general and chart
 * figures. The constructor and create only store the providers. get() resolves all nine in one
 * fixed order and passes the values to newInstance, which invokes the view model's constructor. No
 * value is kept between calls, so each get() builds a new view model, and the providers' scopes
 * decide whether its dependencies are shared.
 */
package com.dalvivo.seller.module.statistics;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.seller.usecase.shop_statistics.GetGeneralAndChartStatisticsUseCase;
import com.dalvivo.seller.usecase.shop_statistics.GetGeneralStatisticsUseCase;
import com.dalvivo.seller.usecase.shop_statistics.GetProductRankingUseCase;
import com.dalvivo.seller.usecase.shop_statistics.GetUserLiveStreamStatisticsUserCase;
import com.dalvivo.seller.usecase.shop_statistics.GetUserTrendRegularCustomerStatisticsUserCase;
import com.dalvivo.seller.usecase.shop_statistics.GetUserTrendStatisticsUserCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShopStatisticsViewModel_Factory implements Factory<ShopStatisticsViewModel> {
  // Each field holds a provider rather than its value, so resolution is deferred until get() and
  // repeats on every call.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetGeneralStatisticsUseCase> getGeneralStatisticsUseCaseProvider;

  private final Provider<GetUserTrendStatisticsUserCase> getUserTrendStatisticsUserCaseProvider;

  private final Provider<GetUserTrendRegularCustomerStatisticsUserCase> getUserTrendRegularCustomerStatisticsUserCaseProvider;

  private final Provider<GetUserLiveStreamStatisticsUserCase> getUserLiveStreamStatisticsUserCaseProvider;

  private final Provider<GetProductRankingUseCase> getProductRankingUseCaseProvider;

  private final Provider<GetGeneralAndChartStatisticsUseCase> getGeneralAndChartStatisticsUseCaseProvider;

  // Parameter order here, in create and in newInstance must line up with the constructor of
  // ShopStatisticsViewModel. All nine types differ, so a misordered argument fails to compile
  // instead of silently passing the wrong object. Adding a dependency means touching all four
  // signatures plus a new field.
  public ShopStatisticsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetGeneralStatisticsUseCase> getGeneralStatisticsUseCaseProvider,
      Provider<GetUserTrendStatisticsUserCase> getUserTrendStatisticsUserCaseProvider,
      Provider<GetUserTrendRegularCustomerStatisticsUserCase> getUserTrendRegularCustomerStatisticsUserCaseProvider,
      Provider<GetUserLiveStreamStatisticsUserCase> getUserLiveStreamStatisticsUserCaseProvider,
      Provider<GetProductRankingUseCase> getProductRankingUseCaseProvider,
      Provider<GetGeneralAndChartStatisticsUseCase> getGeneralAndChartStatisticsUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getGeneralStatisticsUseCaseProvider = getGeneralStatisticsUseCaseProvider;
    this.getUserTrendStatisticsUserCaseProvider = getUserTrendStatisticsUserCaseProvider;
    this.getUserTrendRegularCustomerStatisticsUserCaseProvider = getUserTrendRegularCustomerStatisticsUserCaseProvider;
    this.getUserLiveStreamStatisticsUserCaseProvider = getUserLiveStreamStatisticsUserCaseProvider;
    this.getProductRankingUseCaseProvider = getProductRankingUseCaseProvider;
    this.getGeneralAndChartStatisticsUseCaseProvider = getGeneralAndChartStatisticsUseCaseProvider;
  }

  @Override
  public ShopStatisticsViewModel get() {
    // Resolves the providers left to right: handle, resources, error helper, then the six use
    // cases. If any provider throws, the later ones are not asked, no view model is built, and the
    // exception propagates to the caller.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), errorUtilsProvider.get(), getGeneralStatisticsUseCaseProvider.get(), getUserTrendStatisticsUserCaseProvider.get(), getUserTrendRegularCustomerStatisticsUserCaseProvider.get(), getUserLiveStreamStatisticsUserCaseProvider.get(), getProductRankingUseCaseProvider.get(), getGeneralAndChartStatisticsUseCaseProvider.get());
  }

  // Static creator equivalent to the public constructor, taking the same nine providers in the
  // same order.
  public static ShopStatisticsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetGeneralStatisticsUseCase> getGeneralStatisticsUseCaseProvider,
      Provider<GetUserTrendStatisticsUserCase> getUserTrendStatisticsUserCaseProvider,
      Provider<GetUserTrendRegularCustomerStatisticsUserCase> getUserTrendRegularCustomerStatisticsUserCaseProvider,
      Provider<GetUserLiveStreamStatisticsUserCase> getUserLiveStreamStatisticsUserCaseProvider,
      Provider<GetProductRankingUseCase> getProductRankingUseCaseProvider,
      Provider<GetGeneralAndChartStatisticsUseCase> getGeneralAndChartStatisticsUseCaseProvider) {
    return new ShopStatisticsViewModel_Factory(savedStateHandleProvider, appResourcesProvider, errorUtilsProvider, getGeneralStatisticsUseCaseProvider, getUserTrendStatisticsUserCaseProvider, getUserTrendRegularCustomerStatisticsUserCaseProvider, getUserLiveStreamStatisticsUserCaseProvider, getProductRankingUseCaseProvider, getGeneralAndChartStatisticsUseCaseProvider);
  }

  // Constructs the view model from values the caller already holds, without going through any
  // provider.
  public static ShopStatisticsViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, ErrorUtils errorUtils,
      GetGeneralStatisticsUseCase getGeneralStatisticsUseCase,
      GetUserTrendStatisticsUserCase getUserTrendStatisticsUserCase,
      GetUserTrendRegularCustomerStatisticsUserCase getUserTrendRegularCustomerStatisticsUserCase,
      GetUserLiveStreamStatisticsUserCase getUserLiveStreamStatisticsUserCase,
      GetProductRankingUseCase getProductRankingUseCase,
      GetGeneralAndChartStatisticsUseCase getGeneralAndChartStatisticsUseCase) {
    return new ShopStatisticsViewModel(savedStateHandle, appResources, errorUtils, getGeneralStatisticsUseCase, getUserTrendStatisticsUserCase, getUserTrendRegularCustomerStatisticsUserCase, getUserLiveStreamStatisticsUserCase, getProductRankingUseCase, getGeneralAndChartStatisticsUseCase);
  }
}
