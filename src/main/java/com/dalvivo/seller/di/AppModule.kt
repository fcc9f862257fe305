/*
 * Hilt module installed in the singleton component that supplies one SellerManagerStateChangeObs,
 * built with its no-argument constructor, shared by every injection site.
 */
package com.dalvivo.seller.di

import com.dalvivo.seller.share.SellerManagerStateChangeObs
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module(includes = [])
@InstallIn(SingletonComponent::class)
object AppModule {

    @[Provides Singleton]
    fun provideSellerManagerStateChangeObs(): SellerManagerStateChangeObs =
        SellerManagerStateChangeObs()
}
