/*
 * Writes a Gson instance into an EcommerceNotificationFragment's gson field. The constructor and
 * create only keep the provider. injectMembers then pulls one Gson from it and passes it to the
 * static injectGson, which a caller that already holds a Gson can also use directly.
 */
package com.dalvivo.notification.modules.notification.ecommerce;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EcommerceNotificationFragment_MembersInjector implements MembersInjector<EcommerceNotificationFragment> {
  private final Provider<Gson> gsonProvider;

  public EcommerceNotificationFragment_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<EcommerceNotificationFragment> create(Provider<Gson> gsonProvider) {
    return new EcommerceNotificationFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(EcommerceNotificationFragment instance) {
    // The provider is asked again on every injection, so whether fragments share one Gson depends
    // on how that provider is bound, not on this class.
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(EcommerceNotificationFragment instance, Gson gson) {
    // A plain field assignment, so gson must be reachable from this package and must not be
    // private.
    instance.gson = gson;
  }
}
