/*
 * Fills a ChatFragment's dependency fields from eight javax.inject providers. The constructor and
 * create only store the providers, and nothing is resolved until injectMembers runs. injectMembers
 * calls each provider's get once and hands the result to a static setter that assigns the field
 * directly. The inherited user preference is set first through
 * BaseEcommerceFragment_MembersInjector, then the fragment's own fields in the order they are
 * declared. The static setters can also be called on their own to set a single field.
 */
package com.dalvivo.ecommerce.module.chat;

import com.google.gson.Gson;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.shared.BadWordsFilterManager;
import com.dalvivo.shared.ChatManager;
import com.dalvivo.shared.PaymentManager;
import com.dalvivo.trackings.TrackingManager;
import com.dalvivo.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  /**
   * Feeds the field set through BaseEcommerceFragment_MembersInjector. userPrefProvider below has
   * the same type but fills ChatFragment's own userPref field, so swapping the two would still
   * compile while filling the wrong fields.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<BadWordsFilterManager> badWordsFilterManagerProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  /**
   * Only keeps the eight providers as given and checks none of them, so a null provider fails only
   * later, when injectMembers calls its get.
   */
  public ChatFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<PaymentManager> paymentManagerProvider, Provider<Gson> gsonProvider,
      Provider<UserPref> userPrefProvider, Provider<ChatManager> chatManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<BadWordsFilterManager> badWordsFilterManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.gsonProvider = gsonProvider;
    this.userPrefProvider = userPrefProvider;
    this.chatManagerProvider = chatManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.badWordsFilterManagerProvider = badWordsFilterManagerProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  /**
   * Works the same as the constructor but returns the injector typed as MembersInjector.
   */
  public static MembersInjector<ChatFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<PaymentManager> paymentManagerProvider, Provider<Gson> gsonProvider,
      Provider<UserPref> userPrefProvider, Provider<ChatManager> chatManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<BadWordsFilterManager> badWordsFilterManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new ChatFragment_MembersInjector(baseUserPrefProvider, paymentManagerProvider, gsonProvider, userPrefProvider, chatManagerProvider, trackingManagerProvider, badWordsFilterManagerProvider, networkUtilsProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Runs in full on every call, so injecting the same fragment twice asks every provider again
    // and overwrites the earlier values. A null instance fails with NullPointerException by the
    // time injectPaymentManager assigns its field.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectPaymentManager(instance, paymentManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectChatManager(instance, chatManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectBadWordsFilterManager(instance, badWordsFilterManagerProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
  }

  /**
   * None of the setters checks its value, so a provider that returns null leaves the field null.
   */
  public static void injectPaymentManager(ChatFragment instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectGson(ChatFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUserPref(ChatFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectChatManager(ChatFragment instance, ChatManager chatManager) {
    instance.chatManager = chatManager;
  }

  public static void injectTrackingManager(ChatFragment instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectBadWordsFilterManager(ChatFragment instance,
      BadWordsFilterManager badWordsFilterManager) {
    instance.badWordsFilterManager = badWordsFilterManager;
  }

  public static void injectNetworkUtils(ChatFragment instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }
}
