/*
 * Provides app-wide singleton managers through Hilt. ThemeManager is the only one built from the
 * application Context together with the AppPref singleton from AppModule. The storage directory
 * provider is exposed both as its interface and as its implementation.
 */
package com.dalvivo.di

import android.content.Context
import com.dalvivo.shared.AppPref
import com.dalvivo.shared.BadWordsFilterManager
import com.dalvivo.shared.PaymentManager
import com.dalvivo.shared.StorageDirProvider
import com.dalvivo.shared.StorageDirProviderImpl
import com.dalvivo.shared.UserBlockManager
import com.dalvivo.utils.ThemeManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CommonModule {

    @Provides
    @Singleton
    fun providesThemeManager(
        @ApplicationContext context: Context,
        appPref: AppPref
    ): ThemeManager = ThemeManager(context, appPref)

    @Provides
    @Singleton
    fun providesBadWordsFilterManager(): BadWordsFilterManager = BadWordsFilterManager()

    @Provides
    @Singleton
    fun providesBlockedManager(): UserBlockManager = UserBlockManager()

    @Provides
    @Singleton
    fun providesPaymentManager(): PaymentManager = PaymentManager()

    /**
     * Binds the interface to the implementation from the provider below, so injecting either
     * StorageDirProvider or StorageDirProviderImpl yields the same single object.
     */
    @Provides
    @Singleton
    fun providesStorageDirProvider(storageDirProviderImpl: StorageDirProviderImpl): StorageDirProvider {
        return storageDirProviderImpl
    }

    @Provides
    @Singleton
    fun providesStorageDirProviderImpl(): StorageDirProviderImpl {
        return StorageDirProviderImpl()
    }
}
