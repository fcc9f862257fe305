/*
 * Wraps a Context and leaves all ContextWrapper behaviour unchanged.
 */
package com.dalvivo.utils

import android.content.Context
import android.content.ContextWrapper

class AppContextWrapper(context: Context) : ContextWrapper(context)
