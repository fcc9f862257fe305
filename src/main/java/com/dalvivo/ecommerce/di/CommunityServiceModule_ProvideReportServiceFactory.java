/*
 * Turns a Retrofit into a ReportService for Dagger. get() pulls a Retrofit from the stored
 * provider and passes it to provideReportService, which delegates to the shared
 * CommunityServiceModule instance and rejects a null result.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.ReportService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommunityServiceModule_ProvideReportServiceFactory implements Factory<ReportService> {
  private final Provider<Retrofit> retrofitProvider;

  public CommunityServiceModule_ProvideReportServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReportService get() {
    // Nothing is cached here; each call asks the provider again and builds through the module
    // anew.
    return provideReportService(retrofitProvider.get());
  }

  public static CommunityServiceModule_ProvideReportServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CommunityServiceModule_ProvideReportServiceFactory(retrofitProvider);
  }

  public static ReportService provideReportService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(CommunityServiceModule.INSTANCE.provideReportService(retrofit));
  }
}
