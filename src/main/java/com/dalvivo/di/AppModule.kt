/*
 * Supplies app-wide objects to the Hilt graph: preferences, device and storage helpers, tracking,
 * downloading and config, most of them built from the application Context. Every provider here is
 * scoped @Singleton, so each type is created once and the same instance is injected everywhere it
 * is requested. Some providers take others as parameters, so Dagger builds FileDownloader and
 * DeviceUtils before StorageUtils, and NotiPref before FcmHelper.
 */
package com.dalvivo.di

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dalvivo.AppConfig
import com.dalvivo.R
import com.dalvivo.abtest.FirebaseAB
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.fcm.FcmHelper
import com.dalvivo.manager.AppStageChangeManager
import com.dalvivo.manager.downloader.FileDownloader
import com.dalvivo.modules.shared.storyview.StoryViewCache
import com.dalvivo.modules.shared.utils.AppUserManager
import com.dalvivo.modules.shared.utils.DeviceUtils
import com.dalvivo.modules.shared.utils.StorageUtils
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.ToroUtils
import com.dalvivo.prefs.NotiPref
import com.dalvivo.shared.AppPref
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.trackings.impl.FirebaseTracking
import com.dalvivo.trackings.impl.PixelAppEventTracking
import com.dalvivo.trackings.impl.TikTokTracking
import com.dalvivo.utils.BackgroundMusicManager
import com.dalvivo.utils.NetworkUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun providesGson(): Gson = GsonBuilder().create()

    @Provides
    @Singleton
    fun appConfig(@ApplicationContext context: Context): AppConfig {
        // The first and third arguments are fixed literals, and only the second comes from a
        // string resource, so changing that value needs only a resource edit and no code change.
        return AppConfig(
            "bidu-1.3.103",
            context.getString(R.string.bidu_community_end_point),
            150
        )
    }

    @Provides
    @Singleton
    fun appPref(@ApplicationContext context: Context) = AppPref(context)

    @Provides
    @Singleton
    fun notiPref(@ApplicationContext context: Context) = NotiPref(context)

    @Provides
    @Singleton
    fun systemUtils(@ApplicationContext context: Context) = SystemUtils(context)

    @Provides
    @Singleton
    fun deviceUtils(@ApplicationContext context: Context) = DeviceUtils(context)

    @Provides
    @Singleton
    fun toroUtils(@ApplicationContext context: Context) = ToroUtils(context)

    @Provides
    @Singleton
    fun storyViewCache(@ApplicationContext context: Context) = StoryViewCache(context)

    /**
     * The three trackers reach TrackingManager in this list order, and TikTokTracking is the only
     * one built without the Context.
     */
    @Provides
    @Singleton
    fun trackingManager(@ApplicationContext context: Context) = TrackingManager(
        listOf(
            FirebaseTracking(context),
            PixelAppEventTracking(context),
            TikTokTracking()
        )
    )

    @Provides
    @Singleton
    fun firebaseAb() = FirebaseAB()

    @Provides
    @Singleton
    fun fileDownloader(@ApplicationContext context: Context) = FileDownloader(context)

    /**
     * Dagger passes in the FileDownloader and DeviceUtils singletons from this module, so
     * StorageUtils shares those exact instances with every other class that injects them.
     */
    @Provides
    @Singleton
    fun storageUtils(
        fileDownloader: FileDownloader,
        deviceUtils: DeviceUtils
    ) = StorageUtils(fileDownloader, deviceUtils)

    /**
     * Receives the NotiPref singleton provided above, so FcmHelper works on the same preferences
     * object as the rest of the app.
     */
    @Provides
    @Singleton
    fun fcmHelper(pref: NotiPref) = FcmHelper(pref)

    @Provides
    @Singleton
    fun providesAppStageChangeManager(): AppStageChangeManager = AppStageChangeManager()

    /**
     * UserPref is not provided in this module, so another module installed in SingletonComponent
     * must bind it or the Dagger graph fails to compile.
     */
    @Provides
    @Singleton
    fun providesAppUserManager(userPref: UserPref): AppUserManager = AppUserManager(userPref)

    @Provides
    @Singleton
    fun providesNetworkUtils(@ApplicationContext context: Context): NetworkUtils = NetworkUtils(context)

    @Provides
    @Singleton
    fun backgroundMusicManager(@ApplicationContext context: Context): BackgroundMusicManager = BackgroundMusicManager(context)
}
