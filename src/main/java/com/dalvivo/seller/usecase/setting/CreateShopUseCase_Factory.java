/*
 * Builds CreateShopUseCase from three dependencies, a UserPref, a ShopRepository and a
 * UserRepository, each held behind its own provider. get resolves all three and passes them to
 * newInstance, which constructs the use case.
 */
package com.dalvivo.seller.usecase.setting;

import com.dalvivo.authentication.pojo.repository.UserRepository;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateShopUseCase_Factory implements Factory<CreateShopUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public CreateShopUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CreateShopUseCase get() {
    // Providers are resolved left to right: the user preferences first, then the shop repository,
    // then the user repository. Each value is fetched anew on every call.
    return newInstance(userPrefProvider.get(), shopRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static CreateShopUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new CreateShopUseCase_Factory(userPrefProvider, shopRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Each call makes a new use case, passing the three arguments through in the same order they are
   * received.
   */
  public static CreateShopUseCase newInstance(UserPref userPref, ShopRepository shopRepository,
      UserRepository userRepository) {
    return new CreateShopUseCase(userPref, shopRepository, userRepository);
  }
}
