/*
 * Supplies the string-keyed map of social auth providers by delegating to the single AuthModule
 * instance. It takes no inputs, so one factory object is reused for every caller, and a null map
 * from the module is rejected.
 */
package com.dalvivo.authentication.di;

import com.dalvivo.authentication.module.social.SocialAuthProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class AuthModule_AuthProvidersFactory implements Factory<Map<String, SocialAuthProvider>> {
  @Override
  public Map<String, SocialAuthProvider> get() {
    return authProviders();
  }

  public static AuthModule_AuthProvidersFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Map<String, SocialAuthProvider> authProviders() {
    // checkNotNullFromProvides throws instead of passing on a null map.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.authProviders());
  }

  /**
   * The nested holder class builds the single factory only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final AuthModule_AuthProvidersFactory INSTANCE = new AuthModule_AuthProvidersFactory();
  }
}
