package com.dalvivo.pojo.models

/**
 * The push token record the server keeps for this device; the same record the sign-in flow reads.
 */
typealias NotificationToken = com.dalvivo.authentication.pojo.model.AuthenticationNotificationToken
