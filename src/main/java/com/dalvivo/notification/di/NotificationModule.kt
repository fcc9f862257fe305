/*
 * Empty Hilt module installed in the singleton component; it binds nothing.
 */
package com.dalvivo.notification.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object NotificationModule
