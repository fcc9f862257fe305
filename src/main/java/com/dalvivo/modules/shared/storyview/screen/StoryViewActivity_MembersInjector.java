/*
 * Injects four fields into a StoryViewActivity. The two inherited fields, the base user preference
 * and appPref, are set through BaseCommunityActivity_MembersInjector. The activity's own
 * storyViewCache and backgroundMusicManager are set through this class's static setters. All
 * values are fetched from their providers at injection time, one get() each.
 */
package com.dalvivo.modules.shared.storyview.screen;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityActivity_MembersInjector;
import com.dalvivo.modules.shared.storyview.StoryViewCache;
import com.dalvivo.shared.AppPref;
import com.dalvivo.utils.BackgroundMusicManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoryViewActivity_MembersInjector implements MembersInjector<StoryViewActivity> {
  /**
   * This provider and appPrefProvider feed fields declared in the base activity, while the last
   * two feed fields of this activity.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  /**
   * Has the same StoryViewCache type StoryDisplayFragment_MembersInjector injects, so the activity
   * and fragment receive the same object only if the cache binding is scoped.
   */
  private final Provider<StoryViewCache> storyViewCacheProvider;

  private final Provider<BackgroundMusicManager> backgroundMusicManagerProvider;

  public StoryViewActivity_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<StoryViewCache> storyViewCacheProvider,
      Provider<BackgroundMusicManager> backgroundMusicManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.storyViewCacheProvider = storyViewCacheProvider;
    this.backgroundMusicManagerProvider = backgroundMusicManagerProvider;
  }

  public static MembersInjector<StoryViewActivity> create(Provider<UserPref> baseUserPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<StoryViewCache> storyViewCacheProvider,
      Provider<BackgroundMusicManager> backgroundMusicManagerProvider) {
    return new StoryViewActivity_MembersInjector(baseUserPrefProvider, appPrefProvider, storyViewCacheProvider, backgroundMusicManagerProvider);
  }

  @Override
  public void injectMembers(StoryViewActivity instance) {
    // Both base-class fields go through the base injector's static setters, which assign those
    // fields; the activity-specific fields follow.
    BaseCommunityActivity_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    BaseCommunityActivity_MembersInjector.injectAppPref(instance, appPrefProvider.get());
    injectStoryViewCache(instance, storyViewCacheProvider.get());
    injectBackgroundMusicManager(instance, backgroundMusicManagerProvider.get());
  }

  /**
   * This is a plain field assignment, so the field must not be private and the activity must be in
   * this package.
   */
  public static void injectStoryViewCache(StoryViewActivity instance,
      StoryViewCache storyViewCache) {
    instance.storyViewCache = storyViewCache;
  }

  /**
   * Sets only the backgroundMusicManager reference; it does not start or stop any playback.
   */
  public static void injectBackgroundMusicManager(StoryViewActivity instance,
      BackgroundMusicManager backgroundMusicManager) {
    instance.backgroundMusicManager = backgroundMusicManager;
  }
}
