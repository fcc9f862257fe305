package com.dalvivo.notification.shared.utils

import android.content.Context
import javax.inject.Inject

class SystemUtils @Inject constructor(val context: Context)
