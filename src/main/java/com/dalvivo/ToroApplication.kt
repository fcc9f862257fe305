package com.dalvivo

import android.app.Application

/**
 * Base Application of App. The video list players it serves (ToroExo) are created on first use
 * and released by App.onTrimMemory.
 */
open class ToroApplication : Application()
